/*
 * Tests following and unfollowing pages from three places: the AllPagesActivity list,
 * PageDetailViewActivity and ChannelsActivity. Each test runs against a StandInServer on either
 * the pages/data or pages/errors directory. signIn sets the server, the static token and the
 * stored Facebook user before any activity is built, and tearDown stops the server and clears the
 * token. The helpers read state from several sources: laid-out view holders for row titles and
 * follow marks, the server for the follow count, the content provider for local favourite rows,
 * and the latest alert dialog. Loads and follow calls finish asynchronously, so each step waits
 * with FacebookLoginTest's waitUntil.
 */
package com.meldazo.cricket_app.fragments;

import static com.meldazo.cricket_app.fragments.FacebookLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.gson.JsonParser;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.FavoritePageModel;
import com.meldazo.cricket_app.models.PageInformationModel;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.utils.WebUtils;
import com.meldazo.cricket_fun.AllPagesActivity;
import com.meldazo.cricket_fun.ChannelsActivity;
import com.meldazo.cricket_fun.PageDetailViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;
import unnamed.PagesTaskCompletedListener;

@RunWith(RobolectricTestRunner.class)
public class PagesToFollowTest {

    private StandInServer server;

    @Before
    public void setUp() {
        AccessToken.setCurrentAccessToken(null);
    }

