/*
 * On a playback error with the activity still live, hides the video view and shows the still image
 * and the error view in its place. It returns true in both cases, marking the error handled so no
 * completion callback follows.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final VideoPostViewerFragment fragment;

    public VideoErrorListener(VideoPostViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            return true;
        }
        VideoPostViewerFragment.getVideoView(fragment).setVisibility(View.GONE);
        VideoPostViewerFragment.getImage(fragment).setVisibility(View.VISIBLE);
        VideoPostViewerFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
        return true;
    }
}
