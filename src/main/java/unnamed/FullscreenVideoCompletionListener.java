/*
 * Forwards the end of media playback to the video view held by the given VideoChromeClient.
 */
package unnamed;

import android.media.MediaPlayer;

class FullscreenVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    private final VideoChromeClient videoChromeClient;

    FullscreenVideoCompletionListener(VideoChromeClient videoChromeClient) {
        this.videoChromeClient = videoChromeClient;
    }

    /**
     * Reaching the end of playback closes the video the same way as leaving fullscreen does.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The view is read from the client at completion time, not at construction.
        videoChromeClient.videoView.hideVideoView();
    }
}
