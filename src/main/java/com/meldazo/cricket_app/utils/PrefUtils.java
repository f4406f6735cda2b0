/*
 * Persists user and app settings in SharedPreferences across three stores: booleans such as the
 * premium flag go to "PREMIUM_PREFS", strings to "app_prefs", and integers to the default
 * preferences, so a key is found only through the matching getter. Facebook user data is kept both
 * as the raw JSON and as separate fields taken from it. Writes use apply(), which updates memory
 * at once and saves to disk in the background.
 */
package com.meldazo.cricket_app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.meldazo.cricket_app.models.FacebookUserModel;

public class PrefUtils {

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("PREMIUM_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean(key, value);
        spe.apply();
    }

    public static final String IS_PREMIUM_KEY = "is_pro_user";

    public static void saveFirstName(Context context, String firstName) {
        PrefUtils.saveString(context, USER_FIRST_NAME_KEY, firstName);
    }

    public static String getFirstName(Context context) {
        return PrefUtils.getString(context, USER_FIRST_NAME_KEY, "");
    }


    /**
     * Call with the user's JSON. The raw string is saved first, then parsed with Gson to fill the
     * picture URL, first name, id and email keys that the getters read.
     */
    public static void saveFacebookUser(Context context, String fbUser) {
        saveString(context, FACEBOOK_USER_KEY, fbUser);
        Gson gson = new Gson();
        FacebookUserModel facebookUserModel = gson.fromJson(fbUser, FacebookUserModel.class);
        // With no picture object the saved URL is "", so getProfilePictureUrl returns "" just as
        // it does when nothing was saved.
        String imageUrl = "";
        if (facebookUserModel.getPicture() != null) {
            imageUrl = facebookUserModel.getPicture().getData().getUrl();
        }
        saveProfilePictureUrl(context, imageUrl);
        // A null first name or id is passed through; putString with null removes the key, so the
        // getter falls back to "".
        saveFirstName(context, facebookUserModel.getFirstName());
        saveUserId(context, facebookUserModel.getId());
        // A missing email is stored as "" rather than null.
        saveEmail(context, facebookUserModel.getEmail()!=null?facebookUserModel.getEmail():"");
    }

    private static void saveEmail(Context context, String email) {

        PrefUtils.saveString(context, USER_EMAIL_KEY, email);

    }

    public static String getEmail(Context context) {

        return PrefUtils.getString(context, USER_EMAIL_KEY, "");

    }

    private static void saveUserId(Context context, String userId) {
        PrefUtils.saveString(context, USER_ID_KEY, userId);
    }

    public static String getUserId(Context context) {
        return PrefUtils.getString(context, USER_ID_KEY, "");
    }

    public static FacebookUserModel getFacebookUser(Context context) {
        Gson gson = new Gson();
        String facebookUserString = PrefUtils.getString(context, FACEBOOK_USER_KEY, "");
        // Returns null when no user has been saved, because the getter's default is "".
        return facebookUserString.equals("") ? null : gson.fromJson(facebookUserString, FacebookUserModel.class);
    }

    public static void saveProfilePictureUrl(Context context, String imageUrl) {
        PrefUtils.saveString(context, PROFILE_PICTURE_KEY, imageUrl);
    }

    public static String getProfilePictureUrl(Context context) {
        return PrefUtils.getString(context, PROFILE_PICTURE_KEY, "");
    }

    private static final String FACEBOOK_USER_KEY = "facebook_user_key";
    private static final String PROFILE_PICTURE_KEY = "profile_picture_url";
    private static final String USER_ID_KEY = "user_id_key";
    private static final String USER_FIRST_NAME_KEY = "first_name_key";

    private static final String USER_EMAIL_KEY = "user_email_key";

    public static void saveString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        spe.putString(key, value);
        spe.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    /**
     * Reads the same store and key that setIsPremiumUser writes, and returns false until the flag
     * is first set.
     */
    public static boolean isPremiumUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PREMIUM_PREFS", Context.MODE_PRIVATE);
        return sp.getBoolean(IS_PREMIUM_KEY, false);
    }

    public static void setIsPremiumUser(Context context, boolean isPro) {
        saveBoolean(context, IS_PREMIUM_KEY, isPro);
    }


    /**
     * value is unboxed for putInt, so it must not be null.
     */
    public static void saveInteger(Context context, String key, Integer value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor spe = sp.edit();
        spe.putInt(key, value);
        spe.apply();
    }

    public static int getInteger(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // An unsaved key reads as 0, the same as a saved 0.
        return sp.getInt(key, 0);
    }
}
