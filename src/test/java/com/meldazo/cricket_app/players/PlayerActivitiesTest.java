package com.meldazo.cricket_app.players;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.google.gson.Gson;
import com.meldazo.cricket_app.DailymotionVideoPlayerActivity;
import com.meldazo.cricket_app.FacebookVideoPlayerActivityNew;
import com.meldazo.cricket_app.FacebookVideoplayerActivity;
import com.meldazo.cricket_app.GlobalApplication;
import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.FacebookCommentsAdapter;
import com.meldazo.cricket_app.fragments.PlaylistVideosFragment;
import com.meldazo.cricket_app.models.Datum;
import com.meldazo.cricket_app.models.VideosResponse;
import com.meldazo.cricket_app.utils.DMWebVideoView;
import com.meldazo.cricket_app.utils.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import standin.StandInServer;

/** The two other Facebook video players (extra "datum") and the Dailymotion player, with their ads rule. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivitiesTest {
    /**
     * Serves files from the players data directory; started in start and stopped in stop for every
     * test.
     */
    private StandInServer server;
    /**
     * Executor installed for AsyncTasks by trackTasks and drained in stop.
     */
    private ThreadPoolExecutor tasks;
    /**
     * Second video of the page, read once per test and used both as the activity extra and as the
     * source of expected values.
     */
    private Datum post;
    private GlobalApplication app;

    /** Loads the page's videos through Graph as the highlights list does. */
    private static ArrayList<Datum> pageVideos() {
        Bundle params = new Bundle();
        params.putString("fields", "id,description,source,picture,format,comments,permalink_url");
        params.putString("limit", "8");
        // executeAndWait sends the request synchronously with the current token, so start must set
        // the token before calling this.
        String json = new GraphRequest(AccessToken.getCurrentAccessToken(), "/301/videos", params,
                HttpMethod.GET, null).executeAndWait().getJSONObject().toString();
        // Gson maps the JSON onto VideosResponse, and its data list is copied into an ArrayList.
        return new ArrayList<>(new Gson().fromJson(json, VideosResponse.class).getData());
    }

    @Before
    public void start() {
        tasks = VideoPostViewerTest.trackTasks();
        server = StandInServer.start(new File("src/test/resources/players/data"));
        AccessToken.setCurrentAccessToken(new AccessToken("standin-token", "10001"));
        // Index 1 is the second video; its description, source and comments are what the
        // assertions compare with.
        post = pageVideos().get(1);
        app = (GlobalApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() throws Exception {
        // Pending tasks are waited for first, so none is still running when the token is cleared
        // and the server stops.
        VideoPostViewerTest.finishTasks(tasks);
        AccessToken.setCurrentAccessToken(null);
        server.stop();
    }

    /**
     * commit writes synchronously, so the flag is stored before the next activity is built.
     */
    private void setPremium(boolean premium) {
        app.getSharedPreferences("PREMIUM_PREFS", Context.MODE_PRIVATE).edit()
                .putBoolean(PrefUtils.IS_PREMIUM_KEY, premium).commit();
    }

    /**
     * Counts the app tracker's hits whose "category" equals the given one; a hit without a
     * category is skipped because equals returns false for null.
     */
    private int adHits(String category) {
        int n = 0;
        for (Map<String, String> hit : app.getTracker(GlobalApplication.TrackerName.APP_TRACKER).getHits()) {
            if (category.equals(hit.get("category"))) n++;
        }
        return n;
    }

    /**
     * On these screens the video view has the id webview; its shadow must hold the given URI and
     * be in the START state.
     */
    private static void assertPlays(View screen, String source) {
        VideoView video = (VideoView) screen.findViewById(R.id.webview);
        assertEquals(source, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void facebookPlayerPlaysWithDescriptionCommentsAndShare() {
        Intent intent = new Intent(app, FacebookVideoPlayerActivityNew.class).putExtra("datum", post);
        FacebookVideoPlayerActivityNew activity = Robolectric.buildActivity(FacebookVideoPlayerActivityNew.class, intent).setup().get();
        // Idling runs work the activity posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle();

        assertPlays(activity.getWindow().getDecorView(), post.getSource());
        assertEquals(post.getDescription(), ((TextView) activity.findViewById(R.id.video_description_tv)).getText().toString());
        ListView comments = (ListView) activity.findViewById(R.id.comments_listview);
        assertEquals(25, comments.getAdapter().getCount());
        // Row 0 is inflated without a recycled view, and its name and comment fields are read from
        // it.
        View first = comments.getAdapter().getView(0, null, comments);
        assertEquals("Fan 1", ((TextView) first.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("Comment 1", ((TextView) first.findViewById(R.id.comment_tv)).getText().toString());

        activity.findViewById(R.id.fab).performClick();
        // The fab starts a chooser, and the share intent itself sits in the chooser's EXTRA_INTENT
        // extra.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(post.getSource(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aCommentsAdapterSendsClicksOnItsRowsToItsOwnListenerWhenAnotherOneExists() {
        final StringBuilder clicks = new StringBuilder();
        // Both adapters get the same comment list. The second is built after the first, so the
        // check shows that clicks on the first adapter's rows don't reach the most recently
        // created listener.
        FacebookCommentsAdapter first = new FacebookCommentsAdapter(post.getComments().getData(), (view, position) -> clicks.append("first"));
        new FacebookCommentsAdapter(post.getComments().getData(), (view, position) -> clicks.append("second"));
        // A bare FrameLayout serves as the parent for inflating the row, with view type 0.
        RecyclerView.ViewHolder row = first.onCreateViewHolder(new FrameLayout(app), 0);
        first.onBindViewHolder(row, 0);
        row.itemView.performClick();
        assertEquals("first", clicks.toString());
    }

    @Test
    public void fullScreenFacebookPlayerPlaysAndCountsVideosOnlyForNonPremiumUsers() {
        Intent intent = new Intent(app, FacebookVideoplayerActivity.class).putExtra("datum", post);
        FacebookVideoplayerActivity activity = Robolectric.buildActivity(FacebookVideoplayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlays(activity.getWindow().getDecorView(), post.getSource());
        // The post's description becomes the action bar title.
        assertEquals(post.getDescription(), activity.getSupportActionBar().getTitle().toString());
        assertEquals(post.getSource(), activity.getDefaultIntent().getStringExtra(Intent.EXTRA_TEXT));

        // For a non-premium user, leaving the player raises the counter under vc_counter_key from
        // 0 to 1.
        activity.onBackPressed();
        assertEquals(1, PrefUtils.getInteger(app, "vc_counter_key"));

        // Premium is set before the second activity is built, so its back press must leave the
        // counter at 1.
        setPremium(true);
        activity = Robolectric.buildActivity(FacebookVideoplayerActivity.class, intent).setup().get();
        activity.onBackPressed();
        assertEquals(1, PrefUtils.getInteger(app, "vc_counter_key"));
    }

    /** Taps the video in a Dailymotion playlist grid, as the highlights tab shows it. */
    private DailymotionVideoPlayerActivity openDailymotionVideo() throws Exception {
        MainActivity main = Hosts.startMain();
        PlaylistVideosFragment playlist = PlaylistVideosFragment.newInstance("playlist/x1list");
        // commitNow attaches the fragment at once, so its view can be read on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, playlist).commitNow();
        final GridView grid = (GridView) playlist.getView().findViewById(R.id.gridViewParticularSession);
        // The playlist loads asynchronously; the wait ends when the grid shows its one item.
        VideoPostViewerTest.waitFor(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The tap asks MainActivity to start the player, and the recorded intent is used to build
        // the player here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        DailymotionVideoPlayerActivity activity = Robolectric.buildActivity(DailymotionVideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static DMWebVideoView player(DailymotionVideoPlayerActivity activity) {
        // The Dailymotion view is the first child inside the container.
        return (DMWebVideoView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
    }

    @Test
    public void dailymotionVideoPlaysInTheEmbedPlayerAndSharesItsUrl() throws Exception {
        DailymotionVideoPlayerActivity activity = openDailymotionVideo();
        assertEquals("Dailymotion test video", activity.getSupportActionBar().getTitle().toString());
        DMWebVideoView player = player(activity);
        String embed = shadowOf(player).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure shows it.
        assertTrue(embed, embed.startsWith("http://www.dailymotion.com/embed/video/x5dm01?"));
        assertTrue(embed, embed.contains("api=location") && embed.contains("autoplay=true"));

        // The player reports that its API is ready: autoplay starts it.
        assertTrue(shadowOf(player).getWebViewClient().shouldOverrideUrlLoading(player, "dmevent://x?event=apiready"));
        assertEquals("javascript:player.api(\"play\")", shadowOf(player).getLastLoadedUrl());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        MenuItem share = toolbar.getMenu().findItem(R.id.action_share_dailymotion_video);
        // The share item is backed by a ShareActionProvider, and its intent carries the video's
        // page URL.
        assertTrue(MenuItemCompat.getActionProvider(share) instanceof ShareActionProvider);
        assertEquals("http://www.dailymotion.com/video/x5dm01", activity.getDefaultIntent().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dailymotionFullScreenViewClosesOnBack() throws Exception {
        DailymotionVideoPlayerActivity activity = openDailymotionVideo();
        DMWebVideoView player = player(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Child count of the decor before the full-screen view appears, used to find the added
        // view and to count it away again.
        int before = decor.getChildCount();
        // A one-element array lets the anonymous callback set the flag, since captured locals must
        // be effectively final.
        final boolean[] hidden = {false};
        shadowOf(player).getWebChromeClient().onShowCustomView(new FrameLayout(activity), new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        assertEquals(before + 1, decor.getChildCount());

        // The new view sits at index before, after all views that were already there.
        View fullScreen = decor.getChildAt(before);
        // Releasing the back key on the full-screen view must remove it from the decor and call
        // the hidden callback.
        fullScreen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(before, decor.getChildCount());
        assertTrue(hidden[0]);
    }

    @Test
    public void dailymotionDownloadSavesTheVideo() throws Exception {
        DailymotionVideoPlayerActivity activity = openDailymotionVideo();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_download_video));
        final File dir = Environment.getExternalStorageDirectory();
        // The download finishes in the background, so the test polls until exactly one file
        // starting with Sample_ is in external storage.
        VideoPostViewerTest.waitFor(() -> dir.list((d, name) -> name.startsWith("Sample_")).length == 1);
        File saved = dir.listFiles((d, name) -> name.startsWith("Sample_"))[0];
        // The file's content must match the served bytes, read back as UTF-8.
        assertEquals("dailymotion video bytes\n", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    @Test
    public void dailymotionInterstitialShowsOnBackOnlyForNonPremiumUsers() throws Exception {
        DailymotionVideoPlayerActivity activity = openDailymotionVideo();
        activity.onBackPressed();
        // For a non-premium user, the back press records one hit in the Ad_Colony category.
        assertEquals(1, adHits("Ad_Colony"));

        setPremium(true);
        activity = openDailymotionVideo();
        activity.onBackPressed();
        // After premium is set, the Ad_Colony count stays at 1 and there is no Facebook Ad hit, so
        // the second back press records neither kind of ad hit.
        assertEquals(1, adHits("Ad_Colony"));
        assertEquals(0, adHits("Facebook Ad"));
    }
}
