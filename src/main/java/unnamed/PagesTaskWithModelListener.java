/*
 * Completion callback carrying a list position and a FavoritePageModel, both fixed at
 * construction. When the task finishes, and only while the fragment's activity exists and is not
 * finishing, it hands the response, the position and the model to handleModelResult.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.PagesToFollowFragment;
import com.meldazo.cricket_app.models.FavoritePageModel;
import com.meldazo.cricket_app.tasks.GetUpComingMatchesTask;

public class PagesTaskWithModelListener implements GetUpComingMatchesTask.OnTaskCompletedListener {
    final PagesToFollowFragment fragment;
    final int position;
    final FavoritePageModel model;

    public PagesTaskWithModelListener(PagesToFollowFragment fragment, int position, FavoritePageModel model) {
        this.fragment = fragment;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onTaskCompleted(Object response) {
        if (fragment.getActivity() == null || fragment.getActivity()
                .isFinishing())
            return;

        PagesToFollowFragment.handleModelResult(fragment, response, position, model);
    }
}
