/*
 * When clicked, pauses the video, calls onPreviousClicked on the fragment's next/previous listener
 * and hides the media controller; without a listener the click does nothing.
 */
package unnamed;

import android.view.View;

import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

public class PreviousVideoClickListener implements View.OnClickListener {

    final VideoPostViewerFragment fragment;

    public PreviousVideoClickListener(VideoPostViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(VideoPostViewerFragment.getNextPreviousListener(fragment) != null){
            VideoPostViewerFragment.getVideoView(fragment).pause();
            VideoPostViewerFragment.getNextPreviousListener(fragment).onPreviousClicked();
            VideoPostViewerFragment.getMediaController(fragment).hide();
        }
    }
}
