/*
 * Downloads the user's subscribed pages and stores each one as a row through the FavoritePageModel
 * content provider. GetPagesInformationTask reads these same rows before it falls back to the
 * server. The parsed result, or null on any failure, goes to the listener.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.meldazo.cricket_app.models.FavoritePageModel;
import com.meldazo.cricket_app.server_models.GetSubscribedPagesResult;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.utils.WebUtils;

public class GetSubscribedPagesOfUserTask extends BaseAsyncTask<Void, String, GetSubscribedPagesResult> {
    private final GetUpComingMatchesTask.OnTaskCompletedListener listener;

    public GetSubscribedPagesOfUserTask(Context context, FragmentManager fragmentManager, int showProgressDialog, String progressMessage, int showErrorOnFailure, final GetUpComingMatchesTask.OnTaskCompletedListener listener) {
        super(context, fragmentManager, showProgressDialog, progressMessage, showErrorOnFailure);
        this.listener = listener;
    }

    @Override
    protected GetSubscribedPagesResult doInBackground(Void... params) {
        GetSubscribedPagesResult subscribedPagesResult = null;
        try {
            // The user id from PrefUtils selects whose subscriptions are listed.
            String url = "https://backend.example/_ah/api/favoritePageModelApi/v1/favoritePageModel/listPagesOfUser?userId=" + PrefUtils.getUserId(getContext());
            String response = WebUtils.performGet(url);
            subscribedPagesResult = mGson.fromJson(response, GetSubscribedPagesResult.class);
            // Rows are inserted only for a 200 response that carries data, but other responses are
            // still returned to the listener.
            if (subscribedPagesResult.getAutoResponse().getResponseCode() == 200 && subscribedPagesResult.getData() != null) {

                for (int position = 0; position < subscribedPagesResult.getData().getItems().size(); position++) {
                    // Each item is inserted separately, so a failure partway leaves the earlier
                    // rows stored even though the task then returns null.
                    getContext().getContentResolver().insert(FavoritePageModel.CONTENT_URI, subscribedPagesResult.getData().getItems().get(position).createContentValues());
                }

            }

        } catch (Exception e) {
            // Any exception, including a failed insert or a null parse result, ends with null.
            e.printStackTrace();
            subscribedPagesResult = null;
        }

        return subscribedPagesResult;
    }

    @Override
    protected void onPostExecute(GetSubscribedPagesResult getSubscribedPagesResult) {
        super.onPostExecute(getSubscribedPagesResult);
        if(listener != null)
        {
            listener.onTaskCompleted(getSubscribedPagesResult);
        }
    }
}
