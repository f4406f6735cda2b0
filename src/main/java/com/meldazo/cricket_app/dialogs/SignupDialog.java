/*
 * Newsletter sign-up dialog: a click reads the address, dismisses the dialog and starts a plain
 * thread. That thread calls listSubscribe, turns the outcome into a message and posts
 * ShowMessageRunnable to the owner activity's UI thread. The network call has to stay off the main
 * thread, which is why it runs on the worker.
 */
package com.meldazo.cricket_app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.meldazo.cricket_app.R;

import rsg.mailchimp.api.MailChimpApiException;
import rsg.mailchimp.api.lists.ListMethods;

import unnamed.ShowMessageRunnable;

/**
 * E-mail newsletter sign-up. The subscribe button subscribes the address through MailChimp on its
 * own thread; the result is shown on the owner activity's UI thread.
 */
public class SignupDialog extends Dialog implements View.OnClickListener {

    private EditText emailET;

    public SignupDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.signup_dialog_layout);
        emailET = (EditText) findViewById(R.id.email_et);
        findViewById(R.id.signup_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The text is read before dismiss, so the worker never touches the view.
        final String email = emailET.getText().toString();
        dismiss();
        new Thread(new Runnable() {
            @Override
            public void run() {
                subscribeEmail(email);
            }
        }).start();
    }

    /**
     * Blocking network call for the worker thread.
     */
    private void subscribeEmail(String email) {
        String response;
        ListMethods listMethods = new ListMethods("YOUR_MAILCHIMP_API_KEY");
        try {
            listMethods.listSubscribe(getContext().getString(R.string.mailchimp_list_id), email);
            response = "Subscription successful!";
        } catch (MailChimpApiException e) {
            response = e.getMessage();
            // An error saying the address is already subscribed becomes a friendly message; any
            // other error is shown after the "Signup failed: " prefix.
            if (response.contains("is already subscribed to list")) {
                response = "You are already subscribed. Thanks!";
            } else {
                response = "Signup failed: " + response;
            }
        }
        // This method runs on the worker thread, so the message has to be handed to the UI thread.
        getOwnerActivity().runOnUiThread(new ShowMessageRunnable(this, response));
    }
}
