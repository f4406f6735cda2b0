/*
 * Retries following a page when a dialog button is pressed. It reads the fragment's pending
 * position through static accessors.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldazo.cricket_app.fragments.PagesToFollowFragment;

public class PagesDialogRetryListener implements DialogInterface.OnClickListener {
    final PagesToFollowFragment fragment;

    public PagesDialogRetryListener(PagesToFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a pending position (-1) this button does nothing; any other pending position is
        // followed.
        if (PagesToFollowFragment.getPendingPosition(fragment) != -1)
            PagesToFollowFragment.followPage(fragment, PagesToFollowFragment.getPendingPosition(fragment));
    }
}
