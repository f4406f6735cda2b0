/*
 * Tests the video list on a large tablet in landscape. Tapping the second of three Facebook videos
 * must leave MainActivity in front and open the viewer fragment as a dialog showing the
 * description, 25 comments and the playing video. Setup and cleanup follow VideoPostViewerTest,
 * but sit in a try/finally inside the single test.
 */
package com.meldazo.cricket_app.players;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.AccessToken;
import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.FacebookVideosFragmentNew;
import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import standin.StandInServer;

/** The video post viewer on a tablet in landscape: a tap on a page's video opens the viewer as a dialog over the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
public class TabletViewerTest {

    @Test
    public void theTappedVideoOpensInADialogWithItsDescriptionAndCommentsAndPlays() throws Exception {
        // The executor is installed before any screen can start an AsyncTask.
        ThreadPoolExecutor tasks = VideoPostViewerTest.trackTasks();
        StandInServer server = StandInServer.start(new File("src/test/resources/players/data"));
        // The finally block waits for the tasks, clears the token and stops the server even when
        // an assertion fails.
        try {
            MainActivity main = Hosts.startMain();
            // The token is set before the fragment is added, so the video request is sent with it.
            AccessToken.setCurrentAccessToken(new AccessToken("standin-token", "10001"));
            FacebookVideosFragmentNew videos = FacebookVideosFragmentNew.newInstance("/301/videos");
            main.getSupportFragmentManager().beginTransaction().replace(R.id.container, videos).commitNow();
            final RecyclerView list = (RecyclerView) videos.getView().findViewById(R.id.videos_fragment_recycler_view);
            // The adapter is set once the page's videos arrive, and a count of 3 means the whole
            // page has loaded.
            VideoPostViewerTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // On this configuration no activity is started; the viewer is shown inside the current
            // one.
            assertNull(shadowOf(main).getNextStartedActivity());
            // The dialog fragment is added to the list fragment's child manager under the tag
            // "tag".
            VideoPostViewerFragment viewer = (VideoPostViewerFragment) videos.getChildFragmentManager().findFragmentByTag("tag");
            assertTrue(viewer.getDialog().isShowing());
            View dialog = viewer.getDialog().getWindow().getDecorView();
            TextView description = (TextView) dialog.findViewById(R.id.video_description_tv);
            assertTrue(description.isShown());
            assertEquals("Second video: a famous chase", description.getText().toString());
            RecyclerView comments = (RecyclerView) dialog.findViewById(R.id.recyclerview);
            assertTrue(comments.isShown());
            assertEquals(25, comments.getAdapter().getItemCount());

            VideoView video = (VideoView) dialog.findViewById(R.id.video_view);
            assertEquals("https://images.example/videos/301002.mp4", shadowOf(video).getVideoPath());
            // Invoking the prepared listener directly simulates the media becoming ready, and the
            // viewer must then start the video.
            shadowOf(video).getOnPreparedListener().onPrepared(null);
            assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        } finally {
            VideoPostViewerTest.finishTasks(tasks);
            AccessToken.setCurrentAccessToken(null);
            server.stop();
        }
    }
}
