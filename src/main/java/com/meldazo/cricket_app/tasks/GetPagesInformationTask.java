/*
 * Builds the list of all pages, with the user's followed pages flagged. doInBackground first gets
 * the user's subscriptions from the FavoritePageModel content provider rows, or from the server
 * when there are none. It then fetches all page information and marks each page whose id matches a
 * subscription's page id. The result goes to the listener; on an I/O error a message is published,
 * so BaseAsyncTask shows its error dialog, which the constructor enables with its final argument
 * of 1.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.FragmentManager;

import com.meldazo.cricket_app.models.FavoritePageModel;
import com.meldazo.cricket_app.models.GetPagesInformationResult;
import com.meldazo.cricket_app.models.PageInformationModel;
import com.meldazo.cricket_app.server_models.GetSubscribedPagesResult;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.utils.WebUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetPagesInformationTask extends BaseAsyncTask<Void, String, GetPagesInformationResult> {
    private final GetUpComingMatchesTask.OnTaskCompletedListener listener;
    private String pageLimit = "9999";
    private String imageSize = "120";
    /**
     * With imageSize 120 this reads
     * cover,about,likes,description,website,picture.width(120).height(120),name.
     */
    private String pageFields ="cover,about,likes,description,website,picture.width("+imageSize+").height("+imageSize+"),name";
    private final ArrayList<PageInformationModel>pages = new ArrayList<>();

    public GetPagesInformationTask(Context context, FragmentManager fragmentManager, int showProgressDialog, String progressMessage, final GetUpComingMatchesTask.OnTaskCompletedListener listener) {
        super(context, fragmentManager, showProgressDialog, progressMessage,1);
        this.listener = listener;
    }

    @Override
    protected GetPagesInformationResult doInBackground(Void... params) {
        GetPagesInformationResult information = null;
        Cursor cursor = null;
        try {

            cursor = this.getContext().getContentResolver().query(FavoritePageModel.CONTENT_URI, null, null, null, null);  // get favorite page models from db
            String json;
            List<FavoritePageModel> favoritePageModelList = new ArrayList<>();

            // A null cursor and a cursor with no rows both lead to the server request.
            if (cursor != null && cursor.moveToFirst()) {

                do {
                    // Rows are read while the cursor is open, and the finally block closes it
                    // whatever happens.
                    favoritePageModelList.add(FavoritePageModel.createFromCursor(cursor));

                } while (cursor.moveToNext());
            }
            else {
                // get from server
                String url = "https://backend.example/_ah/api/favoritePageModelApi/v1/favoritePageModel/listPagesOfUser?userId=" + PrefUtils.getUserId(this.getContext());
                json = WebUtils.performGet(url);
                GetSubscribedPagesResult subscribedPagesResult = this.mGson.fromJson(json, GetSubscribedPagesResult.class);
                // Only a 200 response that carries data adds subscriptions; otherwise the list
                // stays empty and no page is flagged.
                if (subscribedPagesResult.getAutoResponse().getResponseCode() == 200 && subscribedPagesResult.getData() != null) {
                    favoritePageModelList.addAll(subscribedPagesResult.getData().getItems());
                }


            }

            // Get information of all pages and mark the ones the user follows.

            String url = "https://backend.example/_ah/api/pageInformationModelApi/v1/pageInformationModel";
            json = WebUtils.performGet(url);
            information = this.mGson.fromJson(json, GetPagesInformationResult.class);
            // An error reply carries no data; the listener reports it by its response code.
            if (information.getData() == null) {
                return information;
            }
            // Pages are indexed by id so each subscription is matched with one lookup; if two
            // pages share an id, the later one in the list is kept.
            HashMap<String, PageInformationModel> pageInformationModelHashMap = new HashMap();
            for (int position = 0; position < information.getData().getItems().size(); position++) {
                pageInformationModelHashMap.put(information.getData().getItems().get(position).getId(), information.getData().getItems().get(position));
            }
            for (int position = 0; position < favoritePageModelList.size(); position++) {
                // Subscriptions with no matching page are ignored. Example: pages p1 and p2 with
                // one subscription s7 for p2 flag only p2, with following set to 1 and
                // subscription id s7.
                PageInformationModel pageInformationModel = pageInformationModelHashMap.get(favoritePageModelList.get(position).getPageId());
             if(pageInformationModel!= null) {
                 pageInformationModel.setIsUserFollowing(1);
                 pageInformationModel.setSubscriptionId(favoritePageModelList.get(position).getId());
                 // Put back under its own id, so the map keeps the same size. The flagged objects
                 // are the ones taken from the result's items.
                 pageInformationModelHashMap.put(pageInformationModel.getId(), pageInformationModel);
            }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // The message is published only to trigger the base error dialog; its text is not
            // shown.
            publishProgress(e.getLocalizedMessage());
            information = null;
        } finally {
            if(cursor!=null)
            {
                cursor.close();
            }
        }
        return information;
    }

    @Override
    protected void onPostExecute(GetPagesInformationResult getPagesInformationResult) {
        super.onPostExecute(getPagesInformationResult);
        // The listener is called without a null check and gets null on an I/O failure.
        listener.onTaskCompleted(getPagesInformationResult);
    }

    public interface OnPagesInformationRetrievedListner
    {
        void onPageInformationRetrieved(List<PageInformationModel> pages);
    }
}
