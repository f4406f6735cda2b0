/*
 * Tests the floating bubble service in Robolectric. Starting the service must add exactly one view
 * to the window manager. That view holds a video view loaded from a remote URL that handles its
 * own errors, and an image that answers a click with a toast. Its window flags pass input through,
 * and it follows a drag with a single toast.
 */
package com.meldazo.cricket_app.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.services.FloatingFaceBubbleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The floating video bubble. */
@RunWith(RobolectricTestRunner.class)
public class FloatingBubbleTest {

    /**
     * Down time and event time are both the current uptime and the meta state is 0, so each event
     * differs only in its action and position.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void startingTheServiceAddsAPlayingBubbleThatCanBeDragged() {
        // Runs onCreate and then onStartCommand with flags 0 and start id 1; the window manager is
        // read only after both have run.
        Robolectric.buildService(FloatingFaceBubbleService.class).create().startCommand(0, 1);
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews();
        assertEquals(1, views.size());
        View bubble = views.get(0);
        VideoView video = (VideoView) bubble.findViewById(R.id.webview);
        assertTrue(shadowOf(video).getVideoURIString().startsWith("https://fbcdn-video-a-a.akamaihd.net/"));
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // completion listener.
        assertTrue(shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));

        bubble.findViewById(R.id.image_view).performClick();
        // Idling runs anything the click posted to the main looper before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image Click", ShadowToast.getTextOfLatestToast());

        // The bubble leaves key input and touches outside it to the apps below.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int passThrough = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Masking with the two flags keeps any other window flags from affecting the check.
        assertEquals(passThrough, params.flags & passThrough);

        // A drag shows one toast, not one per move.
        int toasts = ShadowToast.shownToastCount();
        bubble.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 300));
        bubble.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 320, 280));
        bubble.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 340, 250));
        // The expected 40 equals the horizontal travel from the down point, 340 minus 300.
        assertEquals(40, params.x);
        assertEquals(50, params.y);
        // The count is taken from the value read before the down event, so the two moves must add
        // exactly one toast between them.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
