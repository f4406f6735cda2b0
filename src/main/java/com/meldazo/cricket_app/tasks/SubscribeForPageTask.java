/*
 * Subscribes the user to a favorite page by serializing the FavoritePageModel with Gson and
 * posting it to BASE_URL plus SUBSCRIBE_FOR_PAGE. The reply is mapped onto SubscribeForPageResult
 * and passed to the listener, or null if the post or JSON step threw. Unlike the video tasks,
 * errors are only printed and are not sent through publishProgress.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.meldazo.cricket_app.models.FavoritePageModel;
import com.meldazo.cricket_app.server_models.SubscribeForPageResult;
import com.meldazo.cricket_app.utils.Consts;
import com.meldazo.cricket_app.utils.WebUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeForPageTask extends BaseAsyncTask<Void, String, SubscribeForPageResult> {
    private final FavoritePageModel favoritePage;
    private final GetUpComingMatchesTask.OnTaskCompletedListener listener;

    public SubscribeForPageTask(Context context, FragmentManager fragmentManager, int
            shouldShowProgressBar, String progressMessage, int errorReportingLevel, FavoritePageModel model,
                                GetUpComingMatchesTask.OnTaskCompletedListener onTaskCompletedListener) {
        super(context, fragmentManager, shouldShowProgressBar, progressMessage, errorReportingLevel);
        favoritePage = model;
        listener = onTaskCompletedListener;
    }

    @Override
    protected SubscribeForPageResult doInBackground(Void... params) {
        try {
            String url = Consts.BASE_URL + Consts.URLs.SUBSCRIBE_FOR_PAGE;
            // The model goes through a Gson string and then a JSONObject because performPost takes
            // a JSONObject body; a model that serializes to something other than a JSON object
            // throws JSONException.
            JSONObject modelJsonObject = new JSONObject(mGson.toJson(favoritePage));
            String results = WebUtils.performPost(url, modelJsonObject);
            return mGson.fromJson(results, SubscribeForPageResult.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(SubscribeForPageResult subscribeForPageResult) {
        super.onPostExecute(subscribeForPageResult);
        // With a null listener the reply is discarded after the base step.
        if (listener != null) {
            listener.onTaskCompleted(subscribeForPageResult);
        }
    }
}
