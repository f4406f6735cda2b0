/*
 * Intercepts page navigation in the video player's WebView so that dmevent URLs act as player
 * events instead of being loaded. All other URLs go to the default WebViewClient handling.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldazo.cricket_app.utils.DMWebVideoView;

public class DmEventWebViewClient extends WebViewClient {
    private final DMWebVideoView videoView;

    public DmEventWebViewClient(DMWebVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean processed = false;

        Uri uri = Uri.parse(url);

        // Every dmevent URL returns true, so the WebView never tries to load it. Only
        // event=apiready with autoplay on starts the player, through the "play" player method.
        if (uri.getScheme().equals("dmevent")) {
            if (urlRequestsApiReady(uri)) {
                if (DMWebVideoView.isAutoPlay(videoView)) {
                    DMWebVideoView.callPlayerMethod(videoView, "play");
                }
            }
            processed = true;
        } else {
            processed = super.shouldOverrideUrlLoading(view, url);
        }
        return processed;
    }

    private boolean urlRequestsApiReady(Uri uri) {
        return uri.getQueryParameter("event").equals("apiready");
    }
}
