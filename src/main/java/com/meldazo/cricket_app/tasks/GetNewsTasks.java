/*
 * Downloads and parses RSS feeds in the background and hands the combined items to the listener on
 * the main thread.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import nl.matshofman.saxrssreader.RssFeed;
import nl.matshofman.saxrssreader.RssItem;
import nl.matshofman.saxrssreader.RssReader;

import org.xml.sax.SAXException;

/**
 * <p/>
 * This class is used by main activity to get the RSS feed in background
 */
public class GetNewsTasks extends AsyncTask<Void, String, ArrayList<RssItem>> {

    private Context context;
    private OnNewsRetrievedListner listener;
    private List<String> urls;

    public GetNewsTasks(Context context, OnNewsRetrievedListner listener, List<String> urls) {
        this.context = context;
        this.listener = listener;
        this.urls = urls;
    }


    @Override
    protected ArrayList<RssItem> doInBackground(Void... voids) {
        // Items are appended feed by feed in the order of urls; an empty urls list gives an empty
        // result, not null.
        ArrayList<RssItem> rssItems = new ArrayList<RssItem>();
        try {
            // One try wraps the whole loop, so a bad URL, parse error or I/O failure in any feed
            // discards the feeds already read, and the task returns null.
            for (int position = 0; position < urls.size(); position++) {
                URL url = new URL(urls.get(position));
                // RssReader.read fetches the feed from the URL and parses it.
                RssFeed feed = RssReader.read(url);
                rssItems.addAll(feed.getRssItems());
            }
            Log.i("", "");
            return rssItems;

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<RssItem> rssItems) {
        super.onPostExecute(rssItems);
        if (listener != null) {
            // The listener gets either the full list or null; a partial list is never passed.
            if (rssItems != null) {
                listener.onNewsRetrieved(rssItems);
            } else {
                listener.onNewsRetrieved(null);
            }
        }
    }

    /**
     * Event listner interface
     */
    public interface OnNewsRetrievedListner {
        void onNewsRetrieved(ArrayList<RssItem> rssItems);
    }
}
