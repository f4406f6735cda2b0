/*
 * Dialog button handler for email subscription. A valid address shows a progress dialog that is
 * indeterminate and cannot be cancelled, then starts a background thread running
 * SubscribeRunnable, which hands the address and that dialog to the settings fragment. An invalid
 * address sends an analytics event and sets an error on the email field instead.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.meldazo.cricket_app.fragments.SettingsFragment;

public class SubscribeClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;
    final EditText emailField;

    public SubscribeClickListener(SettingsFragment fragment, EditText emailField) {
        this.fragment = fragment;
        this.emailField = emailField;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        if (SettingsFragment.isEmailValid(emailField.getText()
                .toString())) {
            final ProgressDialog progress = ProgressDialog.show(fragment.getActivity(), "Subscribing", "Please wait", true, false);
            new Thread(new SubscribeRunnable(this, progress)).start();
        }
        else {
            fragment.sendEvent("EMAIL_SUBSCRIPTION_CATEGORY", "User entered wrong email");
            emailField.setError("Please enter correct email");
        }
    }

}
