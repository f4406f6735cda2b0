/*
 * Removes a favorite-page subscription by sending an HTTP DELETE to the subscribe path with the
 * page id appended, mapping the reply onto SubscribeForPageResult and giving it, or null after an
 * IOException, to the listener.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.meldazo.cricket_app.server_models.SubscribeForPageResult;
import com.meldazo.cricket_app.utils.Consts;
import com.meldazo.cricket_app.utils.WebUtils;

import java.io.IOException;

public class UnSubscribeToPageTask extends BaseAsyncTask<Void, String, SubscribeForPageResult> {
    private final GetUpComingMatchesTask.OnTaskCompletedListener listener;
    /**
     * Joined into the URL as given, without encoding; a null id becomes the text null in the path.
     */
    private final String pageId;

    public UnSubscribeToPageTask(Context context, FragmentManager fragmentManager, int
            shouldShowProgressBar, String progressMessage, int errorReportingLevel, String id,
                                 GetUpComingMatchesTask.OnTaskCompletedListener onTaskCompletedListener) {
        super(context, fragmentManager, shouldShowProgressBar, progressMessage, errorReportingLevel);
        pageId = id;
        listener = onTaskCompletedListener;
    }

    @Override
    protected SubscribeForPageResult doInBackground(Void... params) {
        SubscribeForPageResult result = null;
        try {
            String url = Consts.BASE_URL + Consts.URLs.SUBSCRIBE_FOR_PAGE + "/" + pageId;
            String results = WebUtils.performDelete(url);
            result = mGson.fromJson(results, SubscribeForPageResult.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(SubscribeForPageResult subscribeForPageResult) {
        super.onPostExecute(subscribeForPageResult);
        if (listener != null) {
            listener.onTaskCompleted(subscribeForPageResult);
        }
    }
}
