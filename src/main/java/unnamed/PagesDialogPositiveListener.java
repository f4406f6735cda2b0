/*
 * Dialog button listener that unfollows the page at the pages-to-follow fragment's selected
 * position. It reads that position from the fragment at click time rather than at construction, so
 * a selection made after the dialog opened is honoured.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldazo.cricket_app.fragments.PagesToFollowFragment;

public class PagesDialogPositiveListener implements DialogInterface.OnClickListener {

    final PagesToFollowFragment fragment;

    public PagesDialogPositiveListener(PagesToFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a selected position (-1) this button does nothing; any other position is unfollowed.
        if (PagesToFollowFragment.getSelectedPosition(fragment) != -1)
            PagesToFollowFragment.unfollowPage(fragment, PagesToFollowFragment.getSelectedPosition(fragment));
    }
}
