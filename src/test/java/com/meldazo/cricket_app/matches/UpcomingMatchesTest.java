/*
 * Drives the upcoming-matches screen under Robolectric against a StandInServer and reads back what
 * a user would see: list rows, calendar day cells and their dot spans, the toolbar subtitle,
 * dialogs, scheduled alarms and notifications. openMatches starts the server and hosts the screen,
 * and openLoaded then blocks in waitFor, which pumps the main looper until a view condition holds.
 * The helpers locate views by walking the view tree. pick and menu perform a click and then
 * advance the looper clock so that posted and delayed work runs before anything is asserted. Each
 * test sets server and activity, and stopServer stops whichever server is left at the end,
 * including the one a test restarts.
 */
package com.meldazo.cricket_app.matches;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.UpcomingMatchesFragment;
import com.meldazo.cricket_app.fragments.UpcomingMatchesTabletFragment;
import com.meldazo.cricket_app.tasks.GetUpComingMatchesTask;
import com.meldazo.cricket_app.utils.Consts;
import com.meldazo.cricket_fun.ReminderServices;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Upcoming matches and their reminders from the stand-in server's YQL table, hosted as drawer item 108 hosts it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class UpcomingMatchesTest {
    /**
     * The served folder for the loaded tests: two matches today, a third three days on, five in
     * all, with match days today, tomorrow and three days on, as the assertions below show.
     */
    static final File DATA = new File("src/test/resources/matches/data");

    private StandInServer server;
    private MainActivity activity;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Each round runs the looper's due tasks without moving its clock, then sleeps 20 ms of real
     * time so that network threads can post their answers. fail throws, which ends the loop once
     * 10 s of wall-clock time have passed.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The extra 2 s of looper time lets delayed posts that follow the awaited change, such as
        // decorations and layout passes, finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Starts the main screen and puts the matches screen in its container, as the drawer does. */
    private void openMatches(File data) {
        // The server is started before the screen is added because the screen begins loading as
        // soon as it is opened; no other call is needed before the matches appear.
        server = StandInServer.start(data);
        activity = Hosts.startMain();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new UpcomingMatchesFragment()).commit();
        // Runs the queued commit, so the screen's views exist before any helper looks them up by
        // id.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openLoaded() throws InterruptedException {
        openMatches(DATA);
        // Rows and dots are awaited together, so callers can assert on either one at once.
        waitFor("the matches and the dots", () -> !shownMatches().isEmpty() && hasDot(day(0)));
    }

    /**
     * Calendar.add rolls across month and year ends, so day(1) taken on the last day of a month
     * gives the first day of the next month.
     */
    static CalendarDay day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, fromToday);
        return CalendarDay.from(calendar);
    }

    /** "Team1 v Team2" for each row the list shows. */
    private List<String> shownMatches() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.events_recyclerview);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows that are being animated out have no adapter position; skipping them keeps a row
            // from being counted twice while the list changes.
            if (list.getChildAdapterPosition(row) != RecyclerView.NO_POSITION) {
                shown.add(text(row, R.id.team_name1_tv) + " v " + text(row, R.id.team_name2_tv));
            }
        }
        return shown;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Returns every cell in the calendar's tree for the date, because there can be more than one:
     * pick clicks the visible one, and hasDot accepts any of them.
     */
    private List<CheckedTextView> dayViews(CalendarDay date) {
        List<CheckedTextView> found = new ArrayList<>();
        collectDays(activity.findViewById(R.id.calendarView), date, found);
        return found;
    }

    private static void collectDays(View view, CalendarDay date, List<CheckedTextView> found) {
        // Cells are matched by simple class name and their getDate is called by reflection. The
        // result is compared through CalendarDay.equals, and a reflection failure becomes an
        // AssertionError, so the test fails instead of skipping the cell.
        if (view.getClass().getSimpleName().equals("DayView")) {
            try {
                Method getDate = view.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                if (date.equals(getDate.invoke(view))) {
                    found.add((CheckedTextView) view);
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDays(((ViewGroup) view).getChildAt(i), date, found);
            }
        }
    }

    private boolean hasDot(CalendarDay date) {
        for (CheckedTextView dayView : dayViews(date)) {
            CharSequence label = dayView.getText();
            // A decorated day carries a DotSpan somewhere in its label text; a plain String label
            // counts as no dot.
            if (label instanceof Spanned && ((Spanned) label).getSpans(0, label.length(), DotSpan.class).length > 0) {
                return true;
            }
        }
        return false;
    }

    private void pick(CalendarDay date) {
        for (CheckedTextView dayView : dayViews(date)) {
            // Only a visible cell is clicked. Reaching the end of the list without one fails the
            // test.
            if (dayView.getVisibility() == View.VISIBLE) {
                dayView.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                return;
            }
        }
        fail("no day cell for " + date);
    }

    private Toolbar toolbar() {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private String subtitle() {
        return String.valueOf(toolbar().getSubtitle());
    }

    private void menu(int id) {
        // Fires the item as a tap would, then gives the screen 2 s of looper time to redraw.
        toolbar().getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String month(CalendarDay date) {
        // The subtitle's month part, a three-letter month and a four-digit year, fixed to the US
        // locale so that the expected text does not depend on the machine's locale.
        return new java.text.SimpleDateFormat("MMM yyyy", java.util.Locale.US).format(date.getDate());
    }

    @Test
    public void showsTodaysMatchesDotsTheMatchDaysAndFollowsThePickedDay() throws Exception {
        openLoaded();

        // Today's two matches; the dots appear on today, tomorrow and three days on, and on no
        // other day from yesterday through four days on.
        assertEquals(2, shownMatches().size());
        assertTrue(shownMatches().contains("England v India"));
        assertTrue(shownMatches().contains("Pakistan v Sri Lanka"));
        assertEquals(month(day(0)) + " (2 Matches)", subtitle());
        for (int d = -1; d <= 4; d++) {
            assertEquals("dot on day " + d, d == 0 || d == 1 || d == 3, hasDot(day(d)));
        }

        pick(day(3));
        assertEquals(1, shownMatches().size());
        assertEquals("Sri Lanka v Pakistan", shownMatches().get(0));
        // The subtitle follows the picked day's month, which differs from today's when three days
        // on crosses a month end.
        assertEquals(month(day(3)) + " (1 Matches)", subtitle());
    }

    @Test
    public void aDayWithoutMatchesShowsTheEmptyTextAndTodayComesBack() throws Exception {
        openLoaded();

        // Two days on has no matches, so the list is empty and the empty text shows with a count
        // of 0.
        pick(day(2));
        assertTrue(shownMatches().isEmpty());
        TextView empty = (TextView) activity.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No Match on this day.\nEnjoy watching Highlights.", empty.getText().toString());
        assertEquals(month(day(2)) + " (0 Matches)", subtitle());

        // Going through the list view first shows that go-to-today restores the calendar as well
        // as hiding the empty text and showing today's matches.
        menu(R.id.action_view_as_list);
        menu(R.id.action_go_to_today);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendarView).getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(2, shownMatches().size());
    }

    @Test
    public void listViewShowsEveryMatchAndSearchKeepsATeamsMatches() throws Exception {
        openLoaded();

        menu(R.id.action_view_as_list);
        // The list view hides the calendar, shows all five matches and drops the month from the
        // subtitle.
        assertEquals(View.GONE, activity.findViewById(R.id.calendarView).getVisibility());
        assertEquals(5, shownMatches().size());
        assertEquals("5 Matches", subtitle());

        SearchView search = (SearchView) toolbar().getMenu().findItem(R.id.action_search).getActionView();
        // The query is not submitted, so filtering runs on the text change. The lowercase "india"
        // matching "India" shows that the filter ignores case.
        search.setQuery("india", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, shownMatches().size());
        for (String match : shownMatches()) {
            assertTrue(match, match.contains("India"));
        }

        // An empty query restores all five rows.
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(5, shownMatches().size());

        menu(R.id.action_go_to_today);
        assertEquals(2, shownMatches().size());
        assertEquals(month(day(0)) + " (2 Matches)", subtitle());
    }

    @Test
    public void anErrorOffersRetryAndARetryLoadsTheMatchesOnce() throws Exception {
        openMatches(new File("src/test/resources/matches/no-such-folder"));
        waitFor("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Something went Wrong", String.valueOf(shadowOf(dialog).getTitle()));
        // The empty view stays hidden, so a failed load is not presented as a day without matches.
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        server.stop();
        // The new server on DATA is up before Retry is clicked, so the repeated request gets the
        // matches.
        server = StandInServer.start(DATA);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the matches after retry", () -> !shownMatches().isEmpty());
        assertFalse(dialog.isShowing());
        assertEquals(2, shownMatches().size());

        menu(R.id.action_view_as_list);
        assertEquals(5, shownMatches().size());

        // A second answer, as another Retry brings, replaces the matches instead of adding to them.
        UpcomingMatchesFragment fragment = (UpcomingMatchesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The screen's own request is queued again. When its answer arrives the screen returns to
        // today's two rows, and the list view still holds five rows, not ten.
        UpcomingMatchesFragment.getRequestQueue(fragment).add(UpcomingMatchesFragment.getMatchesRequest(fragment));
        waitFor("the second answer", () -> shownMatches().size() == 2);
        menu(R.id.action_view_as_list);
        assertEquals(5, shownMatches().size());
    }

    @Test
    public void anAnswerThatIsNotTheMatchesJsonIsAnError() throws Exception {
        openMatches(new File("src/test/resources/matches/malformed"));
        waitFor("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Something went Wrong", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));

        List<Object> results = new ArrayList<>();
        // The task is run directly, and its callback receives null for an answer it cannot read.
        // waitFor pumps the main looper, where the result is delivered.
        new GetUpComingMatchesTask(RuntimeEnvironment.getApplication(), null, 0, "", results::add).execute();
        waitFor("the task", () -> !results.isEmpty());
        assertNull(results.get(0));
    }

    /** A reminder per loaded match still to start, 15 minutes before its start; firing one notifies. Today's two began at midnight. */
    @Test
    public void everyMatchStillToStartGetsAReminderThatNotifies() throws Exception {
        openLoaded();

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // Three alarms: five matches, less today's two, which have already begun.
        assertEquals(3, scheduled.size());
        // The match three days on starts at 09:30 UTC. Its alarm is the latest one and is due 15 ×
        // 60 × 1000 = 900000 ms earlier, checked within a one-minute tolerance.
        long start = Consts.FACEBOOK_DATE_FORMATTER.parse(LocalDate.now().plusDays(3) + "T09:30:00+0000").getTime();
        ShadowAlarmManager.ScheduledAlarm lastMatch = Collections.max(scheduled);
        assertEquals(start - 15 * 60 * 1000, lastMatch.getTriggerAtMs(), 60 * 1000);

        shadowOf(alarms).fireAlarm(lastMatch);
        // The alarm's intent passes through the system process, which can't load the app's classes.
        Parcel parcel = Parcel.obtain();
        shadowOf(activity.getApplication()).getNextStartedService().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent started = Intent.CREATOR.createFromParcel(parcel);
        // The parent-less class loader sees only bootstrap classes, so the service must read the
        // reminder from extras that hold no app-defined types.
        started.setExtrasClassLoader(new ClassLoader(null) {});
        // handleIntent runs the service's work at once. The notification title joins the team
        // names with "Vs", unlike the list rows.
        Robolectric.buildIntentService(ReminderServices.class, started).handleIntent();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(6005);
        assertEquals("Sri Lanka Vs Pakistan", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Match starting in 15 minutes.", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void theTabletScreenOpensWithItsLayout() {
        // Runs without a server. The class-wide tall-screen qualifier applies here, and isShown
        // needs the views and all of their ancestors to be visible.
        activity = Hosts.startMain();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new UpcomingMatchesTabletFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.calendarView).isShown());
        assertTrue(activity.findViewById(R.id.events_recyclerview).isShown());
    }
}
