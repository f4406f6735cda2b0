/*
 * Fetches the cricket teams summary from a Yahoo query URL in the background, parses it with Gson,
 * and passes the result to the listener.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.google.gson.JsonSyntaxException;
import com.meldazo.cricket_app.utils.WebUtils;
import com.meldazo.cricket_app.yahoo_cricket_api_models.GetTeamsSummaryResult;

import java.io.IOException;

public class GetTeamsSummaryTask extends BaseAsyncTask<Void, String, GetTeamsSummaryResult> {

    private final GetUpComingMatchesTask.OnTaskCompletedListener listener;

    public GetTeamsSummaryTask(Context context, FragmentManager fragmentManager, int showProgressDialog, final String progressMessage, int showErrorOnFailure, final GetUpComingMatchesTask.OnTaskCompletedListener listener) {
        super(context, fragmentManager, showProgressDialog, progressMessage, showErrorOnFailure);
        this.listener = listener;
    }

    @Override
    protected GetTeamsSummaryResult doInBackground(Void... params) {

        GetTeamsSummaryResult getTeamsSummaryResult = null;
        try {
            // The query selects all rows of the cricket.teams table and asks for JSON with an
            // empty callback.
            String url = "https://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20cricket.teams&format=json&env=store%3A%2F%2F0TxIGQMQbObzvU4Apia0V0&callback=";
            String response = WebUtils.performGet(url);
            // Gson maps the body onto GetTeamsSummaryResult; a body that is not valid JSON throws
            // JsonSyntaxException.
            getTeamsSummaryResult = this.mGson.fromJson(response, GetTeamsSummaryResult.class);
        } catch (IOException | JsonSyntaxException e) {
            // Failures are only printed and nothing is published, so the base error dialog is not
            // shown, and the result stays null.
            e.printStackTrace();
        }
        return getTeamsSummaryResult;
    }

    @Override
    protected void onPostExecute(GetTeamsSummaryResult getTeamsSummaryResult) {
        super.onPostExecute(getTeamsSummaryResult);
        // The listener gets null when the request failed or the body was not the teams JSON.
        if (listener != null) {
            listener.onTaskCompleted(getTeamsSummaryResult);
        }
    }
}
