/*
 * Fragment whose whole view is a DMWebVideoView built in code. newInstance stores the video id
 * under "video_id" in the arguments, where it survives recreation, and onCreateView passes it to
 * the view. Pause and resume are forwarded to the view, so playback follows the fragment's
 * lifecycle.
 */
package com.meldazo.cricket_app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldazo.cricket_app.utils.DMWebVideoView;

/**
 * Plays one Dailymotion video, given by its id, in the embed player.
 */
public class DailyMotionVideoPlayerFragment extends BaseFragment {

    private DMWebVideoView videoView;

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public DailyMotionVideoPlayerFragment() {
    }

    public static DailyMotionVideoPlayerFragment newInstance(String videoId) {
        DailyMotionVideoPlayerFragment fragment = new DailyMotionVideoPlayerFragment();
        Bundle args = new Bundle();
        args.putString("video_id", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        videoView = new DMWebVideoView(getActivity());
        videoView.setVideoId(getArguments().getString("video_id"), true);
        return videoView;
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.onResume();
    }
}
