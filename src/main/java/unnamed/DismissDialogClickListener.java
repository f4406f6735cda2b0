/*
 * Handles the OK button of the message dialog that ShowMessageRunnable builds: any click, whatever
 * button index arrives, only dismisses that dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    DismissDialogClickListener(ShowMessageRunnable showMessageRunnable) {
        this.showMessageRunnable = showMessageRunnable;
    }

    final ShowMessageRunnable showMessageRunnable;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
