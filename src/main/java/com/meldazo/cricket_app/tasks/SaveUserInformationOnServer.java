/*
 * Asks the Facebook Graph API for the current user's profile through /me with a fixed field list.
 * executeAndWait runs the request synchronously inside doInBackground, and UserInfoSaveCallback,
 * built with this task, handles the response. Because the result type is Void, the listener is
 * always given a fresh plain Object rather than any response data.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

import unnamed.UserInfoSaveCallback;

public class SaveUserInformationOnServer extends BaseAsyncTask<Void, String, Void> {
    private final GetUpComingMatchesTask.OnTaskCompletedListener listener;

    public SaveUserInformationOnServer(Context context, FragmentManager fragmentManager, int
            shouldShowProgressBar, String progressMessage, int errorReportingLevel,
                                       GetUpComingMatchesTask.OnTaskCompletedListener onTaskCompletedListener) {
        super(context, fragmentManager, shouldShowProgressBar, progressMessage, errorReportingLevel);
        listener = onTaskCompletedListener;
    }

    @Override
    protected Void doInBackground(Void... params) {

        Bundle parameters = new Bundle();
        // The picture expansion asks for a 9999 by 9999 size, so the largest available image is
        // requested instead of the small default.
        parameters.putString("fields", "gender,locale,timezone,education,devices,email,favorite_teams,inspirational_people,hometown,location,relationship_status,sports,website,work,picture.width(9999).height(9999),first_name,last_name,age_range,link");
        GraphRequest request;


        request = new GraphRequest(

                AccessToken.getCurrentAccessToken(),
                "/me",
                parameters,
                HttpMethod.GET,
                new UserInfoSaveCallback(this)
        );
        request.executeAndWait();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null) {
            // The new Object only signals completion: it is never null, even when the Graph
            // request failed, so listeners learn nothing about the outcome from it.
            listener.onTaskCompleted(new Object());
        }
    }
}
