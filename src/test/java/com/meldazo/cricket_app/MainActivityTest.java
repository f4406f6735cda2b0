/*
 * Robolectric tests of the main screen: drawer navigation and titles, the hand-off from the
 * welcome screen, deep-link broadcasts, analytics hits and the no-network dialog. Each test runs
 * against a server started over the test data folder and with no signed-in access token, so state
 * does not leak between tests. Waits mix main-looper idling with short real sleeps, because some
 * work finishes on other threads.
 */
package com.meldazo.cricket_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.widget.TextView;

import com.facebook.AccessToken;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.meldazo.cricket_app.fragments.CricketNewsFragment;
import com.meldazo.cricket_app.fragments.FacebookLoginFragment;
import com.meldazo.cricket_app.fragments.HighlightsTabsFragment;
import com.meldazo.cricket_app.fragments.SendFeedbackFragment;
import com.meldazo.cricket_app.fragments.SettingsFragment;
import com.meldazo.cricket_app.fragments.UpcomingMatchesFragment;
import com.meldazo.cricket_app.tasks.BaseAsyncTask;
import com.meldazo.cricket_fun.AllPagesActivity;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInServer server;

    @Before
    public void setUp() {
        // Clearing the token before anything starts makes every test begin signed out.
        AccessToken.setCurrentAccessToken(null);
        server = StandInServer.start(new File("src/test/resources/main/data"));
    }

    @After
    public void tearDown() {
        // The server is stopped and the token cleared again, and @After runs even when a test
        // fails, so the next test starts from the same state.
        server.stop();
        AccessToken.setCurrentAccessToken(null);
    }

    private static void idleUntil(MainActivity main, Class<? extends Fragment> screen) throws InterruptedException {
        // Up to 500 rounds of idling and 20 ms sleeps, about 10 s, then the assert. The loop stops
        // on any instance, but the assert needs the exact class, so a subclass would fail.
        for (int i = 0; i < 500 && !screen.isInstance(shown(main)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(screen, shown(main).getClass());
    }

    private static Fragment shown(MainActivity main) {
        // The fragment now in the activity's container, or null when there is none.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void click(MainActivity main, int identifier) {
        // The second argument fires the drawer's selection listener as a user tap would. Idling
        // then runs the main-looper work that the selection started.
        MainActivity.getDrawerResult(main).setSelectionByIdentifier(identifier, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachDrawerItemSetsItsTitleAndShowsItsScreen() throws Exception {
        // setUp left the user signed out, so the Highlights slot shows the login screen while the
        // title already reads Highlights.
        MainActivity main = startMain();
        idleUntil(main, FacebookLoginFragment.class);
        assertEquals("Highlights", MainActivity.getActionBarRef(main).getTitle());

        // Each row holds a drawer identifier, the expected action bar title and the expected
        // screen class. The unchecked cast below relies on the third entry being a Fragment class.
        Object[][] items = {{103, "News", CricketNewsFragment.class}, {104, "Settings", SettingsFragment.class},
                {105, "Send feedback", SendFeedbackFragment.class}, {108, "Upcoming matches", UpcomingMatchesFragment.class}};
        for (Object[] item : items) {
            click(main, (Integer) item[0]);
            idleUntil(main, (Class<? extends Fragment>) item[2]);
            assertEquals(item[1], MainActivity.getActionBarRef(main).getTitle());
        }

        // Item 106 opens no screen. Only the alert dialog it shows, and that dialog's message, are
        // checked.
        click(main, 106);
        assertEquals("https://fb.me/YOUR_APP_LINK_ID", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Going back to item 102 while signed out brings back the login screen, and the options
        // menu stays empty.
        click(main, 102);
        idleUntil(main, FacebookLoginFragment.class);
        Menu signedOut = new RoboMenu(main);
        main.onCreateOptionsMenu(signedOut);
        assertEquals(0, signedOut.size());

        // Pressing the login button signs in. The same slot then shows the highlights tabs, and
        // the menu gains the pages-to-follow item, which starts AllPagesActivity.
        shown(main).getView().findViewById(R.id.facebook_login_button).performClick();
        idleUntil(main, HighlightsTabsFragment.class);
        Menu signedIn = new RoboMenu(main);
        main.onCreateOptionsMenu(signedIn);
        main.onOptionsItemSelected(signedIn.findItem(R.id.action_pages_to_follow));
        assertEquals(AllPagesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Unlike Hosts.startMain, this returns right after setup and waits for nothing, so tests using
     * it must not depend on the first screen having loaded.
     */
    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void welcomeScreenOpensTheMainScreenWithItsDrawer() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("Welcome to Cricket", ((TextView) welcome.findViewById(R.id.welcome_text)).getText().toString());
        // Nothing is started before the delay has passed.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // Advances the looper clock by exactly the welcome delay, so the delayed start runs
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WELCOME_DELAY_MILLIS));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen finishes itself once it has started the main screen.
        assertTrue(welcome.isFinishing());

        // Built from the very intent the welcome screen sent, so the hand-off is checked end to
        // end.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(MainActivity.getActionBarRef(main).isShowing());
        List<String> items = new ArrayList<String>();
        for (IDrawerItem item : MainActivity.getDrawerResult(main).getDrawerItems()) {
            // Every drawer item is cast to Nameable. The resulting list gives identifier and name
            // in drawer order, where 108 sits between 103 and 104.
            items.add(item.getIdentifier() + " " + main.getString(((Nameable) item).getNameRes()));
        }
        assertEquals("[102 Highlights, 103 News, 108 Upcoming matches, 104 Settings, 105 Send feedback, 106 Invite Facebook friends]",
                items.toString());
    }

    @Test
    public void onlyABroadcastWithAnInviteReferralOpensTheDeepLink() {
        MainActivity main = startMain();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);

        // A plain broadcast on the deep-link action, with no referral extras, must start nothing.
        broadcasts.sendBroadcast(new Intent(MainActivity.ACTION_DEEP_LINK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // With referral data added, the activity starts MainActivity again and passes the referral
        // along in the new intent.
        broadcasts.sendBroadcast(AppInviteReferral.addReferralDataToIntent("invite-1", "https://fb.me/match",
                new Intent(MainActivity.ACTION_DEEP_LINK)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(AppInviteReferral.hasReferral(opened));
    }

    @Test
    public void screenViewsAndEventsReachTheAppTracker() {
        MainActivity main = startMain();
        Tracker tracker = ((GlobalApplication) main.getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);
        // Hits sent during startup are counted first, so only the two sent below are checked.
        int before = tracker.getHits().size();

        main.sendScreenName("Main screen");
        main.sendEvent("NAVIGATION_ITEM", "CLICK", "News");

        // The new hits come in send order: the screen view first, then the event with its
        // category, action and label.
        List<Map<String, String>> hits = tracker.getHits().subList(before, tracker.getHits().size());
        assertEquals(2, hits.size());
        assertEquals("screenview", hits.get(0).get("type"));
        assertEquals("Main screen", hits.get(0).get("screen"));
        assertEquals("NAVIGATION_ITEM", hits.get(1).get("category"));
        assertEquals("CLICK", hits.get(1).get("action"));
        assertEquals("News", hits.get(1).get("label"));
    }

    @Test
    public void aTaskStartedWithoutNetworkShowsTheNoInternetDialogAndDoesNotRun() {
        MainActivity main = startMain();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(MainActivity.CONNECTIVITY_SERVICE);
        // A null active network makes the device appear offline to anything that asks
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A one-element array, because the anonymous task can capture only effectively final
        // locals yet must record that it ran.
        final boolean[] ran = {false};

        new BaseAsyncTask<Void, Void, Void>(main, main.getSupportFragmentManager(), 1, "Loading", 0) {
            @Override
            protected Void doInBackground(Void... params) {
                ran[0] = true;
                return null;
            }
        }.execute();
        // Runs the main-thread work that execute started, which includes showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(main.getString(R.string.seems_like_no_internet), dialog.getMessage().toString());
        // doInBackground was never entered.
        assertFalse(ran[0]);
    }
}
