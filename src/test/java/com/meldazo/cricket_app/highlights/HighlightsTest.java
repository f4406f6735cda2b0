/*
 * Each test starts the server and MainActivity and signs in by clicking a LoginButton. It then
 * places the fragment under test in the main container with commitNow and idles the looper.
 * goOffline stops the server so later fetches fail, and goOnline starts a new one on the same
 * directory, keeping the field on the latest server for signOut. Loads finish asynchronously, so
 * checks go through waitFor. The helpers read tab titles from the sliding tab strip, titles from
 * the laid-out rows only, and force a layout after scrolling so the list reaches its end at once.
 */
package com.meldazo.cricket_app.highlights;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;
import com.meldazo.cricket_app.DailymotionVideoPlayerActivity;
import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.VideoPostViewerActivity;
import com.meldazo.cricket_app.adapters.FacebookVideosGridAdapter;
import com.meldazo.cricket_app.fragments.FacebookVideosFragmentNew;
import com.meldazo.cricket_app.fragments.HighlightsFragment;
import com.meldazo.cricket_app.fragments.HighlightsTabsFragment;
import com.meldazo.cricket_app.fragments.PlaylistVideosFragment;
import com.meldazo.cricket_app.models.Datum;
import com.meldazo.cricket_app.models.VideoObject;
import com.meldazo.cricket_app.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * The highlight tabs from the backend's resources, a Facebook page's videos paged 8 at a
 * time, the Dailymotion grids; signed in through the Facebook stand-in, hosted in MainActivity's
 * container as the drawer puts them there.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {
    private StandInServer server;
    private MainActivity activity;

    @Before
    public void signIn() {
        goOnline();
        activity = Hosts.startMain();
        // The button is never added to a layout; the activity only serves as its context for the
        // sign-in.
        new LoginButton(activity).performClick();
    }

    @After
    public void signOut() {
        AccessToken.setCurrentAccessToken(null);
        server.stop();
    }

    private void goOnline() {
        server = StandInServer.start(new File("src/test/resources/highlights/data"));
    }

    /** The server goes away: requests meet its closed port (never a real address). */
    private void goOffline() {
        server.stop();
    }

    /**
     * Polls like FacebookLoginTest.waitUntil: up to 500 rounds of one looper idle and a 20 ms
     * sleep, then a last idle and a plain assertion.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.call());
    }

    private <T extends Fragment> T show(T fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        // The idle runs work the fragment posted while being created, before the caller inspects
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private HighlightsTabsFragment showTabs() throws Exception {
        HighlightsTabsFragment tabs = show(new HighlightsTabsFragment());
        final ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.pager);
        // The tabs are built once the resources arrive, with two pages for the two resources in
        // the highlights data.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        return tabs;
    }

    private static <T> T child(Fragment parent, Class<T> type) {
        // Looks only among the parent's direct child fragments and returns the first of the given
        // type. Anything else fails the test with an AssertionError.
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String tabTitles(HighlightsTabsFragment tabs) {
        // The tab titles sit in the first child of the sliding tab view and are joined with '|'.
        // With no tabs the result is empty.
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.getView().findViewById(R.id.sliding_tab)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.append(i > 0 ? "|" : "").append(((TextView) strip.getChildAt(i)).getText());
        }
        return titles.toString();
    }

    /** The titles of the videos the list shows, first to last. */
    private static String shownTitles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        // Only laid-out rows are read, so this reflects what is on screen, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(i > 0 ? "|" : "").append(((TextView) list.getChildAt(i).findViewById(R.id.post_title_tv)).getText());
        }
        return titles.toString();
    }

    private static void scrollToEnd(RecyclerView list) {
        // scrollToPosition only requests a scroll. The explicit measure and layout at the list's
        // current size bind and show the last rows within this call, which is what lets the next
        // page load that the tests wait for begin.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private static int count(RecyclerView list) {
        // Returns 0 until an adapter is set, so conditions can poll before the first load
        // completes.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void highlightsShowOneTabPerResourceAndATabTapMovesThePager() throws Exception {
        HighlightsTabsFragment tabs = showTabs();

        assertEquals("Page Highlights|Playlist Highlights", tabTitles(tabs));
        // The fetched resources are kept in preferences, and the offline test below builds its
        // tabs from them.
        assertTrue(PrefUtils.getString(activity, "RESOURCES_KEY", "").contains("playlist/x4plist"));
        ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.pager);
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.getView().findViewById(R.id.sliding_tab)).getChildAt(0);
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void laterVisitsBuildTheTabsFromTheStoredResources() throws Exception {
        showTabs();
        // From here on every request fails, so the second set of tabs can only come from what was
        // stored.
        goOffline();

        HighlightsTabsFragment again = show(new HighlightsTabsFragment());

        assertEquals("Page Highlights|Playlist Highlights", tabTitles(again));
    }

    @Test
    public void resourcesThatCannotBeFetchedShowTheErrorDialogAndNoTabs() throws Exception {
        goOffline();
        final HighlightsTabsFragment tabs = show(new HighlightsTabsFragment());

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The error dialog must leave the activity running.
        waitFor(() -> !activity.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry an error occurred. Please try again later.", shadowOf(dialog).getMessage().toString());
        assertEquals("", tabTitles(tabs));
    }

    @Test
    public void facebookTabPagesEightVideosAtATimeUntilTheLastAndATapOpensTheViewer() throws Exception {
        FacebookVideosFragmentNew videos = child(showTabs(), FacebookVideosFragmentNew.class);
        final RecyclerView list = (RecyclerView) videos.getView().findViewById(R.id.videos_fragment_recycler_view);
        waitFor(() -> count(list) == 8);
        assertTrue(shownTitles(list).startsWith("Match video 1|Match video 2"));
        // The grid adapter labels a length of 65 s in minutes and seconds.
        View cell = new FacebookVideosGridAdapter(activity, FacebookVideosFragmentNew.getVideos(videos)).getView(0, null, list);
        // 65 seconds is 1 minute and 5 seconds, each part padded to two digits.
        assertEquals("01:05", ((TextView) cell.findViewById(R.id.video_time_tv)).getText().toString());

        scrollToEnd(list);
        // Pages hold eight videos, so each scroll to the end adds one page: 8, then 16, then the
        // last 4 for 20.
        waitFor(() -> count(list) == 16);
        scrollToEnd(list);
        waitFor(() -> count(list) == 20);
        scrollToEnd(list);
        // The last video has no format list and no length: its row shows its own title and no
        // length, however the row was used before.
        assertTrue(shownTitles(list).endsWith("Match video 20"));
        TextView lastLength = (TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.video_time_tv);
        assertEquals("", lastLength.getText().toString());
        // After the last page, a further wait and idle bring no more rows.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, count(list));

        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPostViewerActivity.class.getName(), viewer.getComponent().getClassName());
        ArrayList<Datum> posts = viewer.getParcelableArrayListExtra("V_D_K");
        assertEquals(20, posts.size());
        // The viewer gets the whole list plus the tapped index. A missing index gives -1 and the
        // lookup fails.
        assertEquals("v20", posts.get(viewer.getIntExtra("selected_item", -1)).getId());
    }

    @Test
    public void refreshReloadsTheFirstPageAndStopsTheSpinner() throws Exception {
        final FacebookVideosFragmentNew videos = child(showTabs(), FacebookVideosFragmentNew.class);
        final RecyclerView list = (RecyclerView) videos.getView().findViewById(R.id.videos_fragment_recycler_view);
        waitFor(() -> count(list) == 8);
        scrollToEnd(list);
        waitFor(() -> count(list) == 16);

        // A refresh drops the loaded pages back to the first eight and stops the spinner. Paging
        // then starts over, so the next scroll gives 16 again.
        videos.onRefresh();

        final SwipeRefreshLayout spinner = (SwipeRefreshLayout) videos.getView().findViewById(R.id.swipe_refresh);
        waitFor(() -> count(list) == 8 && !spinner.isRefreshing());
        scrollToEnd(list);
        waitFor(() -> count(list) == 16);
    }

    @Test
    public void aFailedPageShowsTheErrorLayoutAndRetryLoadsAgain() throws Exception {
        FacebookVideosFragmentNew videos = child(showTabs(), FacebookVideosFragmentNew.class);
        final View view = videos.getView();
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.videos_fragment_recycler_view);
        waitFor(() -> count(list) == 8);
        // Only the second page is requested offline, and its failure swaps the list for the error
        // layout.
        goOffline();

        scrollToEnd(list);

        waitFor(() -> view.findViewById(R.id.empty_list_srl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(activity.getString(R.string.error_while_loading), ((TextView) view.findViewById(R.id.error_tv)).getText().toString());
        goOnline();
        view.findViewById(R.id.retry_button).performClick();
        // Once back online, retry reloads from the first page, so the count is 8 and not 16.
        waitFor(() -> list.getVisibility() == View.VISIBLE && count(list) == 8);
        assertEquals(View.GONE, view.findViewById(R.id.empty_list_srl).getVisibility());
    }

    @Test
    public void anUnknownPageShowsTheErrorLayout() throws Exception {
        // The server has no videos for this path, so even the first page fails.
        final View view = show(FacebookVideosFragmentNew.newInstance("/nopage/videos")).getView();

        waitFor(() -> view.findViewById(R.id.empty_list_srl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.videos_fragment_recycler_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.retry_button).getVisibility());
    }

    @Test
    public void dailymotionTabShowsThePlaylistAndATapOpensThePlayer() throws Exception {
        HighlightsTabsFragment tabs = showTabs();
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.getView().findViewById(R.id.sliding_tab)).getChildAt(0);
        // Selects the playlist tab first so its child fragment exists before it is looked up.
        strip.getChildAt(1).performClick();
        final PlaylistVideosFragment playlist = child(tabs, PlaylistVideosFragment.class);
        final GridView grid = (GridView) playlist.getView().findViewById(R.id.gridViewParticularSession);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        assertEquals("PL clip 2", ((TextView) grid.getChildAt(1).findViewById(R.id.news_title_tv)).getText().toString());

        playlist.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        final SwipeRefreshLayout spinner = (SwipeRefreshLayout) playlist.getView().findViewById(R.id.swipe_refresh);
        waitFor(() -> !spinner.isRefreshing() && grid.getChildCount() == 3);

        // The clip at position 1 is handed to the player as a VideoObject under the "VIDEO" key.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailymotionVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("pl2", ((VideoObject) player.getParcelableExtra("VIDEO")).getId());
    }

    @Test
    public void anUnknownPlaylistShowsTheErrorDialogAndStopsTheSpinner() throws Exception {
        PlaylistVideosFragment playlist = show(PlaylistVideosFragment.newInstance("playlist/nope"));

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final SwipeRefreshLayout spinner = (SwipeRefreshLayout) playlist.getView().findViewById(R.id.swipe_refresh);
        waitFor(() -> !spinner.isRefreshing());
        // A failed playlist stops the spinner but never sets an adapter on the grid.
        assertNull(((GridView) playlist.getView().findViewById(R.id.gridViewParticularSession)).getAdapter());
    }

    @Test
    public void userVideosGridShowsTheUsersVideosAndATapOpensThePlayer() throws Exception {
        HighlightsFragment highlights = show(new HighlightsFragment());
        final GridView grid = (GridView) highlights.getView().findViewById(R.id.gridViewParticularSession);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertEquals("US clip 1", ((TextView) grid.getChildAt(0).findViewById(R.id.news_title_tv)).getText().toString());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("us1", ((VideoObject) player.getParcelableExtra("VIDEO")).getId());
    }

    @Test
    public void userVideosThatCannotBeFetchedShowTheErrorDialog() throws Exception {
        // All fetches fail, so the grid's loader shows the dialog.
        goOffline();
        HighlightsFragment highlights = show(new HighlightsFragment());

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The pause and extra idle give a late result time to arrive before asserting that the
        // grid still has no adapter.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((GridView) highlights.getView().findViewById(R.id.gridViewParticularSession)).getAdapter());
    }
}
