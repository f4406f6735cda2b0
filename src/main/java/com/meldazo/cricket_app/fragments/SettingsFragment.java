/*
 * Settings screen whose rows each open another screen, send an event or start an email
 * subscription. onCreateView registers this fragment as click listener on every row, and onClick
 * dispatches by view id. The subscribe row opens a dialog pre-filled with the stored email, and
 * its Subscribe button is handled by SubscribeClickListener. subscribeEmail then makes the list
 * call, dismisses the progress dialog it was given and shows the result through
 * ErrorDialogRunnable. isEmailValid is a standalone regular-expression check.
 */
package com.meldazo.cricket_app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.meldazo.cricket_app.AboutUsActivity;
import com.meldazo.cricket_app.LibrariesActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.views.FacebookLoginLogoutActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rsg.mailchimp.api.MailChimpApiException;
import rsg.mailchimp.api.lists.ListMethods;

import unnamed.SubscribeClickListener;
import unnamed.ErrorDialogRunnable;

/**
 * Settings list with about, libraries, email subscription and remove-ads rows, plus a logout row.
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    private View aboutUsContainer;
    private View librariesContainer;
    private View logoutContainer;
    private View subscribeContainer;
    private View removeAdsContainer;
    private ImageView removeAdsIcon;
    private TextView removeAdsTitle;

    /**
     * Static entry point that lets other classes reach the private subscribeEmail, passing the
     * caller's progress dialog, which subscribeEmail dismisses.
     */
    public static void subscribeEmailFor(SettingsFragment fragment, String email, ProgressDialog progress) {
        fragment.subscribeEmail(email, progress);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.activity_settings, container, false);
        // Both the remove-ads icon and its row are listeners, and onClick treats either id the
        // same way.
        removeAdsIcon = (ImageView) fragmentView.findViewById(R.id.remove_ads_iv);
        removeAdsIcon.setOnClickListener(this);
        aboutUsContainer = fragmentView.findViewById(R.id.about_us_container);
        librariesContainer = fragmentView.findViewById(R.id.libraries_used_container);
        removeAdsContainer = fragmentView.findViewById(R.id.remove_ads_containier);
        removeAdsContainer.setOnClickListener(this);
        removeAdsTitle = (TextView) fragmentView.findViewById(R.id.remove_ads_containier_title);

        subscribeContainer = fragmentView.findViewById(R.id.subscribe_for_email);
        subscribeContainer.setOnClickListener(this);

        logoutContainer = fragmentView.findViewById(R.id.logout_containier);
        logoutContainer.setOnClickListener(this);

        aboutUsContainer.setOnClickListener(this);
        librariesContainer.setOnClickListener(this);

        return fragmentView;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This branch only sends the event.
        if (id == removeAdsIcon.getId() || id == removeAdsContainer.getId()) {
                sendEvent("LIST_ITEM", "CLICK", "Remove Ads Clicked");
        } else if (aboutUsContainer.getId() == id) {
            sendEvent("LIST_ITEM", "CLICK", "About Us Clicked");
            Intent aboutUsIntent = new Intent(getActivity(), AboutUsActivity.class);
            startActivity(aboutUsIntent);

        } else if (librariesContainer.getId() == id) {
            sendEvent("LIST_ITEM", "CLICK", "Libraries Used Clicked");
            Intent librariesIntent = new Intent(getActivity(), LibrariesActivity.class);
            startActivity(librariesIntent);
        } else if (logoutContainer.getId() == id) {
            sendEvent("LIST_ITEM", "CLICK", "Facebook Settings Clicked");
            Intent facebookLoginLogoutIntent = new Intent(getActivity(), FacebookLoginLogoutActivity.class);
            startActivity(facebookLoginLogoutIntent);
        } else if (subscribeContainer.getId() == id) {
            sendEvent("LIST_ITEM", "Settings Item Click (Subscribe For Email)", "Subscribe For Email");
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            // Inflated with no parent because the dialog becomes its container through setView.
            View subscriptionLayout = inflater.inflate(R.layout.sign_up_for_news_letter_activity_layout, null);
            final EditText emailET = (EditText) subscriptionLayout.findViewById(R.id.email_et);
            // Pre-fills the stored email so the user can confirm or edit it before subscribing.
            String personEmail = PrefUtils.getEmail(getActivity());
            emailET.setText(personEmail);
            alertDialog.setView(subscriptionLayout);
            alertDialog.setTitle("Subscribe via Email!");
            alertDialog.setPositiveButton("Subscribe",
                    new SubscribeClickListener(this, emailET));
            alertDialog.show();


        }
    } // ends on Click method

    /**
     * Blocking network call for the worker thread. The finally block always dismisses the progress
     * dialog and shows one result message while the screen is still shown.
     */
    private void subscribeEmail(final String email, final ProgressDialog progress) {

        String response = "Subscription successful!";
        ListMethods listMethods = new ListMethods(
                "YOUR_MAILCHIMP_API_KEY");

        try {
            listMethods.listSubscribe(getString(R.string.mailchimp_list_id), email);
            response = "Subscription successful!";

            Answers.getInstance().logCustom(new CustomEvent("Mail-chimp Subscription"));
        } catch (MailChimpApiException e) {
            // A failure is both sent as an event and logged with the exception's message before
            // the text shown to the user is chosen.
            sendEvent("EMAIL_SUBSCRIPTION_CATEGORY", "Exception while subscribing for email", e.getLocalizedMessage());
            Log.e("MailChimp", "Exception subscribing person: " + e.getMessage());
            response = e.getLocalizedMessage();
            // The already-subscribed case is detected by this phrase in the message and shown as a
            // friendly note; any other failure shows the raw message after a prefix.
            if (response.contains("is already subscribed to list")) {
                response = "You are already subscribed. Thanks!";
                sendEvent("EMAIL_SUBSCRIPTION_CATEGORY", "User Re-Entered the email");
            } else {
                response = "Signup failed: " + e.getMessage();
            }
        } finally {
            progress.dismiss();
            showSubscriptionMessage(response);
        }
    }

    private void showSubscriptionMessage(String message) {
        ErrorDialogRunnable errorDialogRunnable = new ErrorDialogRunnable(this, message);
        // Called off the main thread, so the result dialog is handed to the UI thread. Once the
        // user has left the screen there is no activity, and the message is dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(errorDialogRunnable);
        }
    }

    /**
     * Matches the whole string, ignoring case: word characters, dots and hyphens before the at
     * sign, then one or more labels each followed by a dot, then a final label of at least two
     * letters. For example, a domain with no dot fails, a final label of one letter fails, and a
     * plus sign before the at sign fails because it is outside the allowed set.
     */
    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        // The pattern is compiled on each call, and CASE_INSENSITIVE is what lets the [A-Z] class
        // accept lowercase endings.
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    } // ends on email valid

}
