/*
 * Plays one video post and shows its description and a list of comments, either as a full-screen
 * phone page or as a sized dialog on tablets. newInstance puts the post into the arguments, and
 * onCreateView reads it back, binds views, starts the palette task and wires helper listener
 * objects. Each listener gets this fragment and reads or writes its state only through the static
 * accessor methods. Pager visibility hints start or stop playback once onCreateView has run.
 * Pull-to-refresh sends a Graph API comments request, and orientation changes show or hide the
 * comment area on phones.
 */
package com.meldazo.cricket_app.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldazo.cricket_app.GlobalApplication;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.PostCommentsAdapter;
import com.meldazo.cricket_app.models.Datum;
import com.meldazo.cricket_app.models.FacebookCommentDatum;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import unnamed.ShareMenuItemClickListener;
import unnamed.NextVideoClickListener;
import unnamed.PreviousVideoClickListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoErrorListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoItemClickListener;
import unnamed.CommentsScrollListener;
import unnamed.CommentsCallback;

/**
 * Implements the refresh listener so a swipe on swipeRefresh reloads comments, and the click
 * listener for the open-in-browser button.
 */
public class VideoPostViewerFragment extends DialogFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private VideoView videoView;

    private TextView description;

    private ImageView image;

    private ProgressBar progressBar;

    private RecyclerView recyclerView;

    private LinearLayout root;

    private View videoContainer;

    private Toolbar toolbar;

    private View errorView;

    private Button openInBrowserButton;

    private SwipeRefreshLayout swipeRefresh;

    /**
     * Starts true, and nothing in this class writes it except setCommentsLoaded.
     */
    private boolean commentsLoaded = true;

    private Datum datum;
    private MediaController mediaController;

    /**
     * Taken from videoView in onCreateView, and used by applyOrientationLayout as the portrait
     * size to restore after landscape.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Sent as the "fields" parameter of each comments request, so each returned comment carries
     * its author, message, creation time and id.
     */
    private String fields = "from,message,created_time,id";

    private PostCommentsAdapter commentsAdapter;
    private LinearLayoutManager layoutManager;
    private List<FacebookCommentDatum> comments;

    /**
     * These three scroll counters are written and read only through the static accessors; no
     * method of this class uses them directly.
     */
    private int pastVisibleItems;
    private int visibleItemCount;
    private int totalItemCount;

    /**
     * Seeded in onCreateView from the paging cursor of the comments embedded in the post; later
     * values arrive through setAfterCursor.
     */
    private String afterCursor;

    /**
     * Replaced by a new Bundle on every refreshComments call, and also reachable through the
     * accessors.
     */
    private Bundle requestParams;
    /**
     * Assigned only in newInstance and never put into the arguments bundle, so an instance built
     * any other way holds null here.
     */
    private VideoPlayerWithViewPager.OnNextPreviousListener nextPreviousListener;

    // Accessors used by the listener classes
    public static int setPastVisibleItems(VideoPostViewerFragment fragment, int pastVisibleItems) {
        fragment.pastVisibleItems = pastVisibleItems;
        return pastVisibleItems;
    }

    public static Bundle setRequestParams(VideoPostViewerFragment fragment, Bundle requestParams) {
        fragment.requestParams = requestParams;
        return requestParams;
    }

    public static PostCommentsAdapter setCommentsAdapter(VideoPostViewerFragment fragment, PostCommentsAdapter commentsAdapter) {
        fragment.commentsAdapter = commentsAdapter;
        return commentsAdapter;
    }

    public static Datum getDatum(VideoPostViewerFragment fragment) {
        return fragment.datum;
    }

    public static String setAfterCursor(VideoPostViewerFragment fragment, String afterCursor) {
        fragment.afterCursor = afterCursor;
        return afterCursor;
    }

    public static boolean setCommentsLoaded(VideoPostViewerFragment fragment, boolean commentsLoaded) {
        fragment.commentsLoaded = commentsLoaded;
        return commentsLoaded;
    }

    public static int setVisibleItemCount(VideoPostViewerFragment fragment, int visibleItemCount) {
        fragment.visibleItemCount = visibleItemCount;
        return visibleItemCount;
    }

    public static VideoPlayerWithViewPager.OnNextPreviousListener getNextPreviousListener(VideoPostViewerFragment fragment) {
        return fragment.nextPreviousListener;
    }

    public static int setTotalItemCount(VideoPostViewerFragment fragment, int totalItemCount) {
        fragment.totalItemCount = totalItemCount;
        return totalItemCount;
    }

    public static VideoView getVideoView(VideoPostViewerFragment fragment) {
        return fragment.videoView;
    }

    public static MediaController getMediaController(VideoPostViewerFragment fragment) {
        return fragment.mediaController;
    }

    public static boolean isUserVisible(VideoPostViewerFragment fragment) {
        return fragment.userVisible;
    }

    public static ProgressBar getProgressBar(VideoPostViewerFragment fragment) {
        return fragment.progressBar;
    }

    public static ImageView getImage(VideoPostViewerFragment fragment) {
        return fragment.image;
    }

    public static View getErrorView(VideoPostViewerFragment fragment) {
        return fragment.errorView;
    }

    public static LinearLayoutManager getLayoutManager(VideoPostViewerFragment fragment) {
        return fragment.layoutManager;
    }

    /**
     * Returns the same list object that onCreateView handed to PostCommentsAdapter, as a raw List.
     */
    public static List getComments(VideoPostViewerFragment fragment) {
        return fragment.comments;
    }

    public static boolean isCommentsLoaded(VideoPostViewerFragment fragment) {
        return fragment.commentsLoaded;
    }

    public static int getPastVisibleItems(VideoPostViewerFragment fragment) {
        return fragment.pastVisibleItems;
    }

    public static int getTotalItemCount(VideoPostViewerFragment fragment) {
        return fragment.totalItemCount;
    }

    public static int getVisibleItemCount(VideoPostViewerFragment fragment) {
        return fragment.visibleItemCount;
    }

    public static SwipeRefreshLayout getSwipeRefresh(VideoPostViewerFragment fragment) {
        return fragment.swipeRefresh;
    }

    public static String getFields(VideoPostViewerFragment fragment) {
        return fragment.fields;
    }

    public static Bundle getRequestParams(VideoPostViewerFragment fragment) {
        return fragment.requestParams;
    }

    public static String getAfterCursor(VideoPostViewerFragment fragment) {
        return fragment.afterCursor;
    }

    public static PostCommentsAdapter getCommentsAdapter(VideoPostViewerFragment fragment) {
        return fragment.commentsAdapter;
    }

    public static RecyclerView getRecyclerView(VideoPostViewerFragment fragment) {
        return fragment.recyclerView;
    }

    /**
     * The post goes into the arguments under "V_D_K", the key onCreateView and onSaveInstanceState
     * also use; the listener is kept only in a field.
     */
    public static VideoPostViewerFragment newInstance(Datum datum, VideoPlayerWithViewPager.OnNextPreviousListener onNextPreviousListener){
        VideoPostViewerFragment videoPostViewerFragment = new VideoPostViewerFragment();
        videoPostViewerFragment.nextPreviousListener = onNextPreviousListener;
        Bundle bundle = new Bundle();
        bundle.putParcelable("V_D_K",datum);
        videoPostViewerFragment.setArguments(bundle);
        return  videoPostViewerFragment;
    }

    /**
     * Mirrors the latest visibility hint so listener classes can query it through isUserVisible.
     */
    private boolean userVisible = false;

    /**
     * Both branches need onCreateView to have run: datum is set there only after bindViews, so a
     * non-null datum means the views exist, and a null videoView skips the hide branch. A hint
     * that arrives earlier only updates userVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        if (datum != null && isVisibleToUser){
            // Loads the last entry of the format list; with an empty list, get(size() - 1) becomes
            // get(-1) and throws.
            Glide.with(this)
                    .load(this.datum.getFormat().get(datum.getFormat().size() - 1).getPicture())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);

            if (mediaController != null)
                mediaController.show();

            // The preview image and spinner are hidden before start so the video surface is what
            // the user sees while it plays.
            progressBar.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.requestFocus();
            videoView.start();
        } else if (videoView != null) {
            videoView.setVisibility(View.GONE);
            videoView.pause();
            videoView.stopPlayback();

            if (mediaController != null)
                mediaController.hide();
        }
    }

    /**
     * Does nothing until onCreateView has created the controller.
     */
    public void hideMediaControls(){
        if (mediaController != null)
            mediaController.hide();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called and add this fragment's menu to the host's
        // menu.
        setHasOptionsMenu(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to be called before the dialog's content is set, so it is done right
        // after the base dialog is built; the result has no title bar.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On tablets, the dialog window gets a fixed size from dimension resources: one pair for
        // portrait, another for landscape.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            int height = 0 , width = 0;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                height = getResources().getDimensionPixelSize(R.dimen.minimum_height_in_portrait_mode);
                width = getResources().getDimensionPixelSize(R.dimen.minimum_width_in_portrait_mode);
            } else {
                width = getResources().getDimensionPixelSize(R.dimen.minimum_width_for_720dp_phones);
                height = getResources().getDimensionPixelSize(R.dimen.minimum_height_for_720dp_phones);
            }
            // getDialog() is null when the fragment is embedded instead of shown as a dialog, so
            // the resize applies only in dialog mode.
            if (getDialog() != null) {
                getDialog().getWindow().setLayout(width, height);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View view;
        // Tablets and phones use different layouts, and bindViews expects both to use the same
        // view ids.
        if(getResources().getBoolean(R.bool.is_tablet)) {
            view = inflater.inflate(R.layout.video_post_viewer_fragment_dialog_layout,container,false);
            bindViews(view);
        } else {
            view = inflater.inflate(R.layout.activity_video_post_viewer,container,false);
            bindViews(view);
            // In phone landscape, comments and description are hidden at once;
            // applyOrientationLayout in onViewCreated also hides the swipe container.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                recyclerView.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
            }
        }

        // The same menu is inflated here into the toolbar and again in onCreateOptionsMenu into
        // the host menu; only toolbar clicks go to ShareMenuItemClickListener.
        toolbar.inflateMenu(R.menu.menu_video_post_viewer_fragment);
        toolbar.setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
        swipeRefresh.setColorSchemeResources(R.color.primary, R.color.accent);
        swipeRefresh.setOnRefreshListener(this);

        description.setSelected(true);
        // Needs the arguments set by newInstance; every later step in this method reads datum.
        datum = bundle.getParcelable("V_D_K");

        Glide.with(this)
                .load(this.datum.getFormat().get(datum.getFormat().size() - 1).getPicture())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);

        // Runs off the main thread and uses datum.getPicture() rather than the format picture
        // loaded just above.
        new DownloadPictureBitmapTask().execute();

        description.setText(this.datum.getDescription());

        // The false flag of MediaController asks for no rewind or fast-forward buttons.
        mediaController = new MediaController(getActivity(), false);
        mediaController.setAnchorView(videoView);

        // Prev and next buttons are set only on phones; the tablet dialog shows a single post.
        if (!getResources().getBoolean(R.bool.is_tablet))
            mediaController.setPrevNextListeners(new NextVideoClickListener(this), new PreviousVideoClickListener(this));


        mediaController.setMediaPlayer(videoView);
        // Size is read here, before the view has been through a layout pass, and kept for the
        // portrait branch of applyOrientationLayout.
        videoHeight = videoView.getHeight();
        videoWidth = videoView.getWidth();
        videoView.requestFocus();
        // Playback streams from the post's source path; the prepared, error and completion
        // listeners each receive this fragment.
        videoView.setVideoPath(this.datum.getSource());
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setHovered(true);
        videoView.setKeepScreenOn(true);
        videoView.setMediaController(mediaController);

        videoView.setOnCompletionListener(new VideoCompletionListener(this));

        openInBrowserButton.setOnClickListener(this);

        // Empty by default so the adapter always gets a list, even for a post without embedded
        // comments.
        comments = new ArrayList<>();

        if (this.datum.getComments() != null){
            comments = this.datum.getComments().getData();
            // When comments are present, their paging and cursors are expected to be non-null, or
            // this line throws.
            afterCursor = this.datum.getComments().getPaging().getCursors().getAfter();
        }

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        commentsAdapter = new PostCommentsAdapter(getActivity(), comments, new VideoItemClickListener(this));
        recyclerView.setAdapter(commentsAdapter);
        // The scroll listener gets this fragment and reaches the layout manager, counters and
        // cursor through the static accessors.
        recyclerView.addOnScrollListener(new CommentsScrollListener(this));

        return  view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the layout for the orientation current at creation time; onConfigurationChanged
        // repeats this on later changes.
        applyOrientationLayout(getActivity().getResources().getConfiguration());
    }

    /**
     * Each call requests the first page again: fresh params with the field list and limit "25", no
     * after cursor, sent to "<post id>/comments" with the current access token.
     */
    public void refreshComments() {
        requestParams = new Bundle();
        requestParams.putString("fields", fields);
        requestParams.putString("limit", "25");
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                datum.getId() + "/comments",
                requestParams,
                HttpMethod.GET,
                new CommentsCallback(this)
        );
        // Runs asynchronously; the response goes to CommentsCallback, which gets this fragment.
        request.executeAsync();
    }

    /**
     * Inner class, so it reads datum and writes to this fragment's views; it picks background and
     * text colours from the post picture.
     */
    public class DownloadPictureBitmapTask extends AsyncTask<Void, String, Palette> {

        @Override
        protected Palette doInBackground(Void... params) {
            // With no attached activity there is nothing to load into, and the null result makes
            // onPostExecute return at once.
            if (getActivity() == null)
                return null;

            try {
                // get() blocks this background thread until Glide has decoded the bitmap or
                // failed.
                Bitmap bitmap = Glide.with(getActivity())
                        .load(datum.getPicture())
                        .asBitmap()
                        .into(-1, -1)
                        .get();

                if (bitmap != null)
                    return Palette.generate(bitmap);

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // Interruption or a failed load is only logged; the null result leaves the default
            // colours.
            return null;
        }

        @Override
        protected void onPostExecute(Palette palette) {
            super.onPostExecute(palette);
            if (palette == null)
                return;

            // The task can finish after the screen has gone, so views are touched only while the
            // activity is attached and not finishing.
            if (getActivity() == null || getActivity().isFinishing())
                return;

            // Swatches are tried in order: vibrant, then dark vibrant, then dark muted; if none
            // exist, nothing changes. The title text colour goes through hex and back, e.g.
            // 0xFFFFFFFF becomes "#FFFFFFFF" and parses to the same int.
            if (palette.getVibrantSwatch() != null) {
                description.setBackgroundColor(palette.getVibrantSwatch().getRgb());
                description.setTextColor(Color.parseColor("#" +
                        Integer.toHexString(palette.getVibrantSwatch().getTitleTextColor()).toUpperCase()));
                // The container exists only in some layouts, so it is tinted only when bindViews
                // found it.
                if (videoContainer != null)
                    videoContainer.setBackgroundColor(palette.getVibrantSwatch().getRgb());
            } else {
                if (palette.getDarkVibrantSwatch() != null) {
                    description.setBackgroundColor(palette.getDarkVibrantSwatch().getRgb());
                    description.setTextColor(Color.parseColor("#" +
                            Integer.toHexString(palette.getDarkVibrantSwatch().getTitleTextColor()).toUpperCase()));
                    if (videoContainer != null)
                        videoContainer.setBackgroundColor(palette.getDarkVibrantSwatch().getRgb());
                } else {
                    if (palette.getDarkMutedSwatch() != null) {
                        description.setBackgroundColor(palette.getDarkMutedSwatch().getRgb());
                        description.setTextColor(Color.parseColor("#" +
                                Integer.toHexString(palette.getDarkMutedSwatch().getTitleTextColor()).toUpperCase()));
                        if (videoContainer != null)
                            videoContainer.setBackgroundColor(palette.getDarkMutedSwatch().getRgb());
                    }
                }
            }
        }
    }

    /**
     * findViewById gives null for an id the inflated layout lacks, and each null check elsewhere
     * relies on that.
     */
    private void bindViews(View view) {
        videoView = (VideoView) view.findViewById(R.id.video_view);
        description = (TextView) view.findViewById(R.id.video_description_tv);
        image = (ImageView) view.findViewById(R.id.video_view_image);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        root = (LinearLayout) view.findViewById(R.id.root);
        videoContainer = view.findViewById(R.id.video_view_container);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        errorView = view.findViewById(R.id.video_playback_error);
        openInBrowserButton = (Button) view.findViewById(R.id.open_in_browser_bt);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
    }

    @Override
    public void onClick(View v) {
        // Compares by id, so any view sharing the button's id would also open the browser.
        if (v.getId() == openInBrowserButton.getId()) {
            // The link is the fixed facebook.com prefix with the post's permalink value appended.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/" + datum.getPermalinkUrl()));
            startActivity(browserIntent);
        }
    }

    @Override
    public void onRefresh() {
        refreshComments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key used in the arguments bundle.
        outState.putParcelable("V_D_K", datum);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState == null)
            return;

        if (savedInstanceState.containsKey("V_D_K")) {
            Datum restoredDatum = savedInstanceState.getParcelable("V_D_K");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only when the host handles the configuration change itself rather than being
        // recreated.
        applyOrientationLayout(newConfig);
    }

    /**
     * On phones, landscape stretches the video to the display's pixel size and hides the comments,
     * the description and the swipe container. Portrait, and the tablet dialog in either
     * orientation, show them and lay the video out to the captured size. Needs an attached
     * activity.
     */
    private void applyOrientationLayout(Configuration config) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE
                && !getResources().getBoolean(R.bool.is_tablet)) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            final int height = dm.heightPixels;
            final int width = dm.widthPixels;
            // layout() places the view at once, before the next layout pass; the minimum sizes
            // keep it full-screen afterwards. For example, a 1920 by 1080 landscape display gives
            // bounds 0, 0, 1920, 1080 and a minimum height of 1080.
            videoView.layout(0, 0, width, height);
            videoView.setMinimumHeight(height);
            videoView.setMinimumWidth(width);
            videoView.invalidate();
            recyclerView.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
            Log.e("On Config Change", "LANDSCAPE");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            description.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.VISIBLE);
            // Restores the size captured in onCreateView, for portrait and for both tablet
            // orientations.
            videoView.layout(0, 0, videoWidth, videoHeight);
            videoView.setMinimumHeight(videoHeight);
            videoView.setMinimumWidth(videoWidth);
            videoView.invalidate();
            Log.e("On Config Change", "PORTRAIT");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_video_post_viewer_fragment, menu);
    }

    /**
     * Each sendEvent overload needs an attached activity whose application is GlobalApplication;
     * they differ only in which event fields they set before sending through the app tracker.
     */
    protected void sendEvent(String category, String action, String label){
        Tracker appTracker = ((GlobalApplication) getActivity().getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);
        appTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .build()
        );
    }

    /**
     * The only public overload, sending category and action with no label.
     */
    public void sendEvent(String category, String action){
        Tracker appTracker = ((GlobalApplication) getActivity().getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);
        appTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .setAction(action)
                        .build()
        );
    }

    /**
     * Sends an event with only a category set.
     */
    protected void sendEvent(String category){
        Tracker appTracker = ((GlobalApplication) getActivity().getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);
        appTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(category)
                        .build()
        );
    }


}
