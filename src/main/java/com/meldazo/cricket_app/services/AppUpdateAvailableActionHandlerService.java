/*
 * Handles the two actions of an app-update notification on the IntentService worker thread. The
 * static factories build explicit intents that carry an action and the notification id.
 * onHandleIntent stores that id in lastNotificationId, then either opens the store listing or only
 * dismisses the notification. Both paths cancel the same notification through NotificationUtils,
 * so the id must be read before either one runs.
 */
package com.meldazo.cricket_app.services;

import android.app.IntentService;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meldazo.cricket_app.utils.NotificationUtils;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AppUpdateAvailableActionHandlerService extends IntentService {
    private static final String ACTION_UPDATE = "update";
    private static final String ACTION_LATER = "later";
    //Notification id
    private int lastNotificationId;

    /**
     * Only builds the intent; the caller must deliver it to start the service. actionTaken and
     * notificationId travel as int extras.
     */
    public static Intent startActionUpdateNow(Context context, int actionTaken, int notificationId) {
        Intent intent = new Intent(context, AppUpdateAvailableActionHandlerService.class);
        intent.setAction(ACTION_UPDATE);
        intent.putExtra("ACTION_TAKEN_KEY", actionTaken);
        intent.putExtra("Extra_noti_Id", notificationId);
        return intent;
    }

    public static Intent startActionUpdateLater(Context context, int actionTaken, int notificationId) {
        Intent intent = new Intent(context, AppUpdateAvailableActionHandlerService.class);
        intent.setAction(ACTION_LATER);
        intent.putExtra("ACTION_TAKEN_KEY", actionTaken);
        intent.putExtra("Extra_noti_Id", notificationId);
        return intent;
    }

    public AppUpdateAvailableActionHandlerService() {
        super("AppUpdateAvailableActionHandlerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Stored before dispatch because both handlers read this field; a missing extra gives
            // 0.
            lastNotificationId = intent.getIntExtra("Extra_noti_Id", 0);
            // Actions other than update and later, including a null action, fall through and do
            // nothing.
            if (ACTION_UPDATE.equals(action)) {
                openPlayStore();
            } else if (ACTION_LATER.equals(action)) {
                //Remove notification;
                dismissNotification();
            }
        }
    }

    private void openPlayStore() {
        //Remove notification;
        NotificationUtils.removeNotification(getApplicationContext(), lastNotificationId);
        // The market scheme opens the store app; if no activity handles it,
        // ActivityNotFoundException switches to the web listing.
        try {
            String marketUrl = "market://" + "details?id=com.example.cricket_fun";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            // Needed because startActivity is called from a service rather than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            String webUrl = "https://play.google.com/store/apps/" + "details?id=com.example.cricket_fun";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void dismissNotification() {
        NotificationUtils.removeNotification(getApplicationContext(), lastNotificationId);
    }
}
