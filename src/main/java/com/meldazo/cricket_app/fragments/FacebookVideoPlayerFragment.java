/*
 * Plays one video in a VideoView with standard media controls, starting as soon as the view is
 * built. The video arrives as a Datum in the arguments bundle under "param1"; onCreate reads it,
 * and onCreateView uses its source as the URI. The playback position goes into the saved state and
 * is sought back to when the view state is restored.
 */
package com.meldazo.cricket_app.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.Datum;

public class FacebookVideoPlayerFragment extends BaseFragment {

    private Datum datum;
    private VideoView videoView;

    public FacebookVideoPlayerFragment() {
    }

    public static FacebookVideoPlayerFragment newInstance(Datum datum) {
        FacebookVideoPlayerFragment fragment = new FacebookVideoPlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", datum);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object, and with it the datum field, is kept across configuration changes
        // instead of being rebuilt.
        setRetainInstance(true);
        if (getArguments() != null) {
            datum = getArguments().getParcelable("param1");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedstate){
        super.onSaveInstanceState(savedstate);
        // Position in milliseconds, read back under the same "pos" key in onViewStateRestored.
        savedstate.putInt("pos", videoView.getCurrentPosition());
    }

    @Override
    public void onViewStateRestored (Bundle savedstate){
        super.onViewStateRestored(savedstate);
        // Saved state exists only after a recreation, so a first showing plays from the start.
        if(savedstate != null)
            videoView.seekTo(savedstate.getInt("pos"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout
                .fragment_facebook_video_player, container, false);

        videoView = (VideoView) rootView.findViewById(R.id.webview);
        MediaController mc = new MediaController(getActivity());
        mc.setAnchorView(videoView);
        mc.setMediaPlayer(videoView);
        videoView.requestFocus();
        videoView.setMediaController(mc);

        // datum has to be set by onCreate before this point, because its source string becomes the
        // video URI.
        videoView.setVideoURI(Uri.parse(datum.getSource()));
        videoView.start();
        mc.hide();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
