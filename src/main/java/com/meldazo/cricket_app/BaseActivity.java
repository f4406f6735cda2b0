/*
 * Base screen for the app's activities: it hides the soft keyboard, plays custom open and close
 * animations, and reports each start and stop to Google Analytics. The started flag is 1 between
 * onStart and onStop, which is what isActive reads. The sendEvent, sendAction, sendNewsShareAction
 * and sendScreenName helpers all fetch the same app tracker from the application object and send
 * one hit each. Because they cast getApplication() to GlobalApplication, every helper needs the
 * manifest's application class to be GlobalApplication, or the cast throws ClassCastException.
 */
package com.meldazo.cricket_app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldazo.cricket_app.utils.PrefUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * Starts at 0, set to 1 in onStart and back to 0 in onStop, so isActive is true only while the
     * screen is started.
     */
    private int started;
    public boolean isActive(){
        return started == 1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens, even if a text field takes focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Enter animation; onPause applies the matching exit pair.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    /**
     * Builds an event with category, action and label and sends it through the shared app tracker.
     */
    public void sendEvent(String category , String action, String label) {
        ((GlobalApplication) getApplication()).getTracker(
                GlobalApplication.TrackerName.APP_TRACKER).send(
                new HitBuilders.EventBuilder().setCategory(category)
                        .setAction(action).setLabel(label).build());
    }

    /**
     * Same as the three-argument version but with no label.
     */
    protected void sendEvent(String category, String action) {
        ((GlobalApplication) getApplication()).getTracker(
                GlobalApplication.TrackerName.APP_TRACKER).send(
                new HitBuilders.EventBuilder().setCategory(category)
                        .setAction(action).build());
    }

    /**
     * Sends an event that carries only a category.
     */
    protected void sendEvent(String category) {
        ((GlobalApplication) getApplication()).getTracker(
                GlobalApplication.TrackerName.APP_TRACKER).send(
                new HitBuilders.EventBuilder().setCategory(category).build());
    }


    /**
     * Sends an event that carries only an action, with no category or label.
     */
    protected void sendAction(String action) {
        Tracker tracker = ((GlobalApplication) getApplication()).getTracker(
                GlobalApplication.TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.EventBuilder().setAction(action).build());

    }

    protected void sendNewsShareAction(String title){
        Tracker tracker = ((GlobalApplication) getApplication()).getTracker(
                GlobalApplication.TrackerName.APP_TRACKER);
        // The label joins first name, user id and title, for example "Sam", "42" and "Final" give
        // "Sam(42) shared news: Final".
        String lable=PrefUtils.getFirstName(getApplicationContext())+"("+PrefUtils.getUserId(getApplicationContext())+") shared news: "+title;
        tracker.send(new HitBuilders.EventBuilder()
                .setLabel(lable)
                .setAction("NEWS_SHARE").build());
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Start and stop reports are paired so Analytics can time how long the screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        started=1;
    }


    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        started=0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when finishing, so any screen placed on top also uses this
        // exit animation pair.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * setScreenName stays on the tracker, so later hits from that tracker also carry this screen
     * name until it is changed.
     */
    public void sendScreenName(String screenName){
        Tracker tracker = ((GlobalApplication) getApplication()).getTracker(
                GlobalApplication.TrackerName.APP_TRACKER);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


}
