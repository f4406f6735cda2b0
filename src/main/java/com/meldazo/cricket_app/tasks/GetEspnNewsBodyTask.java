/*
 * Fetches one article's body text off the main thread through Espn.getNewsBody and hands it to the
 * listener on the main thread in onPostExecute.
 */
package com.meldazo.cricket_app.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.meldazo.cricket_app.sites.Espn;

/**
 * <p/>
 * This class is used to get the body text of an ESPN news article in background
 */
public class GetEspnNewsBodyTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private OnNewBodyRetrievedListner listener;
    private String newsBody;
    private String url;

    public GetEspnNewsBodyTask(Context context,String url,OnNewBodyRetrievedListner listener)
    {
        this.context = context;
        this.listener = listener;
        this.url = url;
    }


    @Override
    protected Void doInBackground(Void... voids) {

        Espn espn = new Espn();
        // Kept in a field so onPostExecute can read it; getNewsBody returns "" when nothing is
        // found.
        newsBody = espn.getNewsBody(url);
        Log.i("", "");
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (listener != null)
        {
            // Both branches pass the same value, so the listener receives newsBody as it is.
            if(newsBody != null)
            {
                listener.onNewsBodyRetrieved(newsBody);
            } else {
                listener.onNewsBodyRetrieved(null);
            }
        }
    }

    /**
     * Event listner interface
     */
    public interface OnNewBodyRetrievedListner {
        void onNewsBodyRetrieved(String newsBody);
    }
}
