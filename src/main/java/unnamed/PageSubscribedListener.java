/*
 * Passes a finished subscribe task's result, cast to SubscribeForPageResult, to the activity's
 * static applySubscribeResult, together with the activity captured at construction.
 */
package unnamed;

import com.meldazo.cricket_app.server_models.SubscribeForPageResult;
import com.meldazo.cricket_app.tasks.GetUpComingMatchesTask;
import com.meldazo.cricket_fun.PageDetailViewActivity;

public class PageSubscribedListener implements GetUpComingMatchesTask.OnTaskCompletedListener {

    private final PageDetailViewActivity activity;

    public PageSubscribedListener(PageDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskCompleted(Object result) {
        PageDetailViewActivity.applySubscribeResult(activity, (SubscribeForPageResult) result);
    }
}
