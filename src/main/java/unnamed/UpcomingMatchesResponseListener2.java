package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.meldazo.cricket_app.fragments.UpcomingMatchesFragment;
import com.meldazo.cricket_app.models.Match;
import com.meldazo.cricket_app.models.UpcomingMatchesQueryResult;
import com.meldazo.cricket_fun.ReminderServices;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Volley success listener that fills the fragment's match lists from the raw response and
 * schedules reminders for the loaded matches.
 */
public class UpcomingMatchesResponseListener2 implements Response.Listener{

    final UpcomingMatchesFragment fragment;

    public UpcomingMatchesResponseListener2(UpcomingMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so the request must deliver its body as a string.
        populateMatches((String)response);
    }

    public void populateMatches(String result){
        // Once the hosting activity is gone or finishing, nothing is parsed or touched.
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            return;
        }

        UpcomingMatchesQueryResult mQueryResult = new Gson().fromJson(result,UpcomingMatchesQueryResult.class);

        // With no upcoming-matches block in the result, the current list and views stay unchanged.
        if(mQueryResult.getQuery().getUpComingMatchesQueryResults() != null) {
            UpcomingMatchesFragment.getMatches(fragment).clear();
            UpcomingMatchesFragment.getMatches(fragment).addAll(mQueryResult.getQuery().getUpComingMatchesQueryResults().getMatch());

            UpcomingMatchesFragment.getAllMatches(fragment).addAll(UpcomingMatchesFragment.getMatches(fragment));
            // The match list was just replaced, so the whole range from 0 is reported as inserted.
            UpcomingMatchesFragment.getMatchesAdapter(fragment).notifyItemRangeInserted(0, UpcomingMatchesFragment.getMatches(fragment).size());

            fragment.new MatchDatesTask().execute();

            UpcomingMatchesFragment.getEmptyView(fragment).setVisibility(View.GONE);
            UpcomingMatchesFragment.getEmptyView(fragment).setText("No Match on this day.\nEnjoy watching Highlights.");
            UpcomingMatchesFragment.setSelectedDay(fragment, CalendarDay.from(Calendar.getInstance()));

            if(UpcomingMatchesFragment.getAllMatches(fragment).size() >0){
                for(int i = 0; i< UpcomingMatchesFragment.getAllMatches(fragment).size(); i++){
                    try {
                        // A match whose date fails to parse is logged and skipped; the loop
                        // continues with the rest.
                        ReminderServices.createReminder(fragment.getActivity(), (Match) UpcomingMatchesFragment.getAllMatches(fragment).get(i), true);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
