package unnamed;

import android.content.DialogInterface;

import com.android.volley.toolbox.Volley;
import com.meldazo.cricket_app.fragments.UpcomingMatchesFragment;

/**
 * Retry button handler for the matches error dialog.
 */
class RetryClickListener implements DialogInterface.OnClickListener {

    final UpcomingMatchesErrorListener errorListener;

    RetryClickListener(UpcomingMatchesErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each click builds a new request queue for a new matches request.
        Volley.newRequestQueue(errorListener.fragment.getActivity()).add(UpcomingMatchesFragment.getMatchesRequest(errorListener.fragment));
    }
}
