/*
 * Shows every followable page in a RecyclerView fed by GetPagesInformationTask, with a filter box
 * and pull-to-refresh. A follow tap builds a FavoritePageModel and runs SubscribeForPageTask; a
 * tap on a followed page first asks through a dialog and then runs UnSubscribeToPageTask. Each
 * task reports to a small listener object that calls back through the static accessors. The result
 * handlers update the local favourites through the content resolver, change the row's flags and
 * redraw that one row.
 */
package com.meldazo.cricket_app.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.AllVideoResourcesAdapter;
import com.meldazo.cricket_app.adapters.FacebookVideosRecyclerAdapter;
import com.meldazo.cricket_app.models.FavoritePageModel;
import com.meldazo.cricket_app.models.PageInformationModel;
import com.meldazo.cricket_app.server_models.SubscribeForPageResult;
import com.meldazo.cricket_app.tasks.GetPagesInformationTask;
import com.meldazo.cricket_app.tasks.SubscribeForPageTask;
import com.meldazo.cricket_app.tasks.UnSubscribeToPageTask;
import com.meldazo.cricket_app.utils.Consts;
import com.meldazo.cricket_app.utils.DialogUtils;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.utils.ToastUtils;
import com.meldazo.cricket_fun.PageDetailViewActivity;

import java.util.ArrayList;
import java.util.Date;

import unnamed.PagesDialogEmptyListener;
import unnamed.PagesDialogNegativeListener;
import unnamed.PagesDialogPositiveListener;
import unnamed.PagesDialogRetryListener;
import unnamed.PagesStartRefresh;
import unnamed.PagesTaskCompletedListener;
import unnamed.PagesTaskWithIndexListener;
import unnamed.PagesTaskWithModelListener;

/**
 * Every page the user can follow, with a follow button on each row, a filter box and
 * pull-to-refresh. Following and unfollowing go to the backend and to the local favourites, which
 * GetPagesInformationTask reads first, so the marks survive a refresh.
 */
