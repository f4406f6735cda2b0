/*
 * Hosts one fragment container whose screen changes by replace transactions: first the login, then
 * whatever the login listener puts there. On a pages error the activity swaps the login back in
 * with the same transaction.
 */
package com.meldazo.cricket_fun;

import android.os.Bundle;

import com.meldazo.cricket_app.BaseActivity;
import com.meldazo.cricket_app.fragments.FacebookLoginFragment;
import com.meldazo.cricket_app.fragments.PagesToFollowFragment;

import unnamed.LoginDoneListener;

/**
 * Shows the login screen; once the user has signed in, LoginDoneListener puts the pages to follow
 * in the same container.
 */
public class ChannelsActivity extends BaseActivity implements PagesToFollowFragment.OnChannelsErrorListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);

        // After recreation the fragment manager restores the current screen.
        if (savedInstanceState == null) {
            showLogin();
        }
    }

    private void showLogin() {
        // replace removes whatever sits in the container, so calling this again never stacks
        // screens. commit() throws IllegalStateException once the activity has saved its state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.channel_fragment_container, FacebookLoginFragment.newInstance("", "", new LoginDoneListener(this)))
                .commit();
    }

    /**
     * The pages could not be loaded for this user: back to the login screen.
     */
    @Override
    public void onChannelError() {
        showLogin();
    }
}
