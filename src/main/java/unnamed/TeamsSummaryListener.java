/*
 * Receives the teams summary task's result for ChooseCountriesFragment. It looks at the result
 * only while the fragment still has a running activity, and keeps a reference to the fragment for
 * as long as the listener lives.
 */
package unnamed;

import android.util.Log;

import com.meldazo.cricket_app.tasks.GetUpComingMatchesTask;
import com.meldazo.cricket_app.yahoo_cricket_api_models.GetTeamsSummaryResult;
import com.meldazo.cricket_fun.ChooseCountriesFragment;

public class TeamsSummaryListener implements GetUpComingMatchesTask.OnTaskCompletedListener {
    private final ChooseCountriesFragment fragment;

    public TeamsSummaryListener(ChooseCountriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompleted(Object result) {
        // The result is used only while the fragment is attached and its activity is not
        // finishing. The result must be a GetTeamsSummaryResult or the cast throws.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if ((GetTeamsSummaryResult) result != null) {
                Log.i("", "");
            }
        }
    }
}
