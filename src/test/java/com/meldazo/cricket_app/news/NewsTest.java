/*
 * Each test copies the news data into a temporary folder and serves that copy, so a test can
 * rewrite or delete the feed file on disk without touching the resources. Screens are hosted in
 * one lazily created main activity through show. waitFor pumps the looper clock in 50 ms steps
 * until a view condition holds. Pictures are told apart by drawing each ImageView into a bitmap
 * and reading its centre pixel, which is compared with RED, GREEN, BLUE or NONE. Article screens
 * are built from the intents the list and grid start, and the scrapers are called directly at the
 * end.
 */
package com.meldazo.cricket_app.news;

import com.meldazo.cricket_app.Hosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldazo.cricket_app.GlobalApplication;
import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.NewsArticleDetailActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.CricketNewsFragment;
import com.meldazo.cricket_app.fragments.NewsWithPicturesFragment;
import com.meldazo.cricket_app.sites.Cricket_com;
import com.meldazo.cricket_app.sites.Espn;
import com.meldazo.cricket_app.utils.MyConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import standin.StandInServer;

/**
 * The news list (with pictures, refresh, retry; the grid form) and one article (shared),
 * against the stand-in server with a feed of four stories: 2001 and 2002 with pictures on the
 * ESPN pages, 2003 with none, 2004 from the cricket.com site.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsTest {
    /**
     * Passed to the screens' newInstance. The server answers it from files under a folder named
     * for the host and path, as the feed field's path shows.
     */
    private static final String FEED_URL = "http://www.espncricinfo.com/rss/content/story/feeds/0.xml";
    private static final String STORY = "http://www.espncricinfo.com/story/";
    /**
     * Plain 24-bit RGB values, matching colour(), which masks off alpha. NONE is negative and so
     * can never equal a masked pixel.
     */
    private static final int RED = 0xFF0000, GREEN = 0x00FF00, BLUE = 0x0000FF, NONE = -1;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;
    private Path feed;
    private AppCompatActivity host;

    @Before
    public void startServer() throws IOException {
        Path source = Paths.get("src/test/resources/news/data");
        Path data = tmp.newFolder("data").toPath();
        // Files.walk visits each directory before its entries, so directories are created before
        // the files inside them are copied. The relative path is resolved as a string so that the
        // source path's file system never has to match the target's.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = data.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy);
                }
            }
        }
        // Points at the copy, which is the file the tests rewrite and delete.
        feed = data.resolve("files/www.espncricinfo.com/rss/content/story/feeds/0.xml");
        server = StandInServer.start(data.toFile());
    }

    @After
    public void stopServer() {
        // The server is always started in the @Before method, so no null check is needed.
        server.stop();
    }

    @Test
    public void newsListShowsEachStoryWithItsOwnPictureAndRefreshReplacesIt() throws Exception {
        CricketNewsFragment fragment = (CricketNewsFragment) show(CricketNewsFragment.newInstance(FEED_URL));
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.videos_fragment_recycler_view);

        assertRows(list, new String[]{"Openers put on a century stand", "Rain washes out the second day",
                "Squad named for the tour", "Captain rested for the final"},
                new String[]{"Mon, 01 Jan 2018 10:00:00 GMT", "Tue, 02 Jan 2018 11:00:00 GMT",
                        "Wed, 03 Jan 2018 12:00:00 GMT", "Thu, 04 Jan 2018 13:00:00 GMT"},
                new int[]{RED, GREEN, NONE, BLUE});

        // The feed now starts with the story that has neither picture nor date and drops the last one.
        String xml = new String(Files.readAllBytes(feed), "UTF-8");
        // The lookahead keeps "<item>" at the start of each piece. Piece 0 is the feed header and
        // pieces 1 to 4 are the four stories, with the closing tags at the end of piece 4. The new
        // feed is header, story 3 with its date removed, story 2 and story 1, and the closing tags
        // are appended because piece 4 is dropped.
        String[] items = xml.split("(?=<item>)");
        Files.write(feed, (items[0] + items[3].replaceAll("<pubDate>.*</pubDate>", "") + items[2] + items[1]
                + "</channel></rss>").getBytes("UTF-8"));
        // Called directly, as a swipe-to-refresh would call it; assertRows then waits for the
        // three new rows.
        fragment.onRefresh();

        String[] titles = {"Squad named for the tour", "Rain washes out the second day", "Openers put on a century stand"};
        String[] dates = {null, "Tue, 02 Jan 2018 11:00:00 GMT", "Mon, 01 Jan 2018 10:00:00 GMT"};
        assertRows(list, titles, dates, new int[]{NONE, GREEN, RED});

        // Rows whose picture links are gone show no picture, not the ones their reused views showed.
        java.util.Collections.fill(CricketNewsFragment.getImageUrls(fragment), null);
        // Rebinds the rows with the picture links now cleared.
        CricketNewsFragment.getNewsAdapter(fragment).showImagesWithNews();
        assertRows(list, titles, dates, new int[]{NONE, NONE, NONE});
    }

    @Test
    public void unreadableFeedShowsTheErrorLayoutAndRetryLoadsIt() throws Exception {
        byte[] xml = Files.readAllBytes(feed);
        Files.delete(feed);
        ConnectivityManager connectivity = (ConnectivityManager) host().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is saved so it can be restored. Removing it makes the screen show the
        // no-internet text with no retry button.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        CricketNewsFragment offline = (CricketNewsFragment) show(CricketNewsFragment.newInstance(FEED_URL));
        View error = offline.getView().findViewById(R.id.empty_list_srl);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.seems_like_no_internet), text(offline.getView(), R.id.error_tv));
        assertEquals(View.GONE, offline.getView().findViewById(R.id.retry_button).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        CricketNewsFragment fragment = (CricketNewsFragment) show(CricketNewsFragment.newInstance(FEED_URL));
        View errorLayout = fragment.getView().findViewById(R.id.empty_list_srl);
        // With the network back but the feed file deleted, the load fails with the loading-error
        // text and a visible retry button.
        waitFor(() -> errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.error_while_loading), text(fragment.getView(), R.id.error_tv));
        View retry = fragment.getView().findViewById(R.id.retry_button);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The feed is restored before Retry, so the repeated request loads all four stories and
        // hides the error layout.
        Files.write(feed, xml);
        retry.performClick();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.videos_fragment_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 4 && errorLayout.getVisibility() == View.GONE);
    }

    @Test
    public void tappingAStoryOpensItsArticleWithBodyAndShare() throws Exception {
        CricketNewsFragment fragment = (CricketNewsFragment) show(CricketNewsFragment.newInstance(FEED_URL));
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.videos_fragment_recycler_view);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Tapping the first row starts the article screen, which is built here from that same
        // intent.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        AppCompatActivity article = Robolectric.buildActivity(NewsArticleDetailActivity.class, open).setup().get();
        View page = article.getWindow().getDecorView();
        assertEquals("Openers put on a century stand", text(page, R.id.news_article_title_tv));
        // The page's empty paragraph is left out.
        waitFor(() -> text(page, R.id.news_article_body_tv).length() > 0);
        assertEquals("The openers batted through the morning.\n\nBoth reached their hundreds after lunch.",
                text(page, R.id.news_article_body_tv));
        assertEquals(View.GONE, page.findViewById(R.id.news_article_progress).getVisibility());

        page.findViewById(R.id.news_article_share_button).performClick();
        Intent chooser = shadowOf(article).getNextStartedActivity();
        // The share goes through a chooser that wraps the ACTION_SEND intent. That intent carries
        // the story link as its text and the title as its subject.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORY + "2001.html", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Openers put on a century stand", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Read straight after the share click, so the latest tracker hit is the share's.
        Map<String, String> hit = lastHit(article);
        assertEquals("NEWS_SHARE", hit.get("action"));
        assertTrue(hit.get("label").endsWith("shared news: Openers put on a century stand"));

        // A story whose page is missing: the screen stops loading and shows no body.
        NewsArticleDetailActivity.start(article, STORY + "missing.html", "Gone");
        // The start helper's intent is taken from the article activity and built into a second
        // article screen.
        View missing = Robolectric.buildActivity(NewsArticleDetailActivity.class,
                shadowOf(article).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        waitFor(() -> missing.findViewById(R.id.news_article_progress).getVisibility() == View.GONE);
        assertEquals("", text(missing, R.id.news_article_body_tv));
    }

    @Test
    public void newsGridShowsEachStoryWithItsOwnPictureAndOpensItsArticle() throws Exception {
        NewsWithPicturesFragment fragment = (NewsWithPicturesFragment) show(NewsWithPicturesFragment.newInstance(FEED_URL));
        GridView grid = (GridView) fragment.getView().findViewById(R.id.gridViewParticularSession);
        int[] colours = {RED, GREEN, NONE, BLUE};
        // The adapter reaches four items before the pictures arrive. The pause mirrors assertRows,
        // and the check then waits until all four cells show their expected colours in feed order.
        waitFor(() -> grid.getAdapter().getCount() == 4);
        Thread.sleep(1500);
        waitFor(() -> {
            if (grid.getChildCount() != 4) {
                return false;
            }
            for (int i = 0; i < 4; i++) {
                if (colour((ImageView) grid.getChildAt(i).findViewById(R.id.imgViewPhoto)) != colours[i]) {
                    return false;
                }
            }
            return true;
        });
        assertEquals("Squad named for the tour", text(grid.getChildAt(2), R.id.news_title_tv));

        // Clicking cell 1 opens the second story, whose link travels in the "link" extra.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(STORY + "2002.html", open.getStringExtra("link"));

        // Rows whose picture links are gone show no picture, not the ones their reused views showed.
        java.util.Collections.fill(fragment.mNewsPicturesUrlsList, null);
        fragment.mNewsGridAdapter.notifyDataSetChanged();
        waitFor(() -> java.util.stream.IntStream.range(0, 4).allMatch(
                i -> colour((ImageView) grid.getChildAt(i).findViewById(R.id.imgViewPhoto)) == NONE));
    }

    @Test
    public void scrapersFindEachSitesPictureAndBody() {
        // One Espn instance is reused across several calls, which shows that a picture found for
        // one page does not carry over to a later page.
        Espn espn = new Espn();
        // A picture under /db is made absolute; otherwise the first picture element's img is used.
        assertEquals("http://www.espncricinfo.com/db/PICTURES/2001.png", espn.getUrl(STORY + "2001.html"));
        assertEquals("http://www.espncricinfo.com/inline/2002.png", new Espn().getUrl(STORY + "2002.html"));
        // A page with no picture, and a page that can't be read, give no link, even after a picture.
        assertNull(new Espn().getUrl(STORY + "2003.html"));
        assertNull(espn.getUrl(STORY + "missing.html"));
        assertEquals("http://www.cricket.com.au/pics/2004.png",
                new Cricket_com().getUrl("http://www.cricket.com.au/news/2004.html"));
        // The body comes from the first container found: figure, then stryCntnr, then lhs.
        assertEquals("Not a ball was bowled on the second day.", new Espn().getNewsBody(STORY + "2002.html"));
        assertEquals("The selectors named sixteen players for the tour.", new Espn().getNewsBody(STORY + "2003.html"));
    }

    private AppCompatActivity host() {
        if (host == null) {
            host = Hosts.startMain();
        }
        return host;
    }

    /** Puts the screen into the main screen's container, as the drawer does. */
    private Fragment show(Fragment fragment) {
        // commitNow adds the screen synchronously, and the following idle runs what it posts, such
        // as starting its load.
        host().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Scrolls to each row and checks its title, date (null: none) and picture (NONE: no picture). */
    private void assertRows(RecyclerView list, String[] titles, String[] dates, int[] colours) throws Exception {
        // Each row is scrolled to so that it gets a bound holder, then awaited until its picture
        // shows. The date is parsed from RFC 822 form in English and reformatted with the app's
        // own formatter, so the expected text follows that formatter; a null date expects empty
        // text.
        waitFor(() -> list.getAdapter().getItemCount() == titles.length);
        // The article pages answer while the main thread is busy, so their links queue up.
        Thread.sleep(1500);
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        for (int i = 0; i < titles.length; i++) {
            // A final copy of the index, for use inside the lambda.
            final int row = i;
            list.scrollToPosition(row);
            waitFor(() -> {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
                return holder != null && colour((ImageView) holder.itemView.findViewById(R.id.post_image_iv)) == colours[row];
            });
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            assertEquals(titles[row], text(item, R.id.post_title_tv));
            assertEquals(dates[row] == null ? "" : MyConstants.DATE_FORMATTER.format(rfc822.parse(dates[row])),
                    text(item, R.id.post_date_tv));
        }
    }

    /** The colour at the middle of what the image view draws, or NONE when it shows nothing. */
    private static int colour(ImageView view) {
        // A missing drawable, or a view not yet laid out, counts as no picture.
        if (view.getDrawable() == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return NONE;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int pixel = bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // An opaque red pixel, 0xFFFF0000, masks to 0xFF0000, which is RED. A fully transparent
        // centre counts as NONE. Real pixels come from the native graphics mode set on the class.
        return (pixel >>> 24) == 0 ? NONE : pixel & 0xFFFFFF;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Map<String, String> lastHit(AppCompatActivity activity) {
        java.util.List<Map<String, String>> hits = ((GlobalApplication) activity.getApplication())
                .getTracker(GlobalApplication.TrackerName.APP_TRACKER).getHits();
        // Throws if the tracker has recorded no hits.
        return hits.get(hits.size() - 1);
    }

    /** Runs the main looper (with its clock, for Glide's fades) until the condition holds, for up to 10 s. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms of real sleep give about 10 s of real time, while the looper clock
        // moves 500 × 50 ms = 25 s.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
