/*
 * Handles a failed upcoming-matches request. If the fragment's activity is still live, it hides
 * the empty view, sets its no-match text and shows a dialog with the error message. The dialog's
 * Retry button re-queues the request, and Cancel goes to CancelClickListener.
 * UpcomingMatchesResponseListener2 also calls it directly when a response body cannot be parsed.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldazo.cricket_app.fragments.UpcomingMatchesFragment;
import com.meldazo.cricket_app.utils.DialogUtils;

public class UpcomingMatchesErrorListener implements Response.ErrorListener {

    final UpcomingMatchesFragment fragment;

    public UpcomingMatchesErrorListener(UpcomingMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            return;
        }
        UpcomingMatchesFragment.getEmptyView(fragment).setVisibility(View.GONE);
        UpcomingMatchesFragment.getEmptyView(fragment).setText("No Match on this day.\nEnjoy watching Highlights.");

        DialogUtils.showOkCancelDialog(fragment.getActivity(), "Something went Wrong", "There was some problem while getting information from the Server. Error: " + error.getLocalizedMessage(), new RetryClickListener(this), new CancelClickListener(this), "Retry", "Cancel");
        // The error is also written to standard output and its stack trace printed, after the
        // dialog is shown.
        System.out.println("Something went wrong!");
        error.printStackTrace();
    }
}
