/*
 * Feedback form that checks its inputs and hands a formatted message to an email app. bindViews
 * wires the fields when the view is inflated, and onViewCreated pre-fills name and email from
 * PrefUtils. The send button runs validateAndSend, which builds subject and body from
 * string-resource templates and opens an email chooser. If the subscribe box is ticked, formatting
 * the body also starts a thread running SendFeedbackTextRunnable. subscribeEmail makes the list
 * call and reports the result as a toast.
 */
package com.meldazo.cricket_app.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.utils.ToastUtils;

import rsg.mailchimp.api.MailChimpApiException;
import rsg.mailchimp.api.lists.ListMethods;

import unnamed.SendFeedbackTextRunnable;
import unnamed.ToastRunnable;

public class SendFeedbackFragment extends BaseFragment implements View.OnClickListener {

    private EditText nameField;
    private EditText emailField;
    private EditText bodyField;
    private Spinner feedbackTypeSpinner;
    private CheckBox responseCheckBox;
    private CheckBox subscribeCheckBox;
    private Button sendButton;

    private TextInputLayout nameLayout;
    private TextInputLayout emailLayout;
    private TextInputLayout bodyLayout;

    /**
     * Set to 1 by any failed check in validateAndSend and reset to 0 at its start, so one
     * attempt's failures never block the next attempt.
     */
    private int validationFailed = 0;

    /**
     * Static accessors that give other classes the private email field and the private
     * subscribeEmail method.
     */
    public static EditText getEmailField(SendFeedbackFragment fragment) {
        return fragment.emailField;
    }

