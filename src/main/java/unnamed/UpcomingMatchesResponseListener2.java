/*
 * Fills the upcoming-matches screen from a Volley string response. It parses the body with Gson,
 * replaces both the shown and the full match lists and tells the adapter about the removal and
 * insertion. It then starts the fragment's MatchDatesTask, resets the empty view, sets the
 * selected day to today and creates a reminder for each match. A body that fails to parse goes to
 * UpcomingMatchesErrorListener as a ParseError.
 */
package unnamed;

import android.view.View;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.meldazo.cricket_app.fragments.UpcomingMatchesFragment;
import com.meldazo.cricket_app.models.UpcomingMatchesQueryResult;
import com.meldazo.cricket_fun.ReminderServices;

import java.text.ParseException;
import java.util.Calendar;

public class UpcomingMatchesResponseListener2 implements Response.Listener{

    final UpcomingMatchesFragment fragment;

    public UpcomingMatchesResponseListener2(UpcomingMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so the request must deliver a String body; any other
        // type throws ClassCastException here.
        populateMatches((String)response);
    }

    public void populateMatches(String result){
        // Returns without touching any view when the fragment is detached or its activity is
        // finishing.
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            return;
        }

        UpcomingMatchesQueryResult mQueryResult;
        try {
            mQueryResult = new Gson().fromJson(result,UpcomingMatchesQueryResult.class);
        } catch (JsonSyntaxException e) {
            // A body that isn't the matches JSON is a failed request, as Volley's ParseError says.
            new UpcomingMatchesErrorListener(fragment).onErrorResponse(new ParseError(e));
            return;
        }

        // With no upcoming-matches block in the result, the current list stays unchanged and the
        // empty view stops saying it is loading.
        if(mQueryResult.getQuery().getUpComingMatchesQueryResults() != null) {
            // The old rows are reported as removed and the new ones as inserted, and allMatches is
            // replaced too, so a second response shows the same as the first.
            int oldSize = UpcomingMatchesFragment.getMatches(fragment).size();
            UpcomingMatchesFragment.getMatches(fragment).clear();
            // Removal is reported while the list is empty and before new items are added, so the
            // adapter's count matches the list at each notification.
            UpcomingMatchesFragment.getMatchesAdapter(fragment).notifyItemRangeRemoved(0, oldSize);
            UpcomingMatchesFragment.getMatches(fragment).addAll(mQueryResult.getQuery().getUpComingMatchesQueryResults().getMatch());

            UpcomingMatchesFragment.getAllMatches(fragment).clear();
            UpcomingMatchesFragment.getAllMatches(fragment).addAll(UpcomingMatchesFragment.getMatches(fragment));
            UpcomingMatchesFragment.getMatchesAdapter(fragment).notifyItemRangeInserted(0, UpcomingMatchesFragment.getMatches(fragment).size());

            // The task is an inner class of the fragment, created with fragment.new so it is bound
            // to this fragment, and execute starts it.
            fragment.new MatchDatesTask().execute();

            UpcomingMatchesFragment.getEmptyView(fragment).setVisibility(View.GONE);
            UpcomingMatchesFragment.getEmptyView(fragment).setText("No Match on this day.\nEnjoy watching Highlights.");
            // The selected day is set to the current device date, not to the date of any match.
            UpcomingMatchesFragment.setSelectedDay(fragment, CalendarDay.from(Calendar.getInstance()));

            // Each match in the full list gets a reminder; a ParseException for one match is
            // printed and the loop moves on to the next.
            if(UpcomingMatchesFragment.getAllMatches(fragment).size() >0){
                for(int i = 0; i< UpcomingMatchesFragment.getAllMatches(fragment).size(); i++){
                    try {
                        ReminderServices.createReminder(fragment.getActivity(), UpcomingMatchesFragment.getAllMatches(fragment).get(i), true);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            UpcomingMatchesFragment.getEmptyView(fragment).setText("No Match on this day.\nEnjoy watching Highlights.");
        }
    }
}
