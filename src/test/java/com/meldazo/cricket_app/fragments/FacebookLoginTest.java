/*
 * Tests the Facebook sign-in fragment hosted in MainActivity's container, its callback paths and
 * the settings screen. Each test starts its own StandInServer on a resource directory, and
 * tearDown stops it. The static current AccessToken is cleared before and after every test, and
 * the Answers event list is cleared before each one, so token state and event counts never leak
 * between tests. The sign-in work finishes off the test thread, so every check of its outcome goes
 * through waitUntil, which pumps the main looper while polling.
 */
package com.meldazo.cricket_app.fragments;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.FavoritePageModel;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.utils.WebUtils;
import com.meldazo.cricket_app.views.FacebookLoginLogoutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;
import unnamed.FacebookLoginCallback;
import unnamed.MainLoginDoneListener;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    private StandInServer server;
    /**
     * Records each boolean handed to the login-done listener, in call order. Its toString gives
     * the "[false, false]" form the assertions compare against.
     */
    private final List<Boolean> results = Collections.synchronizedList(new ArrayList<Boolean>());

    @Before
    public void setUp() {
        AccessToken.setCurrentAccessToken(null);
        Answers.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Polls up to 500 times with a 20 ms sleep each time, about ten seconds in all, and idles the
     * main looper every round so that results posted from background work get delivered. A final
     * idle comes before the hard assertion, so a condition that becomes true on that last idle
     * still passes. PagesToFollowTest reuses this method.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * Counts the recorded custom events with exactly this name, returning 0 when none match.
     */
    private static int events(String name) {
        int count = 0;
        for (CustomEvent event : Answers.getInstance().getEvents()) {
            if (event.getEventName().equals(name)) count++;
        }
        return count;
    }

    /** Shows the login screen in the main screen's container, as drawer 102 does while signed out. */
    private FacebookLoginFragment showLogin(MainActivity activity, FacebookLoginFragment.OnLoginDoneListner listener) {
        // commitNow attaches the fragment at once, so getView and findViewById work straight after
        // this returns.
        FacebookLoginFragment fragment = FacebookLoginFragment.newInstance("", "", listener);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        return fragment;
    }

    @Test
    public void newUserSignsInAndTheirProfilePagesAndSubscriptionAreStored() throws Exception {
        server = StandInServer.start(new File("src/test/resources/login/data"));
        final MainActivity activity = Hosts.startMain();
        // Moves the drawer away from item 0, so the later check that the selection is 0 shows that
        // the done listener put it back.
        MainActivity.getDrawerResult(activity).setSelection(2, false);
        FacebookLoginFragment fragment = showLogin(activity, new MainLoginDoneListener(activity));
        TextView greeting = (TextView) fragment.getView().findViewById(R.id.facebook_login_tv);
        assertEquals(activity.getString(R.string.login_greeting), greeting.getText().toString());

        // Ticks the email box, which is what makes exactly one "Mail-chimp Subscription" event
        // expected below.
        fragment.getView().findViewById(R.id.subscribe_for_email_cb).performClick();
        final TextView button = (TextView) fragment.getView().findViewById(R.id.facebook_login_button);
        button.performClick();
        // Waits on both the toast and the event because the subscription is recorded separately
        // from the sign-in toast.
        waitUntil(() -> "Logged-in successfully!".equals(ShadowToast.getTextOfLatestToast())
                && events("Mail-chimp Subscription") == 1);

        assertEquals("Asha", PrefUtils.getFirstName(activity));
        assertEquals("10001", PrefUtils.getUserId(activity));
        assertEquals("asha.patel@mail.example", PrefUtils.getEmail(activity));
        assertEquals("https://images.example/users/10001.png", PrefUtils.getProfilePictureUrl(activity));
        // Reads the saved profile back from the server by user id, checking both the wrapper's
        // response code and a stored field.
        JsonObject stored = JsonParser.parseString(WebUtils.performGet(
                "https://backend.example/_ah/api/userModelApi/v1/userModel/10001")).getAsJsonObject();
        assertEquals(200, stored.getAsJsonObject("AutoResponse").get("ResponseCode").getAsInt());
        assertEquals("Asha", stored.getAsJsonObject("data").get("first_name").getAsString());
        // The cursor is ordered by PAGE_ID so the two favourite pages come back as 301 and then
        // 302.
        Cursor cursor = activity.getContentResolver().query(FavoritePageModel.CONTENT_URI, null, null, null, FavoritePageModel.PAGE_ID);
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("301", FavoritePageModel.createFromCursor(cursor).getPageId());
        cursor.moveToNext();
        assertEquals("302", FavoritePageModel.createFromCursor(cursor).getPageId());
        cursor.close();
        // After sign-in, the listener returns the drawer to item 0 and swaps in the highlights
        // tabs. Their pager adapter is set only once the tabs load, hence the wait.
        assertEquals(0, MainActivity.getDrawerResult(activity).getCurrentSelection());
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HighlightsTabsFragment
                && ((ViewPager) activity.findViewById(R.id.pager)).getAdapter() != null);

        // Sign out and in again with the box ticked: the list refuses the address.
        fragment = showLogin(activity, new MainLoginDoneListener(activity));
        fragment.getView().findViewById(R.id.subscribe_for_email_cb).performClick();
        final View again = fragment.getView().findViewById(R.id.facebook_login_button);
        // The first click acts on the token left by the earlier sign-in, and the second starts a
        // new sign-in with the box ticked.
        again.performClick();
        again.performClick();
        waitUntil(() -> events("Email Subscription while Login Failed") == 1);
        // Index 1 holds the refusal, because the only earlier event is the single successful
        // subscription at index 0.
        assertEquals("You are already subscribed. Thanks!", Answers.getInstance().getEvents().get(1)
                .getCustomAttributes().get("Subscription Error"));
        assertEquals(1, events("Mail-chimp Subscription"));
    }

    @Test
    public void cancelledFailedOrTokenlessSignInReportsNotDone() throws Exception {
        server = StandInServer.start(new File("src/test/resources/login/data"));
        MainActivity activity = Hosts.startMain();
        // The callback is driven directly, and each path it takes calls the listener once with
        // false.
        FacebookLoginCallback callback = new FacebookLoginCallback(showLogin(activity, results::add));

        callback.onCancel();
        assertEquals("[false]", results.toString());
        // A cancel reports failure without any toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        callback.onError(new FacebookException("connection reset"));
        assertEquals("[false, false]", results.toString());
        // An error shows a dialog whose message ends with the exception's message.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("connection reset"));

        // A result without an access token counts as a failure and shows the failure toast.
        callback.onSuccess(new LoginResult(null, Collections.<String>emptySet()));
        assertEquals("[false, false, false]", results.toString());
        assertEquals("Log in failure!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void graphErrorSavesNothingAndSubscribesNoOne() throws Exception {
        // The unknown-user data makes the profile request fail while sign-in itself still
        // completes.
        server = StandInServer.start(new File("src/test/resources/login/unknown-user"));
        MainActivity activity = Hosts.startMain();
        FacebookLoginFragment fragment = showLogin(activity, results::add);
        fragment.getView().findViewById(R.id.subscribe_for_email_cb).performClick();
        fragment.getView().findViewById(R.id.facebook_login_button).performClick();
        waitUntil(() -> results.size() == 1);

        // The save task reports success whatever happened to the profile.
        assertEquals("[true]", results.toString());
        // No user id was saved, and the favourites table below stays empty.
        assertEquals("", PrefUtils.getUserId(activity));
        Cursor cursor = activity.getContentResolver().query(FavoritePageModel.CONTENT_URI, null, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        // The 200 ms pause gives any subscription time to record an event before asserting there
        // is none. The event list is passed as the failure message to show what turned up.
        Thread.sleep(200);
        assertTrue(Answers.getInstance().getEvents().toString(), Answers.getInstance().getEvents().isEmpty());
    }

    @Test
    public void settingsScreenGreetsTheSignedInUserAndSignsOut() throws Exception {
        server = StandInServer.start(new File("src/test/resources/login/data"));
        // The token and first name must be in place before the activity is built, so its setup
        // sees a signed-in user and greets them.
        AccessToken.setCurrentAccessToken(new AccessToken("standin-token", "10001"));
        PrefUtils.saveFirstName(RuntimeEnvironment.getApplication(), "Asha");
        FacebookLoginLogoutActivity activity = Robolectric.buildActivity(FacebookLoginLogoutActivity.class).setup().get();
        assertEquals("Facebook Settings", activity.getSupportActionBar().getTitle());
        assertEquals("Hello Asha!", ((TextView) activity.findViewById(R.id.facebook_login_tv)).getText().toString());

        // On a signed-in screen the button signs out, clearing the current token.
        activity.findViewById(R.id.facebook_login_button).performClick();
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
