/*
 * When clicked, pauses the video, calls onNextClicked on the fragment's next/previous listener and
 * hides the media controller; without a listener the click does nothing.
 */
package unnamed;

import android.view.View;

import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

public class NextVideoClickListener implements View.OnClickListener {

    final VideoPostViewerFragment fragment;

    public NextVideoClickListener(VideoPostViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(VideoPostViewerFragment.getNextPreviousListener(fragment) != null){
            VideoPostViewerFragment.getVideoView(fragment).pause();
            VideoPostViewerFragment.getNextPreviousListener(fragment).onNextClicked();
            VideoPostViewerFragment.getMediaController(fragment).hide();
        }
    }
}
