/*
 * Tests the full-screen viewer for one Facebook video post, opened from the second item of a
 * three-video list. openSecondVideo builds MainActivity, loads the list, taps item 1 and launches
 * VideoPostViewerActivity from the intent that tap started. Each test then works on the pager
 * fragment at the current position. trackTasks, finishTasks and waitFor are static so the other
 * tests in this package can run AsyncTasks on a known pool and poll for asynchronous results while
 * idling the main looper.
 */
package com.meldazo.cricket_app.players;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.AccessToken;
import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.VideoPostViewerActivity;
import com.meldazo.cricket_app.fragments.FacebookVideosFragmentNew;
import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** A Facebook page's video post, opened by a tap on the second of the page's 3 videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoPostViewerTest {
    private StandInServer server;
    private ThreadPoolExecutor tasks;
    private VideoPostViewerActivity activity;
    private ViewPager pager;

    /**
     * Runs the screens' AsyncTasks on a pool of this test's own: the picture tasks wait for Glide,
     * which works on the main looper, so finishTasks idles it until they are all done.
     */
    static ThreadPoolExecutor trackTasks() {
        // One core thread, one maximum thread and an unbounded queue, so tasks run one at a time
        // in submission order; with a fixed size, the zero keep-alive never applies.
        ThreadPoolExecutor tasks = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // AsyncTask execution is sent to this pool.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        return tasks;
    }

    /**
     * A task can sit in the queue while the active count is 0, so done means none is running and
     * none is queued. shutdown then lets the thread end.
     */
    static void finishTasks(final ThreadPoolExecutor tasks) throws Exception {
        waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
        tasks.shutdown();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds, each idling the main looper so posted callbacks can run and then
        // sleeping 20 ms, for about 10 seconds in all.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more, so a success on the last round passes and a miss
        // fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    @Before
    public void openSecondVideo() throws Exception {
        tasks = trackTasks();
        server = StandInServer.start(new File("src/test/resources/players/data"));
        MainActivity main = Hosts.startMain();
        AccessToken.setCurrentAccessToken(new AccessToken("standin-token", "10001"));
        FacebookVideosFragmentNew videos = FacebookVideosFragmentNew.newInstance("/301/videos");
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, videos).commitNow();
        final RecyclerView list = (RecyclerView) videos.getView().findViewById(R.id.videos_fragment_recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Position 1 is the second of the three videos.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The tap asks MainActivity to start the viewer, and the recorded intent is used to build
        // it here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(VideoPostViewerActivity.class, intent).setup().get();
        // Idling lets the pager's fragments run work posted during setup before the pager is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    @After
    public void stop() throws Exception {
        finishTasks(tasks);
        AccessToken.setCurrentAccessToken(null);
        server.stop();
    }

    private View page() {
        // instantiateItem is used to get the fragment at the current position, whose view holds
        // that page's widgets.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private VideoView video() {
        return (VideoView) page().findViewById(R.id.video_view);
    }

    private RecyclerView comments() {
        return (RecyclerView) page().findViewById(R.id.recyclerview);
    }

    private void clickControllerButton(String name) {
        VideoPostViewerFragment fragment = (VideoPostViewerFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        MediaController controller = VideoPostViewerFragment.getMediaController(fragment);
        // MediaController's next and prev buttons carry framework ids, so the id is looked up by
        // name in the android package.
        controller.findViewById(Resources.getSystem().getIdentifier(name, "id", "android")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTappedVideoPlaysWithItsDescriptionAndCommentsAndMovesToTheOthers() throws Exception {
        // The pager opens on the tapped position, and the adapter holds all three videos.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        VideoView video = video();
        assertEquals("https://images.example/videos/301002.mp4", shadowOf(video).getVideoPath());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The progress bar must be gone once playback is prepared.
        assertEquals(View.GONE, page().findViewById(R.id.progress_bar).getVisibility());
        assertEquals("Second video: a famous chase",
                ((TextView) page().findViewById(R.id.video_description_tv)).getText().toString());
        assertEquals(25, comments().getAdapter().getItemCount());

        // Worked sequence: next moves from 1 to 2, a second next stays at 2, the last of 3 pages,
        // and two prev clicks go from 2 to 1 to 0.
        clickControllerButton("next");
        assertEquals(2, pager.getCurrentItem());
        clickControllerButton("next");
        assertEquals(2, pager.getCurrentItem());
        clickControllerButton("prev");
        clickControllerButton("prev");
        assertEquals(0, pager.getCurrentItem());
        assertEquals("First video: openers",
                ((TextView) page().findViewById(R.id.video_description_tv)).getText().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheBarsStayHiddenWhenTheWindowGetsFocusAgain() {
        // Both bits must be set, and masking ignores any other visibility flags.
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        View decor = activity.getWindow().getDecorView();
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
        // Regaining focus must not clear either bit.
        activity.onWindowFocusChanged(true);
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
    }

    @Test
    public void scrollingToTheEndOfTheCommentsLoadsTheRest() throws Exception {
        final RecyclerView list = comments();
        // Position 24 is the last of the first 25 comments. The small scroll after it reaches the
        // end, and the next page raises the count from 25 to 30.
        list.scrollToPosition(24);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        // The row at position 24 still shows "Comment 25", so the appended comments come after the
        // existing ones.
        TextView last = (TextView) list.getLayoutManager().findViewByPosition(24).findViewById(R.id.comment_tv);
        assertEquals("Comment 25", last.getText().toString());
    }

    @Test
    public void shareOffersTheDescriptionAndTheLink() {
        Toolbar toolbar = (Toolbar) page().findViewById(R.id.toolbar);
        // Fires the share action through the toolbar menu; the chooser's EXTRA_INTENT text must
        // join the description and the link with a space.
        toolbar.getMenu().performIdentifierAction(R.id.action_share_video_post, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Second video: a famous chase http://www.facebook.com/"));
        assertTrue(text, text.contains("/301/videos/301002/"));
    }

    @Test
    public void aVideoThatFailsShowsTheErrorViewAndOpensInTheBrowser() {
        // Page 2 is the third video. false switches without smooth scrolling, and idling lets that
        // page's fragment set up.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // An error reported by the player must hide the video and show the error view.
        shadowOf(video()).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.GONE, video().getVisibility());
        assertEquals(View.VISIBLE, page().findViewById(R.id.video_playback_error).getVisibility());

        page().findViewById(R.id.open_in_browser_bt).performClick();
        // The button opens the post's Facebook URL with ACTION_VIEW.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("/301/videos/301003/"));
    }

    @Test
    public void refreshReloadsTheFirstPageAndAFailedRequestShowsADialog() throws Exception {
        VideoPostViewerFragment fragment = (VideoPostViewerFragment) pager.getAdapter().instantiateItem(pager, 1);
        // Emptying the list first means that waiting for 25 proves the refresh loaded the first
        // page again.
        VideoPostViewerFragment.getComments(fragment).clear();
        fragment.onRefresh();
        waitFor(() -> comments().getAdapter().getItemCount() == 25);
        // A successful refresh shows no dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // With the served data, refreshing the third video's page is expected to fail: an error
        // dialog appears and its comment list stays empty.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((VideoPostViewerFragment) pager.getAdapter().instantiateItem(pager, 2)).onRefresh();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        assertEquals(0, comments().getAdapter().getItemCount());
    }
}
