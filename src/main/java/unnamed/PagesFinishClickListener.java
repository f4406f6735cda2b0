/*
 * Finishes the hosting activity of the pages-to-follow fragment when the dialog button is clicked.
 * The fragment must still be attached, because its activity is read at click time.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldazo.cricket_app.fragments.PagesToFollowFragment;

public class PagesFinishClickListener implements DialogInterface.OnClickListener {
    final PagesToFollowFragment fragment;

    public PagesFinishClickListener(PagesToFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity()
                .finish();
    }
}
