/*
 * Retry button handler for the upcoming-matches error dialog: it adds the fragment's stored
 * matches request to the fragment's Volley queue again, so the fetch is sent once more.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldazo.cricket_app.fragments.UpcomingMatchesFragment;

class RetryClickListener implements DialogInterface.OnClickListener {

    final UpcomingMatchesErrorListener errorListener;

    RetryClickListener(UpcomingMatchesErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each click adds a new matches request to the fragment's request queue.
        UpcomingMatchesFragment.getRequestQueue(errorListener.fragment).add(UpcomingMatchesFragment.getMatchesRequest(errorListener.fragment));
    }
}