    public static void subscribeEmailFor(SendFeedbackFragment fragment, String email) {
        fragment.subscribeEmail(email);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_send_feedback, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Runs from onCreateView, so the fields exist before onViewCreated fills them. Enabling errors
     * on each TextInputLayout lets setError show or clear a message under its field.
     */
    private void bindViews(View view) {
        nameField = (EditText) view.findViewById(R.id.FeedBackerNameET);
        emailField = (EditText) view.findViewById(R.id.FeedBackerEmailET);
        feedbackTypeSpinner = (Spinner) view.findViewById(R.id.SpinnerFeedbackType);
        bodyField = (EditText) view.findViewById(R.id.EditTextFeedbackBody);
        responseCheckBox = (CheckBox)view.findViewById(R.id.CheckBoxFeedBackResponse);
        subscribeCheckBox = (CheckBox) view.findViewById(R.id.subscribe_for_email_cb);
        sendButton = (Button) view.findViewById(R.id.ButtonSendFeedback);

        sendButton.setOnClickListener(this);

        nameLayout = (TextInputLayout) view.findViewById(R.id.name_et_textinputlayout);
        nameLayout.setErrorEnabled(true);

        emailLayout  = (TextInputLayout) view.findViewById(R.id.email_textinputlayout);
        emailLayout.setErrorEnabled(true);

        bodyLayout = (TextInputLayout) view.findViewById(R.id.body_textinputlayout);
        bodyLayout.setErrorEnabled(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameField.setText(PrefUtils.getFirstName(getActivity()));
        emailField.setText(PrefUtils.getEmail(getContext()));
    }

    @Override
    public void onClick(View v) {
        sendEvent("BUTTON", "CLICK", "Send Feedback Click");
        int id = v.getId();
        if (id == R.id.ButtonSendFeedback) {
            validateAndSend();
        }

    }

    /**
     * Every check runs even after one fails, so all missing fields show their errors at once. A
     * field that now passes has any earlier error cleared.
     */
    private void validateAndSend() {
        String name = nameField.getText().toString();
        String email = emailField.getText().toString();
        String body = bodyField.getText().toString();

        String type = feedbackTypeSpinner.getSelectedItem().toString();
        Boolean needsResponse = responseCheckBox.isChecked();

        // Validate if the flags are empty or nah
        validationFailed = 0;

        if (TextUtils.isEmpty(name)) {
            nameLayout.setError("Name is required");
            validationFailed = 1;
        } else {
            nameLayout.setError(null);
        }

        // Email is required only when a response is requested; an empty email with the response
        // box unchecked passes.
        if (TextUtils.isEmpty(email) && responseCheckBox.isChecked()) {
            emailLayout.setError("Email is required if you need feedback");
            validationFailed = 1;
        }else {
            emailLayout.setError(null);
        }

        if (TextUtils.isEmpty(body)) {
            bodyLayout.setError("Feedback details are missing");
            validationFailed = 1;
        }else {
            bodyLayout.setError(null);
        }

        // Formatting, and with it the optional subscription thread, happens only after all three
        // checks pass.
        if (validationFailed != 1) {
            String subject_formatted = formatFeedbackSubject(type);
            String body_formatted = formatFeedbackMessage(type, name, email, body, needsResponse);
            sendFeedbackMessage(subject_formatted, body_formatted);
        }

    } // ends validate and send

    protected String formatFeedbackSubject(String type) {
        return String.format(getResources().getString(R.string.feedbackmessagesubject_format), type);
    }

    /**
     * The template's placeholders are filled in the order type, body, name, email, response text,
     * version name, so the resource string must expect that order.
     */
    protected String formatFeedbackMessage(String type, String name, String email,
                                           String body, boolean needsResponse) {

        String feeedbackMessage = getResources().getString(R.string.feedbackmessagebody_format);
        String willRespondString = getResponseString(needsResponse);
        // Stays the text "null" in the message if the package lookup fails.
        String versionName = "null";
        try {
            //Get version
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The runnable is started on its own thread and never joined, so the message is returned
        // without waiting for it.
        if (subscribeCheckBox.isChecked()){
            // A person wants to subscribe for email
            Runnable runnable = new SendFeedbackTextRunnable(this);
            Thread t = new Thread(runnable);
            t.start();
        }

        return String.format(feeedbackMessage,
                type, body, name, email, willRespondString, versionName);
    } // ends format feedback message

    /**
     * Blocking network call for the worker thread. The finally block ensures success and both
     * failure paths each show exactly one message while the screen is still shown.
     */
    private void subscribeEmail(final String email) {

        String response = "Subscription successful!";
        ListMethods listMethods = new ListMethods(
                "YOUR_MAILCHIMP_API_KEY");

        try {
            listMethods.listSubscribe(getString(R.string.mailchimp_list_id), email);
            response = "Subscription successful!";

            Answers.getInstance().logCustom(new CustomEvent("Mail-chimp Subscription"));
        } catch (MailChimpApiException e) {
            e.printStackTrace();
            response = e.getLocalizedMessage();
            // The already-subscribed case is recognised by this phrase in the exception's message;
            // any other failure shows the raw message after a prefix.
            if (response.contains("is already subscribed to list")) {
                response = "You are already subscribed. Thanks!";
                sendEvent("EMAIL_SUBSCRIPTION_CATEGORY", "User Re-Entered the email");
            } else {
                response = "Sign-Up failed: " + e.getMessage();
            }
        } finally {
            showSubscriptionMessage(response);
        }
    }

    private void showSubscriptionMessage(String message) {
        ToastRunnable toastRunnable = new ToastRunnable(this, message);
        // Called from the worker thread, so the toast is handed to the UI thread. Once the user
        // has left the screen there is no activity, and the message is dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(toastRunnable);
        }
    }

    /**
     * Picks the yes or no phrase from string resources to fill the response placeholder.
     */
    protected String getResponseString(boolean response) {
        return response ? getResources().getString(R.string.feedbackmessagebody_responseyes)
                : getResources().getString(R.string.feedbackmessagebody_responseno);
    }

    public void sendFeedbackMessage(String subject, String messageBody) {

        // ACTION_SEND wrapped in a chooser lets the user pick any app that accepts the intent.
        // When none can handle it, ActivityNotFoundException is caught and a short toast is shown.
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send Email Using: "));

        }catch (ActivityNotFoundException ex){
            ToastUtils.showShortToast(getActivity(),"No Email App found!");
        }

    } // ends sendFeedback

}
