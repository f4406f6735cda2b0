/*
 * Fetches the upcoming cricket matches with an HTTP GET, maps the JSON body onto
 * UpcomingMatchesQueryResult using the Gson instance from the base task, and hands that object to
 * the listener once the base class's post-execute step has run. Any request or parse failure is
 * printed and turns into a null result rather than an exception. The constructor fixes the last
 * base argument at 1.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.google.gson.JsonSyntaxException;
import com.meldazo.cricket_app.models.UpcomingMatchesQueryResult;
import com.meldazo.cricket_app.utils.WebUtils;

import java.io.IOException;

public class GetUpComingMatchesTask extends BaseAsyncTask<Void, Void, UpcomingMatchesQueryResult> {
    private final OnTaskCompletedListener listener;

    /**
     * Callback shared by several tasks in this package, each passing a different object type, so
     * implementations must cast the argument.
     */
    public interface OnTaskCompletedListener {
        void onTaskCompleted(Object object);
    }

    public GetUpComingMatchesTask(Context context, FragmentManager fragmentManager, int
            shouldShowProgressBar, String progressMessage, OnTaskCompletedListener
            onTaskCompletedListener) {
        super(context, fragmentManager, shouldShowProgressBar, progressMessage, 1);
        listener = onTaskCompletedListener;
    }

    @Override
    protected UpcomingMatchesQueryResult doInBackground(Void... params) {
        // Stays null when the request throws or the body is not the matches JSON, so the listener
        // then receives null.
        UpcomingMatchesQueryResult queryResult = null;
        try {
            String output = WebUtils.performGet("https://query.yahooapis.com/v1/public/yql?q=select%20*" +
                    "%20from%20cricket.upcoming_matches%20(0%2C30)&format=json&env=store%3A%2F%2F0TxIGQMQbObzvU4" +
                    "Apia0V0&callback=");
            queryResult = mGson.fromJson(output, UpcomingMatchesQueryResult.class);
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
        }
        return queryResult;
    }

    @Override
    protected void onPostExecute(UpcomingMatchesQueryResult result) {
        super.onPostExecute(result);

        // The listener may be null; the result is then dropped.
        if (listener != null) {
            listener.onTaskCompleted(result);
        }
    }
}
