/*
 * Builds and posts status-bar notifications through NotificationManager and cancels them by id.
 * initBasicBuilder sets the common fields and the optional tap target. Both showNotification
 * overloads start from it, then add lights, vibration and sound before posting, and the longer
 * overload also adds two action buttons and maximum priority. The id given to notify is the handle
 * later passed to removeNotification.
 */
package com.meldazo.cricket_app.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v7.app.NotificationCompat;

import com.meldazo.cricket_app.R;

public class NotificationUtils {

    public static void removeNotification(Context context, int notificationId) {

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Cancels only the notification posted under this id; the system does nothing for an id
        // that is not shown.
        notificationManager.cancel(notificationId);
    }


    public static NotificationCompat.Builder initBasicBuilder(Context context, String title, String text, int icon_id, boolean isAutoCancel, Intent goToActivity){

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // The large icon is decoded from the launcher drawable on every call, while icon_id sets
        // only the small icon.
        mBuilder.setSmallIcon(icon_id)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.ic_launcher))
                .setAutoCancel(isAutoCancel
                );
        if (goToActivity != null) {
            // Request code 0 with no flags means an intent that matches an earlier one under
            // Intent.filterEquals gets the existing PendingIntent back, keeping that one's
            // original extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                    goToActivity, 0);
            mBuilder.setContentIntent(contentIntent);
        }
        return mBuilder;
    }


    public static void showNotification(Context context, String title, String text,
                                        int drawable, boolean isAutoCancel, Intent goToActivity, int id) {

        NotificationCompat.Builder mBuilder = NotificationUtils.initBasicBuilder(context, title,
                text, drawable, isAutoCancel, goToActivity);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();
        // Defaults are OR-ed onto the built notification, so bits already set are kept and these
        // three are added.
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        // Posting again with an id that is already shown replaces that notification instead of
        // adding a second one.
        notificationManager.notify(id,
                notification);
    }


    public static void showNotification(Context context, String title, String text,
                                        int drawable, boolean isAutoCancel, Intent goToActivity, int id,
                                        int actionDrawable1, String actionTitle1, PendingIntent actionIntent1,
                                        int actionDrawable2, String actionTitle2, PendingIntent actionIntent2
    ) {

        NotificationCompat.Builder mBuilder = NotificationUtils.initBasicBuilder(context, title,
                text, drawable, isAutoCancel, goToActivity);

        // The two action buttons appear in the order they are added here.
        mBuilder.addAction(actionDrawable1, actionTitle1,
                actionIntent1);
        mBuilder.addAction(actionDrawable2, actionTitle2,
                actionIntent2);


        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // setPriority is called only on Jelly Bean and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder.setPriority(Notification.PRIORITY_MAX);
        }
        // The timestamp is set to 0 instead of the time of posting.
        mBuilder.setWhen(0);
        Notification notification = mBuilder.build();
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notificationManager.notify(id,
                notification);
    }


}
