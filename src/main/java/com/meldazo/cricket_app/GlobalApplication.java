/*
 * Application object that creates analytics trackers on demand and caches one per TrackerName, and
 * maps team names from the matches feed to flag drawables. getTracker is synchronized so that two
 * first calls for the same key never build two trackers.
 */
package com.meldazo.cricket_app;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: keeps one analytics tracker per TrackerName for the whole app.
 */
public class GlobalApplication extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Filled only by getTracker, and entries are never removed, so each tracker lives as long as
     * the process.
     */
    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker("YOUR_ANALYTICS_TRACKING_ID"));
        }
        return mTrackers.get(trackerId);
    }

    /**
     * The flag drawable for a team name as the matches feed spells it; other teams get a plain one.
     */
    public static int getFlagId(String teamName) {
        // The switch compares with String.equals, so the name must match exactly, case and spacing
        // included: "india" falls through to flag_default. A null teamName throws
        // NullPointerException.
        switch (teamName) {
            case "India":
                return R.drawable.flag_india;
            case "Australia":
                return R.drawable.flag_australia;
            case "England":
                return R.drawable.flag_england;
            case "Pakistan":
                return R.drawable.flag_pakistan;
            case "South Africa":
                return R.drawable.flag_south_africa;
            case "New Zealand":
                return R.drawable.flag_new_zealand;
            case "Sri Lanka":
                return R.drawable.flag_sri_lanka;
            case "West Indies":
                return R.drawable.flag_west_indies;
            case "Bangladesh":
                return R.drawable.flag_bangladesh;
            case "Zimbabwe":
                return R.drawable.flag_zimbabwe;
            case "Afghanistan":
                return R.drawable.flag_afghanistan;
            case "Ireland":
                return R.drawable.flag_ireland;
            default:
                return R.drawable.flag_default;
        }
    }
}
