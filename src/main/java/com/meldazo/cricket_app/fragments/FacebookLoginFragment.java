package com.meldazo.cricket_app.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.widget.LoginButton;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_fun.ChannelsActivity;

import java.util.Arrays;

import rsg.mailchimp.api.MailChimpApiException;
import rsg.mailchimp.api.lists.ListMethods;

import unnamed.FacebookLoginCallback;
import unnamed.LoginDoneListener;

/**
 * Login screen with a Facebook login button and an email-subscription checkbox. Login results go
 * to the callback registered in onCreateView.
 */
public class FacebookLoginFragment extends BaseFragment {

    private TextView greetingText;
    private LoginButton loginButton;
    private CallbackManager callbackManager;
    private Context context;
    private CheckBox subscribeCheckBox;

    /**
     * Static, so it holds the listener from the most recent newInstance call (or restored
     * fragment) and is shared by every instance of this fragment.
     */
    private static OnLoginDoneListner loginDoneListener;

    private String param1;
    private String param2;

    public FacebookLoginFragment() {
    }

    /**
     * These static bridges let code outside the class reach private members. requestSubscription
     * runs the MailChimp signup on the given fragment.
     */
    public static CheckBox getSubscribeCheckBox(FacebookLoginFragment fragment) {
        return fragment.subscribeCheckBox;
    }

    public static OnLoginDoneListner getLoginDoneListener() {
        return loginDoneListener;
    }

    public static void requestSubscription(FacebookLoginFragment fragment, String email) {
        fragment.subscribeEmail(email);
    }

    public static Context getFragmentContext(FacebookLoginFragment fragment) {
        return fragment.context;
    }

    /**
     * param1 and param2 travel in the arguments bundle. The listener does not; it is stored only
     * in the static field, and onCreate makes it anew for a restored fragment.
     */
    public static FacebookLoginFragment newInstance(String param1, String param2,
                                                    OnLoginDoneListner listner) {
        FacebookLoginFragment fragment = new FacebookLoginFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);

        loginDoneListener = listner;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // A restored fragment was not made by newInstance, so the listener it was given belongs to
        // the activity before (or went with the process). ChannelsActivity keeps the restored
        // screen and gets a listener of its own; the main screen's drawer shows a new login
        // screen with its listener, and the settings screen has none.
        if (savedInstanceState != null) {
            loginDoneListener = context instanceof ChannelsActivity ? new LoginDoneListener((ChannelsActivity) context) : null;
        }
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The callback manager must exist before registerCallback below and before
        // onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(getActivity());
        View rootView = inflater.inflate(R.layout
                .fragment_facebook_login, container, false);

        greetingText = (TextView) rootView.findViewById(R.id.facebook_login_tv);
        subscribeCheckBox = (CheckBox) rootView.findViewById(R.id.subscribe_for_email_cb);

        // A non-null current token means a session already exists, so the greeting uses the first
        // name kept in preferences.
        if (AccessToken.getCurrentAccessToken() != null) {
            greetingText.setText("Hello " +
                    PrefUtils.getFirstName(getActivity()) + "!");
        }

        loginButton = (LoginButton) rootView.findViewById(R.id.facebook_login_button);
        loginButton.setReadPermissions(Arrays.asList(
                "user_videos,public_profile,email"));

        // Binding the button to this fragment routes the login result to this fragment's
        // onActivityResult.
        loginButton.setFragment(FacebookLoginFragment.this);

        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookLoginCallback(FacebookLoginFragment.this));

        return rootView;
    }

    /**
     * A MailChimp failure is caught, printed and logged as an Answers event. Nothing is rethrown,
     * so callers get no signal.
     */
    private void subscribeEmail(String email) {
        ListMethods listMethods = new ListMethods("YOUR_MAILCHIMP_API_KEY");
        try {
            listMethods.listSubscribe(context.getString(R.string.mailchimp_list_id), email);

            Answers.getInstance().logCustom(new CustomEvent("Mail-chimp Subscription"));
        } catch (MailChimpApiException e) {
            e.printStackTrace();
            String errorMessage = "Sign-Up failed: " + e.getMessage();
            // An "already subscribed" response replaces the error text with a friendly message
            // before it is logged.
            if (e.getLocalizedMessage().contains("is already subscribed to list"))
                errorMessage = "You are already subscribed. Thanks!";
            Answers.getInstance().logCustom(new CustomEvent("Email Subscription while Login Failed")
                    .putCustomAttribute("Subscription Error", errorMessage));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the login activity result to the Facebook callback manager. Without this the
        // registered callback never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onButtonPressed(Uri uri) {
    }

    public interface OnLoginDoneListner {
        void onLoginDone(boolean isSuccessfull);
    }

}
