/*
 * Shows a live streaming web page in a WebView with JavaScript enabled, with page events handled
 * by LiveStreamingWebViewClient.
 */
package com.meldazo.cricket_app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meldazo.cricket_app.R;

import unnamed.LiveStreamingWebViewClient;

public class LiveStreamingFragment extends BaseFragment {

    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout
                .live_streaming_fragment_layout, container, false);

        // Built in code and returned as the fragment's root view in place of the inflated layout.
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is given this fragment.
        webView.setWebViewClient(new LiveStreamingWebViewClient(this));

        webView.loadUrl("http://embed.streamer247.com/");
        return webView;
    }

}