public class PagesToFollowFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AllVideoResourcesAdapter.OnFollowClickedListner,
        FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener,
        FacebookVideosRecyclerAdapter.OnRecyclerItemLongClickListener, TextWatcher {

    /**
     * Kept so the listeners can reach the inflated layout through getRootView.
     */
    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private EditText filterEditText;
    private final ArrayList<PageInformationModel> pagesList = new ArrayList<>();
    private AllVideoResourcesAdapter pagesAdapter;
    private OnChannelsErrorListener channelListener;

    /**
     * Positions in the displayed list waiting for an unfollow confirmation (selected) or a follow
     * retry (pending); -1 when there is none.
     */
    private int selectedPosition = -1;
    private int pendingPosition = -1;

    /**
     * Empty public constructor, which the fragment manager needs to recreate the fragment.
     */
    public PagesToFollowFragment() {
    }

    /**
     * The listener does not travel in the arguments; a recreated fragment has none.
     */
    public static PagesToFollowFragment newInstance(OnChannelsErrorListener listener) {
        PagesToFollowFragment fragment = new PagesToFollowFragment();
        fragment.channelListener = listener;
        return fragment;
    }

    // Accessors used by the pages listeners and runnables.
    public static OnChannelsErrorListener getChannelListener(PagesToFollowFragment fragment) {
        return fragment.channelListener;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(PagesToFollowFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    public static ArrayList<PageInformationModel> getPagesList(PagesToFollowFragment fragment) {
        return fragment.pagesList;
    }

    public static AllVideoResourcesAdapter getPagesAdapter(PagesToFollowFragment fragment) {
        return fragment.pagesAdapter;
    }

    public static View getRootView(PagesToFollowFragment fragment) {
        return fragment.rootView;
    }

    public static int getSelectedPosition(PagesToFollowFragment fragment) {
        return fragment.selectedPosition;
    }

    public static int getPendingPosition(PagesToFollowFragment fragment) {
        return fragment.pendingPosition;
    }

    /**
     * Static bridges that let the listener classes call the private follow and unfollow methods
     * and the private result handlers.
     */
    public static void followPage(PagesToFollowFragment fragment, int position) {
        fragment.follow(position);
    }

    public static void unfollowPage(PagesToFollowFragment fragment, int position) {
        fragment.unfollow(position);
    }

    /**
     * Casts the task's untyped response; a response of another type throws ClassCastException, and
     * null passes through to the null check in showUnfollowResult.
     */
    public static void handleIndexResult(PagesToFollowFragment fragment, Object response, int position) {
        fragment.showUnfollowResult((SubscribeForPageResult) response, position);
    }

    public static void handleModelResult(PagesToFollowFragment fragment, Object response, int position, FavoritePageModel model) {
        fragment.showFollowResult((SubscribeForPageResult) response, position, model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pages_to_follow, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.pages_swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(this);
        filterEditText = (EditText) rootView.findViewById(R.id.pages_filter_et);
        filterEditText.addTextChangedListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.pages_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter keeps this list instance; the task listener refills it in place.
        pagesAdapter = new AllVideoResourcesAdapter(getActivity(), pagesList, this, this, this);
        recyclerView.setAdapter(pagesAdapter);

        loadPages();
        return rootView;
    }

    private void loadPages() {
        // PagesStartRefresh is posted to the layout's message queue, so it runs after the current
        // pass instead of inside onCreateView.
        swipeRefreshLayout.post(new PagesStartRefresh(this));
        // The child fragment manager and the 0 and empty-string arguments go to the task as given;
        // PagesTaskCompletedListener receives the result.
        new GetPagesInformationTask(getActivity(), getChildFragmentManager(), 0, "", new PagesTaskCompletedListener(this)).execute();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole list by the same path as the first load.
        loadPages();
    }

    @Override
    public void onItemClick(View view, int position) {
        // For a page whose id is 123, the detail screen gets the path /123/videos.
        PageInformationModel page = pagesAdapter.getItem(position);
        // The detail screen reads the page's latest video from its videos edge.
        PageDetailViewActivity.start(getActivity(), page, "/" + page.getId() + "/videos");
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long press does the same as a tap.
        onItemClick(view, position);
    }

    /**
     * A followed page asks for confirmation before it is unfollowed; any other page is followed at
     * once.
     */
    @Override
    public void onFollowClick(int position) {
        PageInformationModel page = pagesAdapter.getItem(position);
        // 1 means followed; any other value, 0 included, counts as not followed.
        if (page.getIsUserFollowing() == 1) {
            // Stored for the dialog's listeners, which read it back through getSelectedPosition.
            selectedPosition = position;
            DialogUtils.showOkCancelDialog(getActivity(), "Un-Follow", "Stop following " + page.getName() + "?",
                    new PagesDialogPositiveListener(this), new PagesDialogNegativeListener(this), "Un-Follow", "Cancel");
        } else {
            follow(position);
        }
    }

    private void follow(int position) {
        // Stored before the request so that a retry from the error dialog can follow the same row
        // again through getPendingPosition.
        pendingPosition = position;
        PageInformationModel page = pagesAdapter.getItem(position);
        // The new favourite record holds the current user id, the present time formatted with
        // FACEBOOK_DATE_FORMATTER, and the page's id, name and about text. The same model goes to
        // both the task and the listener, so the result handler can name the page in its messages.
        FavoritePageModel model = new FavoritePageModel(PrefUtils.getUserId(getActivity()),
                Consts.FACEBOOK_DATE_FORMATTER.format(new Date()), page.getId(), page.getName(), page.getAbout());
        new SubscribeForPageTask(getActivity(), getChildFragmentManager(), 1, "Following", 0, model,
                new PagesTaskWithModelListener(this, position, model)).execute();
    }

    private void unfollow(int position) {
        // Uses the subscription id stored on the row when it was followed; the listener carries
        // position back to showUnfollowResult.
        new UnSubscribeToPageTask(getActivity(), getChildFragmentManager(), 1, "Un-Following", 0,
                pagesAdapter.getItem(position).getSubscriptionId(), new PagesTaskWithIndexListener(this, position)).execute();
    }

    /**
     * On success the backend's favourite record is kept locally and the row is marked; otherwise
     * a dialog offers to retry the follow.
     */
    private void showFollowResult(SubscribeForPageResult result, int position, FavoritePageModel model) {
        PageInformationModel page = pagesAdapter.getItem(position);
        // All three conditions must hold: a 200 response with no data still counts as a failure
        // and offers a retry.
        if (result != null && result.getAutoResponse().getResponseCode() == 200 && result.getData() != null) {
            // The local favourite is written from the backend's record, the same record whose id
            // becomes the row's subscription id for a later unfollow.
            getActivity().getContentResolver().insert(FavoritePageModel.CONTENT_URI, result.getData().createContentValues());
            page.setIsUserFollowing(1);
            page.setSubscriptionId(result.getData().getId());
            // Only this row is redrawn; the rest of the list keeps its state.
            pagesAdapter.notifyItemChanged(position);
            ToastUtils.showShortToast(getActivity(), "Following " + model.getPageName());
        } else {
            DialogUtils.showOkCancelDialog(getActivity(), "Error", "Sorry an error occurred while following " + model.getPageName() + ".",
                    new PagesDialogRetryListener(this), new PagesDialogEmptyListener(this), "Retry", "Cancel");
        }
    }

    private void showUnfollowResult(SubscribeForPageResult result, int position) {
        PageInformationModel page = pagesAdapter.getItem(position);
        if (result != null && result.getAutoResponse().getResponseCode() == 200) {
            // Removes every local favourite row with this page's id, so a refresh no longer marks
            // the page as followed.
            getActivity().getContentResolver().delete(FavoritePageModel.CONTENT_URI, FavoritePageModel.PAGE_ID + " = ?", new String[]{page.getId()});
            page.setIsUserFollowing(0);
            // Cleared, so a later follow must obtain a fresh subscription id.
            page.setSubscriptionId(null);
            pagesAdapter.notifyItemChanged(position);
            ToastUtils.showShortToast(getActivity(), "Un-Followed " + page.getName());
        } else {
            // A failed unfollow offers no retry, and the row stays marked as followed.
            DialogUtils.showOkDialog(getActivity(), "Error", "Sorry an error occurred while un-following " + page.getName() + ".");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs the adapter's filter on the whole current text after every change.
        pagesAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Told when the pages could not be loaded.
     */
    public interface OnChannelsErrorListener {
        void onChannelError();
    }
}
