/*
 * Action handler that dismisses the snackbar it was built with; PagesTaskCompletedListener
 * attaches it as the Ok action of its log-in-again snackbar.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.view.View;

class SnackbarDismissListener implements View.OnClickListener {
    final PagesTaskCompletedListener owner;
    final Snackbar snackbar;

    SnackbarDismissListener(PagesTaskCompletedListener owner, Snackbar snackbar) {
        this.owner = owner;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss();
    }
}
