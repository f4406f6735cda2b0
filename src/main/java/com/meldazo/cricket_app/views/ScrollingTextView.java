package com.meldazo.cricket_app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
* A text view that scrolls its text upward (and off the top) continuously.
 */
public class ScrollingTextView extends TextView implements Runnable {

    /**
     * The {@link Scroller} object used to control the scrolling of this view.
     */
    private Scroller scroller;
 
    /**
     * The speed (ms/px) at which to scroll this view.
     */
    private float speed = 15;
 
    private boolean continuousScrolling = true;
 
    public ScrollingTextView(Context context) {
        super(context);
        setup(context);
    }
 
    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }
 
    private void setup(Context context) {
        scroller = new Scroller(context, new LinearInterpolator());
        setScroller(scroller);
    }
 
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new Scroller reports finished, so the first layout starts scrolling. Later layouts
        // restart it only after a pass ends.
        if (scroller.isFinished()) {
            startScrolling();
        }
    }
 
    /**
     * Start scrolling this view for either a single pass
     * or continuously (see {@link #isContinuousScrolling()}.
     */
    private void startScrolling() {
 
        // Example: view height 300 px and 10 lines of 40 px give total 700 px and duration 700 ×
        // 15 = 10500 ms at the default speed. The cast truncates fractional milliseconds.
        int viewHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        int textHeight = getLineHeight() * getLineCount();
        int totalHeight = viewHeight + textHeight;
        int duration = (int) (totalHeight * speed);
 
        // Starts at y = -viewHeight so the text enters from below, and moves up until its last
        // line has left the top.
        scroller.startScroll(0, (-1) * viewHeight, 0, totalHeight, duration);
 
        if (continuousScrolling) {
            post(this);
        }
 
    }
 
    /**
     * This is continually invoked by the platform
     * if the {@link #isContinuousScrolling()} property is <code>true</code>
     * and as such it is not intended to be invoked directly by a client.
     */
    @Override
    public void run() {
        // Polls the scroller on each posted run and restarts the pass once it finishes. Setting
        // continuousScrolling to false stops the reposting.
        if (scroller.isFinished()) {
            startScrolling();
        }
        else {
            post(this);
        }
    }
 
    /**
     * Set the speed (milliseconds per px) at which to scroll this view.
     * This must be set before scrolling starts to have any effect.
     *
     * @param speed the speed (milliseconds per px)
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }
 
    /**
     * Get the speed at which to scroll this view.
     *
     * @return the speed (in milliseconds per px)
     */
    public float getSpeed() {
        return speed;
    }
 
    /**
     * Specify whether this view should scroll continuously, or only one time.
     *
     * @param continuousScrolling <code>true</code> if scrolling should continuously scroll, otherwise <code>false</code>
     */
    public void setContinuousScrolling(boolean continuousScrolling) {
        this.continuousScrolling = continuousScrolling;
    }
 
    /**
     * Is this view set to scroll continuously?
     *
     * @return <code>true</code> if this view is set to continuously scroll, otherwise <code>false</code>
     */
    public boolean isContinuousScrolling() {
        return continuousScrolling;
    }
}
