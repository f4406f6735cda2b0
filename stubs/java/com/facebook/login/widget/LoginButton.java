// Stand-in for the Facebook SDK's LoginButton. A click while signed out signs the local user in:
// AccessToken "standin-token" for user "10001" becomes current, then the registered callback gets
// onSuccess(LoginResult) (unless the fragment set with setFragment is no longer added). A click
// while signed in signs out (the current token is cleared). Nothing goes over the network.
package com.facebook.login.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LoginButton extends Button {

    public static final String LOCAL_USER_ID = "10001";
    public static final String LOCAL_USER_TOKEN = "standin-token";

    private List<String> readPermissions = new ArrayList<>();
    private Fragment fragment;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        showState();
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    AccessToken.setCurrentAccessToken(null);
                    showState();
                    return;
                }
                AccessToken token = new AccessToken(LOCAL_USER_TOKEN, LOCAL_USER_ID);
                AccessToken.setCurrentAccessToken(token);
                showState();
                // onCancel and onError are never called in this stub.
                if (callback != null && (fragment == null || fragment.isAdded())) {
                    callback.onSuccess(new LoginResult(token, new HashSet<>(readPermissions)));
                }
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = new ArrayList<>(permissions);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The callbackManager is ignored: onSuccess comes straight from the click, not through
     * onActivityResult and the manager as in the SDK.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showState();
    }

    private void showState() {
        setText(AccessToken.getCurrentAccessToken() == null ? "Log in with Facebook" : "Log out");
    }
}
