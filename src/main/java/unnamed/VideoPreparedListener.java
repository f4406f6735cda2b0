/*
 * Called by MediaPlayer when the fragment's video is ready. It reaches the fragment's views
 * through static accessors, and starts playback when the page is visible or, on tablets, in any
 * case.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

/**
 * Starts playback once the media is prepared, hiding the spinner and placeholder image.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoPostViewerFragment fragment;

    public VideoPreparedListener(VideoPostViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A prepare that completes after the fragment has left its activity, or while that
        // activity finishes, is dropped.
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            return;
        }
        // Playback starts when the page is visible to the user.
        if(VideoPostViewerFragment.isUserVisible(fragment)){
            VideoPostViewerFragment.getProgressBar(fragment).setVisibility(View.GONE);
            VideoPostViewerFragment.getImage(fragment).setVisibility(View.GONE);
            // Focus goes to the video view before start, in both branches.
            VideoPostViewerFragment.getVideoView(fragment).requestFocus();
            VideoPostViewerFragment.getVideoView(fragment).start();
        }
        else if(fragment.getResources().getBoolean(R.bool.is_tablet)){
            VideoPostViewerFragment.getProgressBar(fragment).setVisibility(View.GONE);
            VideoPostViewerFragment.getImage(fragment).setVisibility(View.GONE);
            VideoPostViewerFragment.getVideoView(fragment).requestFocus();
            VideoPostViewerFragment.getVideoView(fragment).start();
        }
    }
}
