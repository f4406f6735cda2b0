/*
 * Puts LiveStreamingFragment into MainActivity's container and then uses Robolectric shadows to
 * check three things: its root view is a shown WebView, it has loaded the expected page, and it
 * carries a LiveStreamingWebViewClient.
 */
package com.meldazo.cricket_app.settings;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.LiveStreamingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LiveStreamingWebViewClient;

/** The live-stream screen opens its page in a WebView with its client. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {

    @Test
    public void liveStreamScreenOpensThePageInItsWebView() {
        MainActivity activity = Hosts.startMain();
        LiveStreamingFragment live = new LiveStreamingFragment();
        // commitNow attaches the fragment synchronously, so its view exists before the checks.
        // Idling the main looper then runs whatever the fragment posted while starting.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, live).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The cast holds only if the fragment's root view is the WebView itself. A wrapping layout
        // would make it throw ClassCastException.
        WebView page = (WebView) live.getView();
        assertTrue(page.isShown());
        // The shadow records the last URL passed to loadUrl, so this fails if the fragment never
        // loaded a page or loaded a different one.
        assertEquals("http://embed.streamer247.com/", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getWebViewClient() instanceof LiveStreamingWebViewClient);
    }
}
