/*
 * Fetches the videos of one Dailymotion playlist in the background, parses them with Gson into a
 * PlayListResponse, and passes it, or null on failure, to the listener. The base class shows
 * "Getting Videos" when a dialog is requested, and shows its error dialog when a failure is
 * published.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.meldazo.cricket_app.models.PlayListResponse;
import com.meldazo.cricket_app.utils.WebUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlaylistVideosTask extends BaseAsyncTask<Void, String, PlayListResponse> {
    private final OnDailyMotionPlayListResponseRecievedListner listener;
    private final String playlistId;
    private PlayListResponse playlistResponse;

    public GetPlaylistVideosTask(Context context, FragmentManager fragmentManager, String playlistId, OnDailyMotionPlayListResponseRecievedListner listner, int showProgressDialog) {
        super(context, fragmentManager, showProgressDialog, "Getting Videos", 1);
        this.playlistId = playlistId;
        this.listener = listner;
    }


    @Override
    protected PlayListResponse doInBackground(Void... params) {
        try {
            // playlistId forms the path segment before /videos. The fields list limits the reply
            // to id, title, creation time, thumbnails at several sizes, and the video URL.
            String url = "https://api.dailymotion.com/" + playlistId + "/videos?fields=id,title,created_time,thumbnail_240_url,thumbnail_60_url,thumbnail_120_url,thumbnail_180_url,thumbnail_360_url,thumbnail_480_url,thumbnail_720_url,url";
            String response = WebUtils.performGet(url);
            // Parsed only so that a body that is not a JSON object throws JSONException and is
            // reported before Gson runs; the object itself is discarded.
            new JSONObject(response);
            this.playlistResponse = this.mGson.fromJson(response, PlayListResponse.class);
            Log.i("", "");
            return playlistResponse;
        } catch (IOException e) {
            e.printStackTrace();
            // Publishing triggers the base error dialog, and the method then falls through to
            // return null.
            publishProgress(e.getLocalizedMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            publishProgress(e.getLocalizedMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(PlayListResponse playlistResponse) {
        super.onPostExecute(playlistResponse);
        if(listener!= null){
            listener.onDailyMotionPlayListResponseRecieved(playlistResponse);
        }
    }

    public interface OnDailyMotionPlayListResponseRecievedListner
    {
        void onDailyMotionPlayListResponseRecieved(PlayListResponse response);
    }
}
