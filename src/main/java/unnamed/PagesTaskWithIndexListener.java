/*
 * Completion callback that keeps the list position it was created for. If the fragment still has a
 * live activity, it passes the task response and that position to the fragment's
 * handleIndexResult.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.PagesToFollowFragment;
import com.meldazo.cricket_app.tasks.GetUpComingMatchesTask;

public class PagesTaskWithIndexListener implements GetUpComingMatchesTask.OnTaskCompletedListener {
    final PagesToFollowFragment fragment;
    final int position;

    public PagesTaskWithIndexListener(PagesToFollowFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onTaskCompleted(Object response) {
        if (fragment.getActivity() == null || fragment.getActivity()
                .isFinishing())
            return;

        PagesToFollowFragment.handleIndexResult(fragment, response, position);
    }
}
