/*
 * Runs on the thread started by SubscribeClickListener. It calls the settings fragment's
 * subscribeEmailFor with the email field's text and with the progress dialog that was shown before
 * the thread started.
 */
package unnamed;

import android.app.ProgressDialog;

import com.meldazo.cricket_app.fragments.SettingsFragment;

class SubscribeRunnable implements Runnable {
    final SubscribeClickListener listener;
    final ProgressDialog dialog;

    SubscribeRunnable(SubscribeClickListener listener, ProgressDialog progress) {
        this.listener = listener;
        this.dialog = progress;
    }

    @Override
    public void run() {
        SettingsFragment.subscribeEmailFor(listener.fragment, listener.emailField.getText()
                .toString(), dialog);
    }
}
