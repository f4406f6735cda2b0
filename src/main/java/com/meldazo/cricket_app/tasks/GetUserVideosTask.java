/*
 * Downloads the video list of one fixed Dailymotion user and maps it onto PlayListResponse with
 * Gson, then passes it, or null on failure, to a listener type borrowed from
 * GetPlaylistVideosTask. The fields query parameter limits each video to its id, title, creation
 * time and thumbnail URLs at several sizes. IO and JSON errors are printed and their message is
 * sent through publishProgress, which is why the progress type is String.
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

public class GetUserVideosTask extends BaseAsyncTask<Void, String, PlayListResponse> {
    private final GetPlaylistVideosTask.OnDailyMotionPlayListResponseRecievedListner listener;
    /**
     * Only written and read inside doInBackground; the value reaching the listener comes from the
     * return value.
     */
    private PlayListResponse playlistResponse;

    public GetUserVideosTask(Context context, FragmentManager fragmentManager, GetPlaylistVideosTask
            .OnDailyMotionPlayListResponseRecievedListner onDailyMotionPlayListResponseRecievedListner) {
        // Progress flag, message and the last base argument are fixed here, unlike the other
        // tasks, which take them from the caller.
        super(context, fragmentManager, 1, "Getting Videos", 1);
        listener = onDailyMotionPlayListResponseRecievedListner;
    }

    @Override
    protected PlayListResponse doInBackground(Void... params) {
        String url;
        String providedList = "id,title,created_time,thumbnail_240_url,thumbnail_60_url," +
                "thumbnail_120_url,thumbnail_180_url,thumbnail_360_url,thumbnail_480_url," +
                "thumbnail_720_url";
        try {
            url = "https://api.dailymotion.com/user/skycrickethighlights/videos?fields=" + providedList;
            String videos;

            videos = WebUtils.performGet(url);
            // Parsed only to make sure the response is valid JSON
            JSONObject videosJsonObject = new JSONObject(videos);
            playlistResponse = mGson.fromJson(videos, PlayListResponse.class);
            Log.i("", "");
            return playlistResponse;
        } catch (IOException e) {
            e.printStackTrace();
            publishProgress(e.getLocalizedMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            publishProgress(e.getLocalizedMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(PlayListResponse playListResponse) {
        super.onPostExecute(playListResponse);
        if (listener != null) {
            listener.onDailyMotionPlayListResponseRecieved(playListResponse);
        }
    }

}
