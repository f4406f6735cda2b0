package com.meldazo.cricket_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.meldazo.cricket_app.tasks.BaseAsyncTask;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void welcomeScreenOpensTheMainScreenWithItsDrawer() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("Welcome to Cricket", ((TextView) welcome.findViewById(R.id.welcome_text)).getText().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WelcomeActivity.WELCOME_DELAY_MILLIS));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(MainActivity.getActionBarRef(main).isShowing());
        List<String> items = new ArrayList<String>();
        for (IDrawerItem item : MainActivity.getDrawerResult(main).getDrawerItems()) {
            items.add(item.getIdentifier() + " " + main.getString(((Nameable) item).getNameRes()));
        }
        assertEquals("[102 Highlights, 103 News, 108 Upcoming matches, 104 Settings, 105 Send feedback, 106 Invite Facebook friends]",
                items.toString());
    }

    @Test
    public void onlyABroadcastWithAnInviteReferralOpensTheDeepLink() {
        MainActivity main = startMain();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);

        broadcasts.sendBroadcast(new Intent(MainActivity.ACTION_DEEP_LINK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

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
        int before = tracker.getHits().size();

        main.sendScreenName("Main screen");
        main.sendEvent("NAVIGATION_ITEM", "CLICK", "News");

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
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final boolean[] ran = {false};

        new BaseAsyncTask<Void, Void, Void>(main, main.getSupportFragmentManager(), 1, "Loading", 0) {
            @Override
            protected Void doInBackground(Void... params) {
                ran[0] = true;
                return null;
            }
        }.execute();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(main.getString(R.string.seems_like_no_internet), dialog.getMessage().toString());
        assertFalse(ran[0]);
    }
}
