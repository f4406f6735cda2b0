/*
 * Loads highlight video resources from a fixed endpoint, builds one VideoResourceModel per element
 * of data.items, and puts that list into the Gson-mapped GetVideoResourcesTaskResponse. The raw
 * body is cached in preferences under VIDEO_RESOURCES_DATA_KEY. When a listener is set, the models
 * are also split into RANDOM and other lists kept in fields. onPostExecute reads those fields, so
 * they must be filled during doInBackground. On failure the listener gets two nulls.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.meldazo.cricket_app.models.GetVideoResourcesTaskResponse;
import com.meldazo.cricket_app.models.GetVideoResourcesTaskResponseData;
import com.meldazo.cricket_app.models.VideoResourceModel;
import com.meldazo.cricket_app.utils.Consts;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.utils.WebUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVideoResourcesTask extends BaseAsyncTask<Void, String, GetVideoResourcesTaskResponse> {
    private final OnVideoResourcesRetrievedList listener;
    /**
     * These lists are written in doInBackground and read in onPostExecute; they stay null when no
     * listener is set or the request fails.
     */
    private ArrayList<VideoResourceModel> randomResources;
    private ArrayList<VideoResourceModel> otherResources;
    private ArrayList<VideoResourceModel> allResources;

    public GetVideoResourcesTask(Context context, FragmentManager fragmentManager, int
            shouldShowProgressBar, String progressMessage, OnVideoResourcesRetrievedList
                                         onVideoResourcesRetrievedList) {
        super(context, fragmentManager, shouldShowProgressBar, progressMessage, 1);
        listener = onVideoResourcesRetrievedList;
    }

    @Override
    protected GetVideoResourcesTaskResponse doInBackground(Void... params) {
        GetVideoResourcesTaskResponse resourcesTaskResponse;
        String url;
        try {
            url = "https://resources.example/_ah/api/highlightItemModelApi/v1/highlightItemModel";
            String videos;

            videos = WebUtils.performGet(url);
            JSONObject jsonObject = new JSONObject(videos);
            // A missing or non-object data, or a missing items array, throws JSONException, so the
            // task returns null.
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
            JSONArray itemsJsonArray = dataJsonObject.getJSONArray("items");
            allResources = new ArrayList<>();
            // An empty items array gives an empty list, and the listener then receives two empty
            // lists.
            for (int i = 0; i < itemsJsonArray.length(); i++) {
                JSONObject videoJsonObject = itemsJsonArray.getJSONObject(i);
                // Each item is turned back into a string and mapped on its own, so a bad item
                // affects only its own element.
                allResources.add(mGson.fromJson(videoJsonObject.toString(), VideoResourceModel.class));
            }
            resourcesTaskResponse = mGson.fromJson(videos, GetVideoResourcesTaskResponse.class);
            GetVideoResourcesTaskResponseData responseData;
            responseData = resourcesTaskResponse.getData();
            responseData.setVideoResourceModels(allResources);
            resourcesTaskResponse.setData(responseData);
            // Stores the untouched response text, not the processed object, so readers of this key
            // must parse it again; it is saved even when no listener is set.
            PrefUtils.saveString(getContext(), Consts.Extras.VIDEO_RESOURCES_DATA_KEY, videos);
            if (listener != null) {
                randomResources = new ArrayList<>();
                otherResources = new ArrayList<>();
                for (int i = 0; i < resourcesTaskResponse.getData().getVideoResourceModels().size(); i++) {
                    // The comparison is exact and case-sensitive. For types RANDOM, CLIP, RANDOM,
                    // items 0 and 2 go to randomResources and item 1 goes to otherResources.
                    if (resourcesTaskResponse.getData().getVideoResourceModels().get(i).getType().equals("RANDOM")) {
                        randomResources.add(resourcesTaskResponse.getData().getVideoResourceModels().get(i));
                    } else {
                        otherResources.add(resourcesTaskResponse.getData().getVideoResourceModels().get(i));
                    }
                }

            }
            return resourcesTaskResponse;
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
    protected void onPostExecute(GetVideoResourcesTaskResponse resourcesTaskResponse) {
        super.onPostExecute(resourcesTaskResponse);
        if (listener != null) {
            // A null result means doInBackground failed, so both lists are reported as null
            // instead of reusing stale field values.
            if (resourcesTaskResponse != null) {
                listener.onVideoResourcesRetrieved(randomResources, otherResources);
            } else {
                listener.onVideoResourcesRetrieved(null, null);
            }
        }
    }

    public interface OnVideoResourcesRetrievedList {
        void onVideoResourcesRetrieved(ArrayList<VideoResourceModel> randomResources, ArrayList<VideoResourceModel> otherResources);
    }
}
