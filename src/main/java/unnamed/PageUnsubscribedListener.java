/*
 * Counterpart of the subscribe listener. It hands an unsubscribe task's result to
 * PageDetailViewActivity.applyUnsubscribeResult for the activity captured when the listener was
 * made.
 */
package unnamed;

import com.meldazo.cricket_app.server_models.SubscribeForPageResult;
import com.meldazo.cricket_app.tasks.GetUpComingMatchesTask;
import com.meldazo.cricket_fun.PageDetailViewActivity;

public class PageUnsubscribedListener implements GetUpComingMatchesTask.OnTaskCompletedListener {

    private final PageDetailViewActivity activity;

    public PageUnsubscribedListener(PageDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskCompleted(Object result) {
        // The task result must be a SubscribeForPageResult or null, otherwise the cast throws.
        PageDetailViewActivity.applyUnsubscribeResult(activity, (SubscribeForPageResult) result);
    }
}
