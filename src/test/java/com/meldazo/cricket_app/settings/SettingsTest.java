/*
 * Drives the settings screen inside MainActivity and inside SettingsActivity. Each row is clicked,
 * and the activity it starts is followed and built from the recorded intent. The About tabs, the
 * library list, the logout and the e-mail subscription are then checked by the visible texts they
 * show. A StandInServer serving the settings data folder is started before each test and stopped
 * after it, and the current Facebook token is cleared then too, so a sign-in cannot leak into the
 * next test. Replies arrive on worker threads, so tests pump the main looper while polling for the
 * resulting dialog.
 */
package com.meldazo.cricket_app.settings;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.meldazo.cricket_app.AboutUsActivity;
import com.meldazo.cricket_app.LibrariesActivity;
import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.SettingsActivity;
import com.meldazo.cricket_app.fragments.AboutMeFragment;
import com.meldazo.cricket_app.fragments.FacebookLoginFragment;
import com.meldazo.cricket_app.fragments.SettingsFragment;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.views.FacebookLoginLogoutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/** The settings rows, About's three tabs, Libraries, the logout, and the e-mail subscription. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Replaced for every test by startServer; leaveBeforeTheReply also synchronizes on this
     * object.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(new File("src/test/resources/settings/data"));
    }

    @After
    public void stopServer() {
        server.stop();
        // AccessToken's current token is static and outlives the test, so it has to be reset here.
        AccessToken.setCurrentAccessToken(null);
    }

    static void idle() {
        // Runs every task queued on the main looper right now. Callbacks posted from other threads
        // after this returns wait for the next call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the latest dialog shows a message (about 10 s at most). */
    static String awaitMessage(Dialog before) throws InterruptedException {
        // 500 rounds of idling plus a 20 ms sleep give the roughly 10 s limit. The sleep lets
        // worker threads make progress between idles.
        for (int i = 0; i < 500; i++) {
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // Comparing with before skips the dialog that was already open when the request
            // started, so only a newly shown AlertDialog's message is returned.
            if (latest != before && latest instanceof AlertDialog && latest.isShowing()) {
                return ((TextView) latest.findViewById(android.R.id.message)).getText().toString();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no message dialog");
    }

    /**
     * Runs {@code request}, which starts the app's worker, then {@code leave} while the stand-in
     * server holds the worker's request (it answers under its own lock); lets the reply come, waits
     * for the worker and returns what any thread threw.
     */
    static List<Throwable> leaveBeforeTheReply(StandInServer server, Runnable request, Runnable leave) throws Exception {
        // Filled from several threads through the default handler, hence a copy-on-write list.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler only sees exceptions left uncaught on other threads; the earlier
        // handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        Set<Thread> workers = new HashSet<>();
        try {
            // While this monitor is held, a server thread that answers under the same lock blocks,
            // so the worker's reply is held back until this block ends.
            synchronized (server) {
                // Snapshot of the threads alive before the request. Any thread found later whose
                // name does not start with standin counts as a worker started by the request.
                Set<Thread> running = Thread.getAllStackTraces().keySet();
                request.run();
                // Polls up to 500 times, 20 ms apart, for a blocked server thread. If none appears
                // within about 10 s, the method goes on anyway.
                for (int i = 0; i < 500 && !serverHolds(); i++) {
                    Thread.sleep(20);
                }
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (!running.contains(thread) && !thread.getName().startsWith("standin")) workers.add(thread);
                }
                // leave runs while the reply is still held back. The idle lets the main thread
                // finish what leave posted before the monitor is released.
                leave.run();
                idle();
            }
            // Each worker gets up to 10 s to finish once the reply is let through. join returns
            // quietly when it times out, so a slow worker does not fail here.
            for (Thread worker : workers) {
                worker.join(10000);
            }
            // Runs the callbacks the workers posted to the main looper before returning, so their
            // effects happen inside this call.
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return thrown;
    }

    /**
     * True when any thread whose name starts with standin is BLOCKED, which is taken as the server
     * waiting on the lock held in leaveBeforeTheReply.
     */
    private static boolean serverHolds() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("standin") && thread.getState() == Thread.State.BLOCKED) return true;
        }
        return false;
    }

    /**
     * Gathers the text of visible TextViews depth first, in child order; EditTexts and Buttons
     * count too, being TextView subclasses. Only each TextView's own visibility is checked, so
     * text inside a hidden ViewGroup is still collected.
     */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * commitNow swaps the SettingsFragment in synchronously, so its rows can be clicked at once.
     */
    private MainActivity showSettings() {
        MainActivity activity = Hosts.startMain();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SettingsFragment()).commitNow();
        idle();
        return activity;
    }

    /**
     * Pops the next intent that the from activity started and asserts it targets expected. It then
     * builds and sets up that activity with the same intent, so each call consumes one started
     * activity.
     */
    private <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T started = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return started;
    }

    @Test
    public void settingsRowsOpenAboutWithThreeTabsTheLibrariesAndTheLogout() {
        MainActivity activity = showSettings();
        List<String> settingsRows = texts(activity.findViewById(R.id.container));
        assertTrue(settingsRows.toString(), settingsRows.containsAll(Arrays.asList(
                "About Us", "Libraries Used", "Subscribe for news by e-mail", "Remove Ads", "Logout")));

        activity.findViewById(R.id.about_us_container).performClick();
        AboutUsActivity about = follow(activity, AboutUsActivity.class);
        assertEquals(Arrays.asList("Network", "Contact", "Other apps"), texts(about.findViewById(R.id.sliding_tabs)));
        // Rows expected in each About tab, indexed by pager position: 0 is Network, 1 is Contact
        // and 2 is Other apps.
        String[][] expected = {{"Website", "Twitter"}, {"Gmail", "Skype", "Twitter"}, {"Study Manager"}};
        Fragment aboutMe = about.getSupportFragmentManager().findFragmentByTag(AboutMeFragment.TAG);
        for (int round = 0; round < 2; round++) {
            // The second round comes back to the screen after leaving it, with its view made anew.
            if (round == 1) {
                // Detaching and attaching destroys and recreates AboutMeFragment's view, which is
                // why the pager is looked up again inside the loop.
                about.getSupportFragmentManager().beginTransaction().detach(aboutMe).commitNow();
                about.getSupportFragmentManager().beginTransaction().attach(aboutMe).commitNow();
            }
            ViewPager pager = (ViewPager) about.findViewById(R.id.view_pager);
            for (int tab = 0; tab < 3; tab++) {
                pager.setCurrentItem(tab);
                idle();
                // The tag follows FragmentPagerAdapter's android:switcher:<pager id>:<position>
                // naming, so it finds the page fragment for tab.
                Fragment shown = aboutMe.getChildFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
                // Checks that the page's view sits in the current pager. In the second round that
                // is a new instance, not the one destroyed by detach.
                assertTrue(shown.getView().getParent() == pager);
                List<String> rows = texts(shown.getView());
                assertTrue(rows.toString(), rows.containsAll(Arrays.asList(expected[tab])));
            }
        }

        activity.findViewById(R.id.libraries_used_container).performClick();
        LibrariesActivity libraries = follow(activity, LibrariesActivity.class);
        ListAdapter listed = ((ListView) libraries.findViewById(R.id.libraries_list)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < listed.getCount(); i++) {
            names.add(listed.getItem(i).toString());
        }
        // Only these three names are required; other entries in the list are allowed.
        assertTrue(names.toString(), names.contains("Glide") && names.contains("Volley") && names.contains("jsoup"));

        // A current token makes a user signed in when the logout screen opens. Clicking the login
        // button there is expected to clear it.
        AccessToken.setCurrentAccessToken(new AccessToken("standin-token", "10001"));
        activity.findViewById(R.id.logout_containier).performClick();
        FacebookLoginLogoutActivity logout = follow(activity, FacebookLoginLogoutActivity.class);
        logout.findViewById(R.id.facebook_login_button).performClick();
        assertNull(AccessToken.getCurrentAccessToken());
        // After the logout, selecting drawer item 102 must put FacebookLoginFragment into the
        // container.
        MainActivity.getDrawerResult(activity).setSelectionByIdentifier(102, true);
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FacebookLoginFragment);
    }

    /**
     * Returns the last dialog shown after the click has been idled through. It is cast to
     * AlertDialog, so the subscribe row must open one.
     */
    private AlertDialog openSubscribeDialog(MainActivity activity) {
        activity.findViewById(R.id.subscribe_for_email).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aValidAddressIsSubscribedOnceThenToldItIsAlreadyOnTheList() throws Exception {
        // The saved user's e-mail is the value the dialog is expected to prefill.
        PrefUtils.saveFacebookUser(RuntimeEnvironment.getApplication(),
                "{\"id\":\"10001\",\"first_name\":\"Asha\",\"email\":\"asha@cricket.test\"}");
        MainActivity activity = showSettings();

        AlertDialog dialog = openSubscribeDialog(activity);
        EditText email = (EditText) dialog.findViewById(R.id.email_et);
        assertEquals("prefilled from the signed-in user", "asha@cricket.test", email.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Subscription successful!", awaitMessage(dialog));

        // The dialog is reopened and submitted unchanged, so the same prefilled address is sent a
        // second time.
        dialog = openSubscribeDialog(activity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("You are already subscribed. Thanks!", awaitMessage(dialog));
    }

    @Test
    public void aReplyAfterTheScreenWasMadeAnewIsDroppedWithoutACrash() throws Exception {
        // Built through an ActivityController because recreate on the controller is what
        // leaveBeforeTheReply runs while the reply is held.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.getDrawerResult(main.get()).setSelectionByIdentifier(104, true);
        idle();
        AlertDialog dialog = openSubscribeDialog(main.get());
        ((EditText) dialog.findViewById(R.id.email_et)).setText("old.fan@cricket.test");
        // recreate destroys the activity that sent the request and builds a new one before the
        // reply arrives. The test passes only if no thread throws.
        List<Throwable> thrown = leaveBeforeTheReply(server,
                () -> {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    idle();
                }, main::recreate);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    @Test
    public void anInvalidAddressGetsTheFieldErrorAndNoRequest() {
        MainActivity activity = showSettings();
        AlertDialog dialog = openSubscribeDialog(activity);
        EditText email = (EditText) dialog.findViewById(R.id.email_et);
        // This address has no dot after its @ and is expected to fail the field's check.
        email.setText("asha@mail");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("Please enter correct email", email.getError().toString());
        // The latest dialog is still the subscribe dialog, so no reply message was shown for the
        // rejected address.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void settingsActivitySignupDialogSubscribesAndReportsARefusal() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.about_us_container).performClick();
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.libraries_used_container).performClick();
        assertEquals(LibrariesActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Each pair is an address and the start of the message expected for it. Only the failure
        // message's prefix is fixed, hence startsWith below.
        String[][] tries = {{"ravi@cricket.test", "Subscription successful!"},
                {"ravi at mail", "Signup failed: "}};
        for (String[] attempt : tries) {
            settings.findViewById(R.id.subscribe_for_email).performClick();
            idle();
            // This dialog is submitted through its own signup_button rather than an AlertDialog
            // positive button, so it is handled as a plain Dialog.
            Dialog signup = ShadowDialog.getLatestDialog();
            ((EditText) signup.findViewById(R.id.email_et)).setText(attempt[0]);
            signup.findViewById(R.id.signup_button).performClick();
            String message = awaitMessage(signup);
            assertTrue(message, message.startsWith(attempt[1]));
        }
    }
}
