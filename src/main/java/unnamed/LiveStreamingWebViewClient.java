/*
 * Web view client for the live streaming fragment that reports page load errors as a short toast
 * showing the error description. All other WebViewClient behaviour is inherited unchanged.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.meldazo.cricket_app.fragments.LiveStreamingFragment;

public class LiveStreamingWebViewClient extends WebViewClient {

    final LiveStreamingFragment fragment;

    public LiveStreamingWebViewClient(LiveStreamingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(fragment.getActivity(), description, Toast.LENGTH_SHORT)
                .show();
    }
}
