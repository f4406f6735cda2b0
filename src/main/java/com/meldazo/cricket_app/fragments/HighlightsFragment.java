/*
 * Shows highlight videos in a grid and opens the tapped one in DailymotionVideoPlayerActivity. A
 * GetUserVideosTask starts each time the view is created, with HighlightsPlaylistListener built
 * around this fragment. The static accessors let code outside the class read the grid and set the
 * adapter that item clicks read from.
 */
package com.meldazo.cricket_app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.meldazo.cricket_app.DailymotionVideoPlayerActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.DailymotionVideosGridAdapter;
import com.meldazo.cricket_app.tasks.GetUserVideosTask;

import unnamed.HighlightsPlaylistListener;

public class HighlightsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private DailymotionVideosGridAdapter videosAdapter;

    public HighlightsFragment() {
    }

    public static DailymotionVideosGridAdapter getVideosAdapter(HighlightsFragment fragment) {
        return fragment.videosAdapter;
    }

    public static DailymotionVideosGridAdapter setVideosAdapter(HighlightsFragment fragment,
                                                                DailymotionVideosGridAdapter videosAdapter) {
        fragment.videosAdapter = videosAdapter;
        return videosAdapter;
    }

    public static GridView getGridView(HighlightsFragment fragment) {
        return fragment.gridView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Started before the layout is inflated; it needs getActivity, so the fragment must
        // already be attached.
        loadVideos();
        View rootView = inflater.inflate(R.layout
                .news_fragment_layout, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridViewParticularSession);
        gridView.setOnItemClickListener(this);

        // mAdMobAdView is declared outside this class; here it receives the banner view from this
        // layout.
        mAdMobAdView = (AdView) rootView.findViewById(R.id.news_fragment_ad_banner);
        return rootView;
    }

    private void loadVideos() {
        new GetUserVideosTask(getActivity(), getActivity().getSupportFragmentManager(), new HighlightsPlaylistListener(this)).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(getActivity(),
                DailymotionVideoPlayerActivity.class);
        // videosAdapter is set from outside through setVideosAdapter; the item at i is passed as
        // the "VIDEO" extra.
        intent.putExtra("VIDEO", videosAdapter.getItem(i));
        startActivity(intent);
    }
}
