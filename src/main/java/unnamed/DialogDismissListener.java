/*
 * Closes whichever dialog delivered the click, for any button index; ErrorDialogRunnable sets it
 * as the OK button of its error dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable runnable;

    DialogDismissListener(ErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
