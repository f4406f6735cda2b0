/*
 * Holds app-wide constant strings, mostly keys and labels, plus one shared date formatter.
 */
package com.meldazo.cricket_app.utils;

import java.text.SimpleDateFormat;

public class MyConstants {

    public static final String IN_APP_PURCHASE_PUBLIC_KEY = "YOUR_IN_APP_PURCHASE_PUBLIC_KEY";
    public static final String SKU_REMOVE_ALL_KINDS_OF_APPS = "remove_ads";

    public static final String IS_WIFI_ALLOWED_KEY = "wifi";
    public static final String IS_MOBILE_ALLOWED_KEY = "mobile";
    /**
     * The pattern yields text like "14:05 Tue Mar " with a trailing space, using the default
     * locale; all callers share this one instance.
     */
    public static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("HH:mm EEE MMM ");
    public static final String VIDEO_VIEW_COUNTER_KEY = "vc_counter_key";

    public static final String VIDEOS_LIST_KEY = "video_list";
    public static final String ARE_ADS_REMOVED_KEY = "ads_removed_key";
    public static final String FACEBOOK_ACCESS_TOKEN = "FB_ACCESS_TOKEN";
    public static final String IS_WELCOME_SHOWN = "first";

    /**
     * Groups string labels for analytics event categories and the single click action.
     */
    public static class GoogleAnalyticsConsts{

        public static final String EMAIL_SUBSCRIPTION_CATEGORY = "EMAIL_SUBSCRIPTION_CATEGORY";
        public static final String CATEGORY_LIST_ITEM = "LIST_ITEM";
        public static final String CATEGORY_GRID_ITEM = "GRID_ITEM";
        public static final String CATEGORY_BUTTON_CLICK = "BUTTON";
        public static final String ACTION_CLICK = "CLICK";
        public static final String CATEGORY_MENU_ITEM = "MENU_ITEM";
        public static final String CATEGORY_NAVIGATION_ITEM = "NAVIGATION_ITEM";

    }


}
