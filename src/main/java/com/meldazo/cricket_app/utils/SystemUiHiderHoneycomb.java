/*
 * Shows and hides an activity's system bars by setting visibility flags on an anchor view,
 * choosing the flags from the mode bits passed to the constructor. setup() must be called first to
 * attach the visibility listener. visible changes only through the static setVisible, and the
 * static getters give other classes access to the flag sets.
 */
package com.meldazo.cricket_app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import unnamed.HoneycombVisibilityListener;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SystemUiHiderHoneycomb extends SystemUiHiderBase {

	private boolean visible = true;

	private View.OnSystemUiVisibilityChangeListener visibilityListener = new HoneycombVisibilityListener(this);

	private int showFlags = 0;

	/**
	 * Flags that are set when {@link #hide()} is called. Based on the
	 * specified {@link #mFlags} parameter.
	 */
    private int hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;


	private int testFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;


	protected SystemUiHiderHoneycomb(Activity activity, View anchorView, int flags) {
		super(activity, anchorView, flags);

		// fullscreen requested
		if ((mFlags & 2) != 0) {
			showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_FULLSCREEN;
		}

		// navigation hiding requested
		if ((mFlags & 6) != 0) {
			// The test on 6 passes when either bit 2 or bit 4 is set, so constructing with 2 runs
			// both blocks: hideFlags gains the fullscreen and navigation bits, and showFlags gains
			// both layout bits.
			showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			testFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
	}

	@Override
	public void setup() {
		mAnchorView.setOnSystemUiVisibilityChangeListener(visibilityListener);
	}

	@Override
	public void hide() {
		mAnchorView.setSystemUiVisibility(hideFlags);
	}

	@Override
	public void show() {
		// With no mode bits set, showFlags is 0, which clears every system UI flag on the anchor
		// view.
		mAnchorView.setSystemUiVisibility(showFlags);
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	public static boolean setVisible(SystemUiHiderHoneycomb honeycomb, boolean state){

		honeycomb.visible = state;

		return state;

	}

	public static int getShowFlags(SystemUiHiderHoneycomb honeycomb){

		return honeycomb.showFlags;

	}

	public static int getTestFlags(SystemUiHiderHoneycomb honeycomb){

		return honeycomb.testFlags;

	}

}
