/*
 * Collects app-wide constants: server paths joined to BASE_URL, analytics labels, keys for bundles
 * and preferences, and shared date formatters. Nothing here is computed, apart from the
 * formatters, which are built when the class loads.
 */
package com.meldazo.cricket_app.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Consts {
    /**
     * Paths relative to BASE_URL; GET_SUBSCRIBED_PAGES ends with userId= so callers append the id
     * directly.
     */
    public static class URLs {
        public static final String SUBSCRIBE_FOR_PAGE = "favoritePageModelApi/v1/favoritePageModel";
        public static final String GET_SUBSCRIBED_PAGES = "favoritePageModelApi/v1/favoritePageModel/listPagesOfUser?userId=";
        public static final String INSERT_USER = "userModelApi/v1/userModel";

    }

    /**
     * The trailing slash is required because the URL constants start without one and are joined by
     * plain concatenation.
     */
    public static final String BASE_URL = "https://pages.example/_ah/api/";

    /**
     * Labels for analytics events, categories and the fields attached to error reports.
     */
    public static class GoogleAnalyticsConsts {

        public static final String SHARE_CLICKED_ACTION = "Share_Video";

        public static final String CLASS_NAME = "Class Name";
        public static final String TASK_NAME = "Task Name";
        public static final String RESPONSE_MESSAGE = "Response Message";
        public static final String RESPONSE_CODE = "Response Code";
        public static final String SERVER_COMMUNICATION_ERROR = "Server Communication Error";
        public static final String SUBSCRIPTION_ERROR = "Subscription Error";
        public static final String MAIL_CHIMP_SUBSCRIPTION = "Mail-chimp Subscription";
        public static final String CLICK_CATEGORY = "Click";
        public static final String SUBSCRIBING_VIA_EMAIL_ON_LOGIN_ERROR = "Email Subscription while Login Failed";
        public static final String SHARE_NEWS_ACTION = "NEWS_SHARE";

    }

    public static final String VIDEO_DATUM_KEY = "V_D_K";
    public static final String VIDEO_DATUM_ARRAY_LIST_KEY = "V_D_ArrayList";
    public static final String SELECTED_VIDEO_ITEM = "selected_item";
    public static final String MAIL_CHIMP_API_KEY = "YOUR_MAILCHIMP_API_KEY";
    /**
     * Formatters built without a Locale use the device default locale taken at class load, so
     * month names may vary. The pattern letter Z expects numeric offsets such as +0000.
     */
    public static final SimpleDateFormat FACEBOOK_DATE_FORMATTER = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ");
    /**
     * The quoted at is literal text between the date part and the 12-hour time with its AM/PM
     * marker.
     */
    public static final SimpleDateFormat UPCOMING_MATCHES_DATE_FORMATTER = new SimpleDateFormat("MMMM d, yyyy 'at' h:mm a");
    public static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Pinned to Locale.US so the abbreviated month names are always English.
     */
    public static final SimpleDateFormat MONTH_AND_YEAR_FORMATTER = new SimpleDateFormat("MMM yyyy", Locale.US);
    public static final String KEY_IS_LOGGED_IN = "is_logged_in";

    /**
     * Keys for intent extras, dialog arguments and preferences; VIDEO_RESOURCES_DATA_KEY holds the
     * raw JSON cached by GetVideoResourcesTask.
     */
    public static class Extras {
        public static final String USER_DATUM_KEY = "user_datum_key";
        public static final String USER_OBJECT_KEY = "user_object_k";
        public static final String SESSIONS_COUNTER = "session_counter";
        public static final String DIALOG_KEY = "dialog_key";
        public static final String SETTINGS_KEY = "s_key";
        public static final String CHANGE_LOG_LAYOUT_KEY = "change_log_layout_key";
        public static final String MESSAGE_KEY = "dialog_message";
        public static final String DIALOG_TITLE_KEY = "dialog_title";
        public static final String CANCEL_BUTTON_TEXT_KEY = "cancel_button_text_key";
        public static final String POSITIVE_BUTTON_TEXT = "p_button_text";
        public static final String OK_CANCEL_DIALOG_TAG = "ok_cancel_dialog_tag";
        public static final String OK_DIALOG_TAG = "ok_dialog_tag";
        public static final String VIDEO_RESOURCES_DATA_KEY = "RESOURCES_KEY";
    }
}
