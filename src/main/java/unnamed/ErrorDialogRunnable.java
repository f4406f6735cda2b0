/*
 * Shows a message in an alert dialog built on the settings fragment's activity, with a single OK
 * button whose DialogDismissListener closes it. The fragment must still be attached when run()
 * executes, because its activity is read then and becomes the dialog's context.
 */
package unnamed;

import android.support.v7.app.AlertDialog;

import com.meldazo.cricket_app.fragments.SettingsFragment;

public class ErrorDialogRunnable implements Runnable {
    final SettingsFragment fragment;
    final String message;

    public ErrorDialogRunnable(SettingsFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        alertDialogBuilder.setMessage(message)
                .setPositiveButton("OK", new DialogDismissListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
