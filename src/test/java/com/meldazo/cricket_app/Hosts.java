/*
 * Test helper that starts the main activity and polls until the highlights screen has its pager
 * adapter, or until a different screen is shown.
 */
package com.meldazo.cricket_app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.meldazo.cricket_app.fragments.HighlightsTabsFragment;

import org.robolectric.Robolectric;

public class Hosts {

    /**
     * Starts the main screen and lets the drawer's first screen settle (signed in, until the
     * highlights tabs are set), so that a test can put the screen it tries into the container.
     */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Polls at most 500 times with 20 ms sleeps, about 10 s. It stops as soon as the container
        // holds another screen or the pager has an adapter.
        for (int i = 0; i < 500 && main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HighlightsTabsFragment
                && ((ViewPager) main.findViewById(R.id.pager)).getAdapter() == null; i++) {
            try {
                // The sleep gives work on other threads time to finish, and idle then runs
                // whatever they posted to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main;
    }
}
