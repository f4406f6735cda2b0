/*
 * When a video finishes and the fragment's activity is still live, pauses the video view. It then
 * moves to the next video if a next/previous listener is set, and hides the media controller if
 * one exists.
 */
package unnamed;

import android.media.MediaPlayer;

import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoPostViewerFragment fragment;

    public VideoCompletionListener(VideoPostViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            return;
        }

        VideoPostViewerFragment.getVideoView(fragment).pause();
        if(VideoPostViewerFragment.getNextPreviousListener(fragment) != null){
            VideoPostViewerFragment.getNextPreviousListener(fragment).onNextClicked();
        }
        if(VideoPostViewerFragment.getMediaController(fragment) != null){
            VideoPostViewerFragment.getMediaController(fragment).hide();
        }

    }

}
