/*
 * Handles the positive button of MyOkCancelDialog: it reports true and the dialog's key.
 * this.dialog is the wrapping MyOkCancelDialog, which the click parameter of the same name
 * shadows.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldazo.cricket_app.dialogs.MyOkCancelDialog;

public class OkCancelPositiveClickListener implements DialogInterface.OnClickListener {
    public OkCancelPositiveClickListener(MyOkCancelDialog dialog) {
        this.dialog = dialog;
    }

    final MyOkCancelDialog dialog;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.mListner.OnOkCancelDialogCompleted(true, MyOkCancelDialog.getDialogKey(this.dialog));
    }
}
