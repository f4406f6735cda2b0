/*
 * WebChromeClient for a DMWebVideoView. On a fullscreen request it marks the video view fullscreen
 * and stores the callback and the view to show; on hide it defers to hideVideoView. While a video
 * loads, it offers an indeterminate spinner.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.meldazo.cricket_app.utils.DMWebVideoView;

public class VideoChromeClient extends WebChromeClient {
    final DMWebVideoView videoView;

    public VideoChromeClient(DMWebVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public View getVideoLoadingProgressView() {
        ProgressBar progressBar = new ProgressBar(videoView.getContext());
        progressBar.setIndeterminate(true);

        return progressBar;
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {

        // The requested orientation is dropped, so both overloads follow the same path.
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        ((Activity) videoView.getContext()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DMWebVideoView.setFullscreen(videoView, true);
        DMWebVideoView.setCustomViewCallback(videoView, callback);

        // A view that is not a FrameLayout is never stored as the custom view, even though the
        // fullscreen flag and callback have already been set.
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;

            // A focused VideoView is played directly instead of the web custom view
            if (frameLayout.getFocusedChild() instanceof VideoView) {
                VideoView focusedChild = (VideoView) frameLayout.getFocusedChild();
                // The child is detached from the frame before it is stored, because a view can
                // have only one parent.
                frameLayout.removeView(focusedChild);
                DMWebVideoView.setCustomView(videoView, focusedChild);
                DMWebVideoView.setCustomVideoView(videoView, focusedChild);
                DMWebVideoView.getCustomVideoView(videoView).setOnCompletionListener(new FullscreenVideoCompletionListener(this));
            } else {
                DMWebVideoView.setCustomView(videoView, view);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        videoView.hideVideoView();
    }
}
