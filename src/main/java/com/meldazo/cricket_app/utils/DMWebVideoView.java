/*
 * WebView that loads the Dailymotion embed player for one video and moves a full-screen view on
 * and off the window. The chrome and web clients are built with this view and reach its private
 * state through the static accessors, which record the custom view, its callback and its
 * VideoView; hideVideoView undoes that state. The view needs an Activity context, because it casts
 * the context to reach the window and the volume stream.
 */
package com.meldazo.cricket_app.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import unnamed.BackKeyFrameLayout;
import unnamed.DmEventWebViewClient;
import unnamed.VideoChromeClient;

/**
 * WebView that plays a Dailymotion video in the embed player. The player reports its events as
 * "dmevent" URLs (api=location), and a full-screen video is shown over the activity's decor view.
 */
public class DMWebVideoView extends WebView {

    /**
     * The four slots are the video id, the fullscreen flag, the app's package name and the
     * autoplay flag; booleans format as true or false.
     */
    private static final String EMBED_URL = "http://www.dailymotion.com/embed/video/%s?html=1&fullscreen=%s&app=%s&api=location&autoplay=%s";

    private boolean autoPlay = false;
    private boolean fullscreen = false;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private VideoView customVideoView;
    private FrameLayout videoLayout;
    private FrameLayout rootLayout;

    public DMWebVideoView(Context context) {
        super(context);
        init();
    }

    public DMWebVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets the page start media without a touch, which autoplay needs; the setting exists
            // from API 17.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        setWebChromeClient(new VideoChromeClient(this));
        setWebViewClient(new DmEventWebViewClient(this));
        // The full-screen video is laid over the whole window.
        rootLayout = (FrameLayout) ((Activity) getContext()).getWindow().getDecorView();
    }

    /**
     * Loads the embed player for the video; with autoPlay it starts playing once its API is ready.
     */
    public void setVideoId(String videoId, boolean autoPlay) {
        this.autoPlay = autoPlay;
        // For example, setVideoId("abc", true) loads
        // .../embed/video/abc?html=1&fullscreen=false&app=<package>&api=location&autoplay=true.
        loadUrl(String.format(EMBED_URL, videoId, false, getContext().getPackageName(), autoPlay));
    }

    /**
     * Leaves full screen: stops the native video, takes its layout off the window and tells the
     * web player.
     */
    public void hideVideoView() {
        // Does nothing unless setCustomView has marked the view full screen, so a second call
        // returns at once.
        if (fullscreen) {
            if (customVideoView != null) {
                customVideoView.stopPlayback();
            }
            rootLayout.removeView(videoLayout);
            // customViewCallback must have been stored through setCustomViewCallback before this
            // point, because it is called without a null check.
            customViewCallback.onCustomViewHidden();
            ((Activity) getContext()).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
            fullscreen = false;
        }
    }

    // Accessors used by the listener classes

    public static boolean isAutoPlay(DMWebVideoView view) {
        return view.autoPlay;
    }

    public static void callPlayerMethod(DMWebVideoView view, String method) {
        // The method name is placed between double quotes exactly as given, so it must not contain
        // a quote; for example, "play" becomes javascript:player.api("play").
        view.loadUrl("javascript:player.api(\"" + method + "\")");
    }

    public static boolean setFullscreen(DMWebVideoView view, boolean fullscreen) {
        view.fullscreen = fullscreen;
        // Returns the value it stored, so the call can sit inside an expression.
        return fullscreen;
    }

    public static WebChromeClient.CustomViewCallback setCustomViewCallback(DMWebVideoView view, WebChromeClient.CustomViewCallback callback) {
        view.customViewCallback = callback;
        return callback;
    }

    /**
     * Shows the player's full-screen view over the window, in a layout that closes it on back.
     */
    public static View setCustomView(DMWebVideoView view, View customView) {
        // A new layout replaces the field on every call, so hideVideoView removes only the most
        // recent one.
        view.videoLayout = new BackKeyFrameLayout(view, view.getContext());
        view.videoLayout.setBackgroundResource(android.R.color.black);
        view.videoLayout.addView(customView);
        view.rootLayout.addView(view.videoLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Setting the flag here is what lets hideVideoView act later.
        view.fullscreen = true;
        return customView;
    }

    public static VideoView setCustomVideoView(DMWebVideoView view, VideoView videoView) {
        view.customVideoView = videoView;
        return videoView;
    }

    public static VideoView getCustomVideoView(DMWebVideoView view) {
        return view.customVideoView;
    }
}
