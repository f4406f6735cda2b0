/*
 * Handles the negative button of MyOkCancelDialog: it reports false to the dialog's listener, with
 * the dialog's key so the receiver can tell which dialog answered.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldazo.cricket_app.dialogs.MyOkCancelDialog;

public class OkCancelNegativeClickListener implements DialogInterface.OnClickListener {

    public OkCancelNegativeClickListener(MyOkCancelDialog dialog) {
        this.dialog = dialog;
    }

    final MyOkCancelDialog dialog;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.mListner.OnOkCancelDialogCompleted(false, MyOkCancelDialog.getDialogKey(this.dialog));
    }
}
