/*
 * Abstract holder of the activity, anchor view, flags and visibility listener that a concrete
 * hider works on; subclasses supply setup, isVisible, hide and show.
 */
package com.meldazo.cricket_app.utils;

import android.app.Activity;
import android.view.View;

import unnamed.NoOpVisibilityListener;

/**
 * Shows and hides the system UI (status and navigation bars) for an activity. The fields are
 * public because the visibility listener classes read them.
 */
public abstract class SystemUiHider {

    public Activity mActivity;

    /**
     * The view whose system UI visibility is changed.
     */
    public View mAnchorView;

    /**
     * What the hider is asked to do: 2 for full screen, 6 (2 | 4) to hide the navigation too.
     */
    public int mFlags;

    /**
     * Starts with a listener instance, so a hider can notify it without first checking for null,
     * unless the public field is later set to null.
     */
    public OnVisibilityChangeListener mOnVisibilityChangeListener = new NoOpVisibilityListener();

    protected SystemUiHider(Activity activity, View anchorView, int flags) {
        mActivity = activity;
        mAnchorView = anchorView;
        mFlags = flags;
    }

    public abstract void setup();

    public abstract boolean isVisible();

    public abstract void hide();

    public abstract void show();

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }
}
