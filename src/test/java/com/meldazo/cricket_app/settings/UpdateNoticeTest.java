/*
 * Posts an update notification with two actions whose PendingIntents target
 * AppUpdateAvailableActionHandlerService. Each action's saved intent is then replayed through a
 * Robolectric-built IntentService. Both actions must remove the notification, and only the first
 * must open a store page. The notification is posted afresh before each test and read back from
 * the shadow NotificationManager by its ID.
 */
package com.meldazo.cricket_app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.services.AppUpdateAvailableActionHandlerService;
import com.meldazo.cricket_app.utils.NotificationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The update notice with its two actions, and what the service does for each. */
@RunWith(RobolectricTestRunner.class)
public class UpdateNoticeTest {
    /**
     * Notification ID used both to post and to look up the notice; it is also passed into both
     * service intents.
     */
    private static final int ID = 7;
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void showNotice() {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The distinct request codes 1 and 2 keep the two PendingIntents apart, since
        // PendingIntents with equal intents and request codes are matched as one.
        PendingIntent now = PendingIntent.getService(app, 1,
                AppUpdateAvailableActionHandlerService.startActionUpdateNow(app, 1, ID), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent later = PendingIntent.getService(app, 2,
                AppUpdateAvailableActionHandlerService.startActionUpdateLater(app, 2, ID), PendingIntent.FLAG_IMMUTABLE);
        NotificationUtils.showNotification(app, "Update available", "A new version is out",
                R.drawable.ic_stat_cricket_notification, true, null, ID,
                R.drawable.ic_stat_cricket_notification, "Update now", now,
                R.drawable.ic_stat_cricket_notification, "Later", later);
    }

    private void runAction(int index) {
        Notification notice = notifications.getNotification(ID);
        // The shadow gives back the intent stored in the action's PendingIntent, which is handed
        // straight to the service instead of sending the PendingIntent.
        Intent intent = shadowOf(notice.actions[index].actionIntent).getSavedIntent();
        // handleIntent runs the service's onHandleIntent on this thread, so its effects can be
        // asserted right after.
        Robolectric.buildIntentService(AppUpdateAvailableActionHandlerService.class, intent).handleIntent();
    }

    @Test
    public void updateNowRemovesTheNoticeAndOpensTheStorePage() {
        Notification notice = notifications.getNotification(ID);
        assertEquals(2, notice.actions.length);
        assertEquals("Update now", notice.actions[0].title.toString());
        assertEquals("Later", notice.actions[1].title.toString());

        runAction(0);

        assertNull(notifications.getNotification(ID));
        // The store intent is started from the application context, so it is read from the
        // application's shadow.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.cricket_fun", store.getDataString());
    }

    @Test
    public void laterOnlyRemovesTheNotice() {
        runAction(1);

        assertNull(notifications.getNotification(ID));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
