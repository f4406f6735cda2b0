/*
 * Launcher screen: it shows the welcome layout and posts WelcomeNavigateRunnable to the main
 * thread to run after WELCOME_DELAY_MILLIS, which is 1500 ms.
 */
package com.meldazo.cricket_app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import unnamed.WelcomeNavigateRunnable;

/**
 * The launcher: shows the welcome screen for a moment, then opens the main screen.
 */
public class WelcomeActivity extends BaseActivity {

    public static final int WELCOME_DELAY_MILLIS = 1500;

    public Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        new Handler().postDelayed(new WelcomeNavigateRunnable(this), WELCOME_DELAY_MILLIS);
    }
}
