/*
 * Volley success listener for the upcoming matches request. It parses the JSON body with Gson and
 * routes a syntax failure to UpcomingMatchesErrorListener as a ParseError. For a result that has
 * query results, it replaces both the fragment's shown match list and its full match list,
 * notifies the adapter and starts the fragment's MatchDatesTask. It then selects today in the
 * calendar and creates a reminder for each match. The fragment is marked as loaded only on that
 * path.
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

public class UpcomingMatchesResponseListener implements Response.Listener<String> {
    final UpcomingMatchesFragment fragment;

    public UpcomingMatchesResponseListener(UpcomingMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(final String response) {

        // A response that arrives after the fragment has lost its activity, or while the activity
        // is finishing, is dropped.
        if (fragment.getActivity() == null || fragment.getActivity()
                .isFinishing())
            return;

        Gson gson = new Gson();
        UpcomingMatchesQueryResult upcomingMatchesData;
        try {
            upcomingMatchesData = gson.fromJson(response, UpcomingMatchesQueryResult.class);
        } catch (JsonSyntaxException e) {
            // A body that isn't the matches JSON is a failed request, as Volley's ParseError says.
            new UpcomingMatchesErrorListener(fragment).onErrorResponse(new ParseError(e));
            return;
        }

        // With no query results, the lists and loaded flag stay as they were and the empty view
        // stops saying it is loading.
        if (upcomingMatchesData.getQuery()
                .getUpComingMatchesQueryResults() != null) {
            // The old size is read before clearing so the removal notice covers the rows that were
            // shown. For example, 4 shown matches and 6 new ones give remove(0, 4) and then
            // insert(0, 6).
            int oldSize = UpcomingMatchesFragment.getMatches(fragment)
                    .size();
            UpcomingMatchesFragment.getMatches(fragment)
                    .clear();
            UpcomingMatchesFragment.getMatchesAdapter(fragment)
                    .notifyItemRangeRemoved(0, oldSize);
            UpcomingMatchesFragment.getMatches(fragment)
                    .addAll(upcomingMatchesData.getQuery()
                            .getUpComingMatchesQueryResults()
                            .getMatch());

            // The full list is kept separate from the shown list, and both start from the same
            // matches of this response.
            UpcomingMatchesFragment.getAllMatches(fragment)
                    .clear();
            UpcomingMatchesFragment.getAllMatches(fragment)
                    .addAll(upcomingMatchesData.getQuery()
                            .getUpComingMatchesQueryResults()
                            .getMatch());

            UpcomingMatchesFragment.getMatchesAdapter(fragment)
                    .notifyItemRangeInserted(0, UpcomingMatchesFragment.getMatches(fragment)
                            .size());
            // MatchDatesTask is an inner class of the fragment, so it is created on this fragment
            // instance.
            fragment.new MatchDatesTask().execute();

            // Today's date from the device calendar becomes the selected day.
            UpcomingMatchesFragment.setSelectedDay(fragment, CalendarDay.from(Calendar.getInstance()));

            // The empty view is hidden and given the no-match text in one step.
            UpcomingMatchesFragment.getEmptyView(fragment)
                    .setVisibility(View.GONE);
            UpcomingMatchesFragment.getEmptyView(fragment)
                    .setText("No Match on this day.\nEnjoy watching Highlights.");

            if (UpcomingMatchesFragment.getAllMatches(fragment)
                    .size() > 0) {
                // A reminder is created for each match. A date that fails to parse only prints a
                // stack trace, and the loop goes on to the next match.
                for (int i = 0; i < UpcomingMatchesFragment.getAllMatches(fragment)
                        .size(); i++) {

                    try {
                        ReminderServices.createReminder(fragment.getActivity(), UpcomingMatchesFragment.getAllMatches(fragment)
                                .get(i), true);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The loaded flag is set only on this path, after the lists are filled and the
            // reminders are made.
            UpcomingMatchesFragment.setMatchesLoaded(fragment, true);
        } else {
            UpcomingMatchesFragment.getEmptyView(fragment)
                    .setText("No Match on this day.\nEnjoy watching Highlights.");
        }
    }



}