    @After
    public void tearDown() {
        server.stop();
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * The saved user's id, 10001, matches the token's user id and the user id that
     * followedOnBackend queries.
     */
    private void signIn(String data) {
        server = StandInServer.start(new File(data));
        AccessToken.setCurrentAccessToken(new AccessToken("standin-token", "10001"));
        PrefUtils.saveFacebookUser(RuntimeEnvironment.getApplication(), "{\"id\":\"10001\",\"first_name\":\"Asha\"}");
    }

    /**
     * First waits for the recycler view to exist, since a fragment adds it later. It then waits
     * until both the adapter count and the laid-out child count equal rows, so that row can find a
     * view holder for every position; findViewHolderForAdapterPosition returns null for rows that
     * are not laid out.
     */
    private static RecyclerView list(Activity activity, final int rows) throws Exception {
        waitUntil(() -> activity.findViewById(R.id.pages_recycler_view) != null);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.pages_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.news_title_tv)).getText().toString();
    }

    /** "+" for a followed page, "-" for one to follow, row by row. */
    private static String marks(RecyclerView list) {
        // A row counts as '+' only when its drawable was created from the already-subscribed
        // resource; any other drawable gives '-'. For example, "+---" means only row 0 is
        // followed.
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ImageView follow = (ImageView) row(list, i).findViewById(R.id.follow_button);
            marks.append(shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.ic_ic_already_subscribed_image ? '+' : '-');
        }
        return marks.toString();
    }

    private static int followedOnBackend() throws Exception {
        // Counts the entries in data.items of the user's page list on the server, and throws if
        // data or items is missing.
        return JsonParser.parseString(WebUtils.performGet("https://backend.example/_ah/api/favoritePageModelApi/v1/favoritePageModel/listPagesOfUser?userId=10001"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items").size();
    }

    private static AlertDialog dialog() {
        // Always the most recent dialog, so after a retry this and message refer to the new one.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static PagesToFollowFragment pagesFragment(AllPagesActivity activity) {
        // Searches the activity's own fragment manager only, and fails the test with an
        // AssertionError when no pages fragment is found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PagesToFollowFragment) return (PagesToFollowFragment) fragment;
        }
        throw new AssertionError("no pages fragment");
    }

    /** Pulls the list to refresh and waits until the four pages are loaded anew. */
    private static void refresh(AllPagesActivity activity, final RecyclerView list) throws Exception {
        final PagesToFollowFragment fragment = pagesFragment(activity);
        // The first model is captured by identity: a different object at index 0 proves the list
        // was reloaded even when the page data is unchanged.
        final PageInformationModel before = PagesToFollowFragment.getPagesList(fragment).get(0);
        fragment.onRefresh();
        waitUntil(() -> PagesToFollowFragment.getPagesList(fragment).size() == 4
                && PagesToFollowFragment.getPagesList(fragment).get(0) != before && list.getChildCount() == 4);
    }

    @Test
    public void pagesAreListedFollowedUnfollowedRefreshedAndFiltered() throws Exception {
        signIn("src/test/resources/pages/data");
        AllPagesActivity activity = Robolectric.buildActivity(AllPagesActivity.class).setup().get();
        final RecyclerView list = list(activity, 4);
        assertEquals("Boundary Watch", title(list, 0));
        assertEquals("Fast Lane", title(list, 3));
        assertEquals("+---", marks(list));

        // Following needs no confirmation, whereas unfollowing row 0 below asks first and the
        // positive button confirms.
        row(list, 1).findViewById(R.id.follow_button).performClick();
        waitUntil(() -> marks(list).equals("++--"));
        // The count is two: the page followed at the start plus the one just followed.
        assertEquals(2, followedOnBackend());

        row(list, 0).findViewById(R.id.follow_button).performClick();
        assertEquals("Stop following Boundary Watch?", message());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> marks(list).equals("-+--"));
        assertEquals(1, followedOnBackend());

        refresh(activity, list);
        // The marks survive a reload, so they come from the stored follow state and not from the
        // old row objects.
        assertEquals("-+--", marks(list));

        ((EditText) activity.findViewById(R.id.pages_filter_et)).setText("BOWLING");
        // The filter is matched case-insensitively and against text other than the titles, since
        // neither matching title contains the word. Matches keep their list order, with Fast Lane
        // still last.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("Spin Corner", title(list, 0));
        assertEquals("Fast Lane", title(list, 1));

        ((EditText) activity.findViewById(R.id.pages_filter_et)).setText("curling");
        // A filter with no match leaves an empty adapter and no laid-out rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 0 && list.getChildCount() == 0);
    }

    @Test
    public void pageDetailShowsThePageAndItsLatestVideoAndUnsubscribesAndSubscribes() throws Exception {
        signIn("src/test/resources/pages/data");
        AllPagesActivity pages = Robolectric.buildActivity(AllPagesActivity.class).setup().get();
        final RecyclerView list = list(pages, 4);
        // Tapping a row starts the detail activity, and building it from that intent hands it the
        // page.
        row(list, 0).performClick();
        Intent opened = shadowOf(pages).getNextStartedActivity();
        assertEquals(PageDetailViewActivity.class.getName(), opened.getComponent().getClassName());

        final PageDetailViewActivity detail = Robolectric.buildActivity(PageDetailViewActivity.class, opened).setup().get();
        assertEquals("Boundary Watch", text(detail, R.id.page_title_tv));
        assertEquals("Every six of the season.", text(detail, R.id.page_about_tv));
        assertEquals("http://boundary.example", text(detail, R.id.website_tv));
        // The latest video loads asynchronously, so its title is awaited before its upload date is
        // checked.
        waitUntil(() -> text(detail, R.id.post_title_tv).equals("Six over long-on to win it"));
        assertEquals("05/03/2016", text(detail, R.id.uploaded_time_Tv));

        // Row 0 starts out followed, so the button offers to unsubscribe, and its text flips with
        // every change below.
        assertEquals("Un-Subscribe", text(detail, R.id.mSubscribeBT));
        detail.findViewById(R.id.mSubscribeBT).performClick();
        waitUntil(() -> text(detail, R.id.mSubscribeBT).equals("Subscribe"));
        assertEquals("Un-Subscribed to Boundary Watch successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, followedOnBackend());

        detail.findViewById(R.id.mSubscribeBT).performClick();
        waitUntil(() -> text(detail, R.id.mSubscribeBT).equals("Un-Subscribe"));
        assertEquals("Subscribed to Boundary Watch successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, followedOnBackend());
        // A subscribe from the detail screen updates both the server and the local favourites
        // table.
        assertEquals(1, favouriteRows("301"));

        detail.findViewById(R.id.mSubscribeBT).performClick();
        waitUntil(() -> text(detail, R.id.mSubscribeBT).equals("Subscribe"));
        assertEquals(0, followedOnBackend());
        assertEquals(0, favouriteRows("301"));

        refresh(pages, list);
        // After the final unsubscribe in the detail screen, a reload of the list shows every page
        // as unfollowed.
        assertEquals("----", marks(list));
    }

    private static int favouriteRows(String pageId) {
        // The page id is passed as a selection argument, so rows are counted for that page
        // whatever their user.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(FavoritePageModel.CONTENT_URI,
                null, FavoritePageModel.PAGE_ID + " = ?", new String[]{pageId}, null);
        int rows = cursor.getCount();
        cursor.close();
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void channelsShowsTheLoginThenThePagesAndTheLoginAgainOnALoadError() throws Exception {
        // No signIn here: the channels screen starts without a token and shows the login button,
        // and clicking it signs in and shows the four pages.
        server = StandInServer.start(new File("src/test/resources/pages/data"));
        ActivityController<ChannelsActivity> channels = Robolectric.buildActivity(ChannelsActivity.class).setup();
        ChannelsActivity activity = channels.get();
        activity.findViewById(R.id.facebook_login_button).performClick();
        RecyclerView list = list(activity, 4);
        assertEquals("+---", marks(list));

        PagesToFollowFragment fragment = (PagesToFollowFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.channel_fragment_container);
        // Handing the completed listener a null result is treated as a failed load, and the
        // fragment puts the login back with the message checked below.
        new PagesTaskCompletedListener(fragment).onTaskCompleted(null);
        waitUntil(() -> activity.findViewById(R.id.facebook_login_button) != null);
        assertTrue(shows(activity.getWindow().getDecorView(), "Please Logout and Login again!"));

        // Turned, the screen is made anew with the login restored: logging out and in again there
        // still leads to the pages.
        channels.recreate();
        // The first click on the restored login signs out and the second signs in again.
        channels.get().findViewById(R.id.facebook_login_button).performClick();
        channels.get().findViewById(R.id.facebook_login_button).performClick();
        list(channels.get(), 4);
    }

    private static boolean shows(View view, String text) {
        // A depth-first search for a TextView with exactly this text. The loop condition holds the
        // ViewGroup check, so leaf views never enter the loop.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void refusedFollowAndUnfollowKeepTheMarksAndOfferRetry() throws Exception {
        // With this data the server refuses follows and unfollows, and only two pages are listed.
        signIn("src/test/resources/pages/errors");
        // This device remembers a subscription the backend no longer has.
        RuntimeEnvironment.getApplication().getContentResolver().insert(FavoritePageModel.CONTENT_URI,
                new FavoritePageModel("99", "10001", "2016-04-01", "304", "Fast Lane", null).createContentValues());
        AllPagesActivity activity = Robolectric.buildActivity(AllPagesActivity.class).setup().get();
        final RecyclerView list = list(activity, 2);
        // Row 1 shows as followed only because of the local favourite row inserted above.
        assertEquals("-+", marks(list));

        row(list, 0).findViewById(R.id.follow_button).performClick();
        waitUntil(() -> message().equals("Sorry an error occurred while following Nameless Club."));
        AlertDialog refused = dialog();
        // The positive button retries the refused follow, which is refused again with a new
        // dialog. The identity check in the next wait tells that dialog apart from the old one,
        // and the negative button then gives up.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> dialog() != refused && message().equals("Sorry an error occurred while following Nameless Club."));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        row(list, 1).findViewById(R.id.follow_button).performClick();
        // The first dialog is the unfollow confirmation, and the refusal only follows once it is
        // accepted.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> message().equals("Sorry an error occurred while un-following Fast Lane."));
        assertEquals("-+", marks(list));

        // The page detail offers to retry a refused unsubscribe.
        row(list, 1).performClick();
        final PageDetailViewActivity detail = Robolectric.buildActivity(PageDetailViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // With this data the latest-video request fails, and its error text takes the title field.
        waitUntil(() -> text(detail, R.id.post_title_tv).equals("Error occurred while getting latest video."));
        detail.findViewById(R.id.mSubscribeBT).performClick();
        waitUntil(() -> message().equals("Sorry an error occurred while un-subscribing."));
        final AlertDialog retry = dialog();
        // Retrying a refused unsubscribe brings a fresh refusal dialog, and the button keeps
        // offering to unsubscribe.
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> dialog() != retry && message().equals("Sorry an error occurred while un-subscribing."));
        assertEquals("Un-Subscribe", text(detail, R.id.mSubscribeBT));
    }
}
