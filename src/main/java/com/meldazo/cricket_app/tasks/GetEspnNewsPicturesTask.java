/*
 * Finds a picture link for each RSS item in the background and reports each one as soon as it is
 * found. The item's link chooses the scraper, and each found link is published together with the
 * item's index. onProgressUpdate turns that back into a listener call on the main thread. As a
 * result, the listener may get results for only some indexes, in list order.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meldazo.cricket_app.sites.Cricket_com;
import com.meldazo.cricket_app.sites.Espn;

import java.util.List;

import nl.matshofman.saxrssreader.RssItem;

/**
 * <p/>
 * This class is used to get the picture links of the RSS news items in background
 */
public class GetEspnNewsPicturesTask extends AsyncTask<Void, String, Void> {

    private OnNewsPictureRetrievedListner listener;
    private List<RssItem> rssItems;
    private String link;
    private String imageLink;

    public GetEspnNewsPicturesTask(Context context, List<RssItem> rssItems, OnNewsPictureRetrievedListner listener) {
        this.rssItems = rssItems;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (int position = 0; position < rssItems.size(); position++) {
            try {
                // Cleared for each item, so a link that matches neither site does not republish
                // the previous item's picture.
                imageLink = null;
                link = rssItems.get(position).getLink();
                // Checked first, so a link that contains both site names goes to Cricket_com.
                if (link.contains(Cricket_com.SITE_NAME)) {
                    Cricket_com cricket_com = new Cricket_com();
                    imageLink = cricket_com.getUrl(link);
                } else if (link.contains(Espn.SITE_NAME)) {
                    Espn espn = new Espn();
                    imageLink = espn.getUrl(link);
                }

                if (!TextUtils.isEmpty(imageLink)) {
                    // The index travels as a string because progress values are Strings, and it is
                    // parsed back in onProgressUpdate.
                    publishProgress(new String[]{imageLink, String.valueOf(position)});
                }
            }
            catch (NullPointerException e)
            {
                // A NullPointerException, such as one from a null link, skips only that item, and
                // the loop goes on.
                e.printStackTrace();
            }


        }

        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // A cancelled task's links are for a list that has been replaced.
        if (listener != null && !isCancelled()) {
            listener.onNewsPicturesLinksRetrieved(Integer.parseInt(values[1]), values[0]);
        }
    }

    /**
     * Event listner interface
     */
    public interface OnNewsPictureRetrievedListner {
        void onNewsPicturesLinksRetrieved(int itemIndex, String pictureLink);
    }
}
