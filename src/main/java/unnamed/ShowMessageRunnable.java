/*
 * Shows a message in an alert dialog built on the signup dialog's context. The dialog's OK button
 * dismisses it. As a Runnable, it can be handed to whatever runs it on the UI thread.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

import com.meldazo.cricket_app.dialogs.SignupDialog;

public class ShowMessageRunnable implements Runnable {
    public ShowMessageRunnable(SignupDialog dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    final SignupDialog dialog;
    final String message;

    @Override

    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getContext());
        builder
                .setMessage(message)
                .setPositiveButton("OK", new DismissDialogClickListener(this));

        builder.create().show();

    }
}
