package com.meldazo.cricket_fun;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;

import com.meldazo.cricket_app.models.Match;
import com.meldazo.cricket_app.utils.Consts;
import com.meldazo.cricket_app.utils.NotificationUtils;

import java.text.ParseException;
import java.util.Calendar;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class ReminderServices extends IntentService {
    /**
     * The action and extra keys must agree between startActionShowReminder and onHandleIntent.
     */
    private static final String ACTION_SHOW_REMINDER = "com.exampledev.cricket_fun.action.FOO";

    private static final String EXTRA_MATCH = "com.exampledev.cricket_fun.extra.PARAM1";

    /**
     * Builds the intent that makes this service show the reminder for the given match.
     *
     * @see IntentService
     * @param context current context for broadcasting intent.
     */
    public static Intent startActionShowReminder(Context context, Match match) {
        Intent intent = new Intent(context, ReminderServices.class);
        intent.setAction(ACTION_SHOW_REMINDER);
        // The system process fills in the alarm's extras and can't load the app's classes, so the
        // match travels as the bytes of its parcel.
        Parcel parcel = Parcel.obtain();
        match.writeToParcel(parcel, 0);
        intent.putExtra(EXTRA_MATCH, parcel.marshall());
        parcel.recycle();
        return intent;
    }

    /**
     * Schedules an alarm that shows a reminder 15 minutes before the match starts.
     *
     * @param context current context for broadcasting intent.
     * @param match passed matched which reminder is required.
     */
    public static void createReminder(Context context, Match match, boolean force) throws ParseException {
        Calendar matchStartCalendar = Calendar.getInstance();
        matchStartCalendar.setTime(Consts.FACEBOOK_DATE_FORMATTER.parse(match.getStartDate()));
        // Matches that have already started get no alarm. For a match less than 15 minutes away,
        // reminderTime is negative, so the alarm time is already in the past.
        if (!matchStartCalendar.before(Calendar.getInstance())) {
            // The request code comes from the match id, so each match has its own PendingIntent.
            // FLAG_CANCEL_CURRENT replaces an earlier alarm for the same match. A non-numeric id
            // throws NumberFormatException.
            PendingIntent pendingIntent = PendingIntent.getService(context, Math.abs(Integer.valueOf(match.getMatchid())), startActionShowReminder(context, match), PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Example: the match is at 20:00 and it is 18:00 now. Then futureInMillis = 7,200,000
            // and reminderTime = 6,300,000, so the alarm fires at 19:45.
            long futureInMillis = matchStartCalendar.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
            long reminderTime = futureInMillis - (15 * 60 * 1000);//start notifying 15 minutes before match start.
            // From KitKat on, set() may be batched and delayed, so setExact keeps the 15-minute
            // lead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderTime + System.currentTimeMillis(), pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, reminderTime + System.currentTimeMillis(), pendingIntent);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    public ReminderServices() {
        super("ReminderServices");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SHOW_REMINDER.equals(action)) {
                byte[] bytes = intent.getByteArrayExtra(EXTRA_MATCH);
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                final Match match = Match.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                showReminderNotification(match);
            }
        }
    }

    /**
     * Called with the completion of reminder time, it will show the notification to the user.
     * @param match the match to show the notification for.
     */
    private void showReminderNotification(Match match) {
        // The match must carry at least two teams, or get(1) throws.
        String challengerText = match.getTeam().get(0).getTeam() + " Vs " + match.getTeam().get(1).getTeam();
        NotificationUtils.showNotification(getApplicationContext(), challengerText, "Match starting in 15 minutes.", R.drawable.ic_stat_cricket_notification, true, new Intent(), Integer.valueOf(match.getMatchid()));
    }
}
