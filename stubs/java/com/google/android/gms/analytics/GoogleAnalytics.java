// Stand-in for Google Analytics' GoogleAnalytics: hands out Trackers (newTracker) and notes which
// activities reported their start and not yet their stop. No network; one instance per
// application.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context appContext;
    private final List<Activity> startedActivities = new ArrayList<>();

    private GoogleAnalytics(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the instance, where the real getInstance always
        // hands back one singleton.
        if (instance == null || instance.appContext != appContext) {
            instance = new GoogleAnalytics(appContext);
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public void reportActivityStart(Activity activity) {
        startedActivities.add(activity);
    }

    public void reportActivityStop(Activity activity) {
        startedActivities.remove(activity);
    }

    /** The activities between reportActivityStart and reportActivityStop, in start order. */
    public List<Activity> getStartedActivities() {
        return new ArrayList<>(startedActivities);
    }
}
