/*
 * Shows the videos of one playlist in a grid, with pull-to-refresh and an ad banner. onCreate
 * reads the playlist id from the arguments set by newInstance. onCreateView wires the views and
 * then calls loadVideos, which posts a PlaylistStartRefresh to the refresh layout and runs
 * GetPlaylistVideosTask with a PlaylistVideosPlaylistListener. The static accessors expose the
 * grid, the refresh layout and the adapter to other classes. A tapped video is sent to
 * DailymotionVideoPlayerActivity.
 */
package com.meldazo.cricket_app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.meldazo.cricket_app.DailymotionVideoPlayerActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.DailymotionVideosGridAdapter;
import com.meldazo.cricket_app.models.VideoObject;
import com.meldazo.cricket_app.tasks.GetPlaylistVideosTask;

import unnamed.PlaylistStartRefresh;
import unnamed.PlaylistVideosPlaylistListener;

public class PlaylistVideosFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private String playlistId;
    private DailymotionVideosGridAdapter videosAdapter;
    private GridView gridView;
    private VideoObject selectedVideo;
    private SwipeRefreshLayout swipeRefreshLayout;

    public static SwipeRefreshLayout getSwipeRefreshLayout(PlaylistVideosFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    /**
     * Stores the adapter on the fragment and returns it, so a caller can assign and use it in one
     * expression. This is the only place videosAdapter is assigned, and onItemClick reads items
     * from it.
     */
    public static DailymotionVideosGridAdapter setVideosAdapter(PlaylistVideosFragment fragment,
                                                                DailymotionVideosGridAdapter newAdapter) {
        fragment.videosAdapter = newAdapter;
        return newAdapter;
    }

    public static DailymotionVideosGridAdapter getVideosAdapter(PlaylistVideosFragment fragment) {
        return fragment.videosAdapter;
    }

    public static GridView getGridView(PlaylistVideosFragment fragment) {
        return fragment.gridView;
    }

    public static PlaylistVideosFragment newInstance(String playlistId) {
        PlaylistVideosFragment playlistVideosFragment = new PlaylistVideosFragment();
        Bundle args = new Bundle();
        args.putString("playlist_id", playlistId);
        playlistVideosFragment.setArguments(args);
        return playlistVideosFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, which runs before onCreateView, so playlistId is set by the time
        // loadVideos uses it.
        playlistId = getArguments().getString("playlist_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.news_fragment_layout, container, false);
        gridView = (GridView) fragmentView.findViewById(R.id.gridViewParticularSession);
        gridView.setOnItemClickListener(this);
        mAdMobAdView = (AdView) fragmentView.findViewById(R.id.news_fragment_ad_banner);
        adViewContainer = (RelativeLayout) fragmentView.findViewById(R.id.adViewContainer);

        swipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(this);


        // Called only after swipeRefreshLayout is assigned, because loadVideos posts to it; every
        // view creation starts a new load.
        loadVideos();
        return fragmentView;
    }

    private void loadVideos() {
        swipeRefreshLayout.post(new PlaylistStartRefresh(this));
        // A new task per load, since an AsyncTask can run only once; a swipe refresh therefore
        // starts another task without cancelling the one before it.
        GetPlaylistVideosTask getPlaylistVideosTask =
                new GetPlaylistVideosTask(getActivity(),
                        getActivity().getSupportFragmentManager(),
                        playlistId, new PlaylistVideosPlaylistListener(this), 0);
        getPlaylistVideosTask.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedVideo = videosAdapter.getItem(position);
        sendEvent("GRID_ITEM", "CLICK", "Dailymotion Video Item Clicked" + selectedVideo.getTitle() + selectedVideo.getUrl());

        Intent intent = new Intent(getActivity(), DailymotionVideoPlayerActivity.class);
        // Passing the object as an Intent extra requires VideoObject to be Serializable or
        // Parcelable.
        intent.putExtra("VIDEO", selectedVideo);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadVideos();
    }
}
