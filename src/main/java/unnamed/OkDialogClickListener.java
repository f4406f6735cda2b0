/*
 * Handles the OK button of MyOkDialog by telling the dialog's listener it completed. When no
 * listener is set, the click has no effect here.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldazo.cricket_app.dialogs.MyOkDialog;

public class OkDialogClickListener implements DialogInterface.OnClickListener {
    public OkDialogClickListener(MyOkDialog dialog) {
        this.dialog = dialog;
    }

    final MyOkDialog dialog;

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (this.dialog.mListner != null) {
            this.dialog.mListner.OnOkDialogCompleted();
        }
    }
}
