/*
 * Main screen: it builds a six-entry navigation drawer on the toolbar, hands entry clicks to
 * DrawerItemClickListener, and while started listens for the local ACTION_DEEP_LINK broadcast
 * through AppInviteReceiver. Static accessors let those helper classes reach the action bar, the
 * drawer and the signed-in flag, and the flag decides whether the options menu offers the
 * pages-to-follow screen.
 */
package com.meldazo.cricket_app;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.meldazo.cricket_fun.AllPagesActivity;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

import unnamed.AppInviteReceiver;
import unnamed.DrawerItemClickListener;

/**
 * The main screen: a toolbar, the drawer and the container that the drawer's screens go into.
 */
public class MainActivity extends BaseActivity {

    /**
     * Local broadcast that carries an app-invite referral to this screen.
     */
    public static final String ACTION_DEEP_LINK = "com.meldazo.cricket_app.DEEP_LINK";

    private Drawer.Result drawerResult;
    /**
     * Read only in onCreateOptionsMenu, so a change made through setLoggedIn shows once the
     * options menu is built again.
     */
    private boolean loggedIn;
    private AppInviteReceiver appInviteReceiver;

    /**
     * Static bridges for the outside listener and receiver classes, which cannot reach the private
     * fields directly.
     */
    public static ActionBar getActionBarRef(MainActivity activity) {
        return activity.getSupportActionBar();
    }

    public static void setLoggedIn(MainActivity activity, boolean loggedIn) {
        activity.loggedIn = loggedIn;
    }

    public static Drawer.Result getDrawerResult(MainActivity activity) {
        return activity.drawerResult;
    }

    /**
     * Starts the main screen again with the invite's referral intent.
     */
    public static void launchDeepLink(MainActivity activity, Intent intent) {
        // The copy keeps the incoming action, data and extras; only its target changes to
        // MainActivity.
        activity.startActivity(new Intent(intent).setClass(activity, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Identifiers 102 to 108 are what the click listener receives. withFireOnInitialOnClick
        // makes the drawer fire the click for its initially selected item during build, so the
        // first screen loads without a tap.
        drawerResult = new Drawer()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.highlights_videos).withIdentifier(102),
                        new PrimaryDrawerItem().withName(R.string.news).withIdentifier(103),
                        new PrimaryDrawerItem().withName(R.string.upcoming_matches).withIdentifier(108),
                        new PrimaryDrawerItem().withName(R.string.setting).withIdentifier(104),
                        new PrimaryDrawerItem().withName(R.string.send_feedback).withIdentifier(105),
                        new PrimaryDrawerItem().withName(R.string.invite_facebook_friends).withIdentifier(106))
                .withOnDrawerItemClickListener(new DrawerItemClickListener(this))
                .withFireOnInitialOnClick(true)
                .withSavedInstance(savedInstanceState)
                .build();

        appInviteReceiver = new AppInviteReceiver(this);
    }

    /**
     * While signed in, the menu offers the pages to follow.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (loggedIn) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_pages_to_follow) {
            startActivity(new Intent(this, AllPagesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the receiver only hears invites while the
        // screen is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(appInviteReceiver, new IntentFilter(ACTION_DEEP_LINK));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(appInviteReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer writes its selection into the bundle before the superclass saves the rest;
        // withSavedInstance in onCreate reads it back.
        super.onSaveInstanceState(drawerResult.saveInstanceState(outState));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // closed.
        if (drawerResult != null && drawerResult.isDrawerOpen()) {
            drawerResult.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
