/*
 * Shows a scrolling grid of videos fetched from the Facebook Graph API for the path passed to
 * newInstance, with pull-to-refresh and a retry button. onCreateView binds the views, picks a
 * column count from the device type and orientation, and starts the first load. loadVideos issues
 * an asynchronous GET with the current access token, and FacebookVideosCallback receives the
 * response. The static getters and setters give code outside the class access to the list,
 * adapter, views and paging fields. Tapping a video opens it in a dialog on tablets and in
 * VideoPostViewerActivity on phones.
 */
package com.meldazo.cricket_app.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.VideoPostViewerActivity;
import com.meldazo.cricket_app.adapters.FacebookVideosRecyclerAdapter;
import com.meldazo.cricket_app.models.Datum;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

import unnamed.FacebookVideosCallback;
import unnamed.VideosFragmentRefreshStartRunnable;
import unnamed.VideosScrollListener;

public class FacebookVideosFragmentNew extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener, View.OnClickListener , FacebookVideosRecyclerAdapter
        .OnRecyclerItemClickListener {

    private RecyclerView recyclerView;
    private FacebookVideosRecyclerAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView errorText;
    private LinearLayout emptyListLayout;
    private Button retryButton;

    /**
     * Created once per fragment instance in onCreate, so it outlives view recreation; onItemClick
     * indexes it by the tapped position.
     */
    private ArrayList<Datum> videos;

    /**
     * Comma-separated Graph field list, sent as the "fields" parameter of every request.
     */
    private String requestFields
            = "id,created_time,description,name,source,picture,embed_html,length,format," +
            "comments,permalink_url";

    /**
     * Replaced with a fresh bundle on each loadVideos call.
     */
    private Bundle requestParams;
    /**
     * Graph path from the arguments, such as "/<resourceId>/videos" as built by
     * HighlightsTabsFragment.
     */
    private String videoLink;
    private GridLayoutManager layoutManager;
    /**
     * Paging state that this class only stores; it is read and written through the static
     * accessors. hasNextPage starts true.
     */
    private String afterCursor;
    private boolean hasNextPage = true;
    /**
     * Scroll counters kept for the static accessors; no method of this class reads them.
     */
    private int pastVisibleItems, visibleItemCount, totalItemCount;

    public FacebookVideosFragmentNew() {

    }

    /**
     * Each static setter takes the fragment explicitly, stores the value and returns it, so a call
     * can sit inside an expression.
     */
    public static int setVisibleItemCount(FacebookVideosFragmentNew fragment, int visibleItemCount) {
        fragment.visibleItemCount = visibleItemCount;
        return visibleItemCount;
    }

    public static Bundle setRequestParams(FacebookVideosFragmentNew fragment, Bundle requestParams) {
        fragment.requestParams = requestParams;
        return requestParams;
    }

    public static GridLayoutManager getLayoutManager(FacebookVideosFragmentNew fragment) {
        return fragment.layoutManager;
    }

    public static FacebookVideosRecyclerAdapter setAdapter(FacebookVideosFragmentNew fragment,
                                                           FacebookVideosRecyclerAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static String setAfterCursor(FacebookVideosFragmentNew fragment, String afterCursor) {
        fragment.afterCursor = afterCursor;
        return afterCursor;
    }

    public static boolean setHasNextPage(FacebookVideosFragmentNew fragment, boolean hasNextPage) {
        fragment.hasNextPage = hasNextPage;
        return hasNextPage;
    }

    public static int setTotalItemCount(FacebookVideosFragmentNew fragment, int totalItemCount) {
        fragment.totalItemCount = totalItemCount;
        return totalItemCount;
    }

    public static boolean getHasNextPage(FacebookVideosFragmentNew fragment) {
        return fragment.hasNextPage;
    }

    public static int getVisibleItemCount(FacebookVideosFragmentNew fragment) {
        return fragment.visibleItemCount;
    }

    public static int setPastVisibleItems(FacebookVideosFragmentNew fragment, int pastVisibleItems) {
        fragment.pastVisibleItems = pastVisibleItems;
        return pastVisibleItems;
    }

    public static int getPastVisibleItems(FacebookVideosFragmentNew fragment) {
        return fragment.pastVisibleItems;
    }

    public static int getTotalItemCount(FacebookVideosFragmentNew fragment) {
        return fragment.totalItemCount;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(FacebookVideosFragmentNew fragment) {
        return fragment.swipeRefreshLayout;
    }

    public static String getRequestFields(FacebookVideosFragmentNew fragment) {
        return fragment.requestFields;
    }

    public static Bundle getRequestParams(FacebookVideosFragmentNew fragment) {
        return fragment.requestParams;
    }

    public static String getAfterCursor(FacebookVideosFragmentNew fragment) {
        return fragment.afterCursor;
    }

    public static String getVideoLink(FacebookVideosFragmentNew fragment) {
        return fragment.videoLink;
    }

    public static LinearLayout getEmptyListLayout(FacebookVideosFragmentNew fragment) {
        return fragment.emptyListLayout;
    }

    public static RecyclerView getRecyclerView(FacebookVideosFragmentNew fragment) {
        return fragment.recyclerView;
    }

    public static ArrayList getVideos(FacebookVideosFragmentNew fragment) {
        return fragment.videos;
    }

    public static FacebookVideosRecyclerAdapter getAdapter(FacebookVideosFragmentNew fragment) {
        return fragment.adapter;
    }

    public static Button getRetryButton(FacebookVideosFragmentNew fragment) {
        return fragment.retryButton;
    }

    public static TextView getErrorText(FacebookVideosFragmentNew fragment) {
        return fragment.errorText;
    }

    public static FacebookVideosFragmentNew newInstance(String videoLink) {
        FacebookVideosFragmentNew fragment = new FacebookVideosFragmentNew();
        Bundle args = new Bundle();
        args.putString("video_link_key", videoLink);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            videoLink = getArguments().getString("video_link_key");
        }

        // Starts empty for each new instance; loaded items are kept here.
        videos = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout
                .facebook_videos_fragment_new_layout, container, false);
        bindViews(rootView);

        // The two colours cycle in the pull-to-refresh spinner.
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);

        swipeRefreshLayout.setOnRefreshListener(this);
        retryButton.setOnClickListener(this);

        // Column count by device and orientation: a tablet flagged is_820_tablet gets 5 in
        // landscape and 2 otherwise; another tablet gets 4 in landscape and 2 otherwise; a phone
        // gets 2 in landscape and 1 otherwise. Any orientation that is neither landscape nor
        // portrait uses the portrait count.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            if (getResources().getBoolean(R.bool.is_820_tablet)) {
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE) {
                    layoutManager = new GridLayoutManager(getActivity(), 5);
                } else {
                    layoutManager = new GridLayoutManager(getActivity(), 2);
                }
            } else {
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE) {
                    layoutManager = new GridLayoutManager(getActivity(), 4);
                } else if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    layoutManager = new GridLayoutManager(getActivity(), 2);
                } else {
                    layoutManager = new GridLayoutManager(getActivity(), 2);
                }
            }
        } else {
            if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(getActivity(), 2);
            } else if (getResources().getConfiguration().orientation ==
                    Configuration.ORIENTATION_PORTRAIT) {
                layoutManager = new GridLayoutManager(getActivity(), 1);
            } else {
                layoutManager = new GridLayoutManager(getActivity(), 1);
            }
        }
        // The grid scrolls vertically, so the counts above are columns per row.
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        FadeInUpAnimator animator = new FadeInUpAnimator();
        // Inserted items fade and slide up over 200 ms.
        animator.setAddDuration(200);
        recyclerView.setItemAnimator(animator);
        // Every item gets zero offsets, so items sit without extra spacing.
        recyclerView.addItemDecoration(new MarginDecoration(getActivity()));

        // Must follow bindViews, because loadVideos posts to swipeRefreshLayout. Every view
        // creation starts a fresh load.
        loadVideos();
        recyclerView.addOnScrollListener(new VideosScrollListener(this));

        return rootView;
    }

    /**
     * Fills the view fields from the layout; all later view access depends on this running first.
     */
    private void bindViews(View rootView) {

        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.videos_fragment_recycler_view);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.swipe_refresh);

        errorText = (TextView) rootView
                .findViewById(R.id.error_tv);

        emptyListLayout = (LinearLayout) rootView
                .findViewById(R.id.empty_list_srl);

        retryButton = (Button) rootView
                .findViewById(R.id.retry_button);

    }

    @Override
    public void onItemClick(View view, int position) {

        // On tablets the viewer opens as a dialog over this fragment. On phones
        // VideoPostViewerActivity is launched with the loaded videos, at the tapped one.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            VideoPostViewerFragment.newInstance(videos.get(position), null)
                    .show(getChildFragmentManager(), "tag");
        } else {
            // The loaded videos are copied into a new list before being handed to the launch
            // intent; position indexes the same order.
            ArrayList videos = new ArrayList();
            videos.addAll(this.videos);
            startActivity(VideoPostViewerActivity.createLaunchIntent(getActivity(),
                    videos, position));
        }
    }

    @Override
    public void onRefresh() {
        // A swipe reloads through the same path as the first load.
        loadVideos();
    }

    @Override
    public void onClick(View view) {
        // Only the retry button triggers a reload; other clicks do nothing.
        if (view.getId() == retryButton.getId()) {
            loadVideos();
        }
    }

    private void loadVideos() {

        // With no current access token nothing happens: no request is sent and the refresh
        // indicator is not started.
        if (AccessToken.getCurrentAccessToken() != null) {

            // Queued on the view's message queue rather than run at once.
            swipeRefreshLayout.post(new VideosFragmentRefreshStartRunnable(this));

            requestParams = new Bundle();
            requestParams.putString("fields", requestFields);
            // No cursor parameter is added, so each call asks for the first page of at most 8
            // videos; the limit is sent as a string.
            requestParams.putString("limit", "8");

            /* make the API call */
            new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    videoLink,
                    requestParams,
                    HttpMethod.GET,
                    new FacebookVideosCallback(FacebookVideosFragmentNew.this)
            ).executeAsync();
        }
    }

    public class MarginDecoration extends RecyclerView.ItemDecoration {
        private int margin;

        public MarginDecoration(Context context) {
            margin = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // All four offsets are zero for every item.
            outRect.set(0,0,0,0);
        }
    }

}
