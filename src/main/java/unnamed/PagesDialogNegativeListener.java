/*
 * Dialog button listener holding a pages-to-follow fragment; its click handler leaves both the
 * dialog and the fragment untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldazo.cricket_app.fragments.PagesToFollowFragment;

public class PagesDialogNegativeListener implements DialogInterface.OnClickListener {
    final PagesToFollowFragment fragment;

    public PagesDialogNegativeListener(PagesToFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
