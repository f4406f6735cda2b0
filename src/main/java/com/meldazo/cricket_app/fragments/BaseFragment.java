/*
 * Base fragment that keeps the soft keyboard hidden and shows or hides banner ads on every start,
 * depending on the premium flag. It also releases the ad view when destroyed and sends analytics
 * events. Subclasses assign the public ad view and container fields, and onStart then calls
 * disableAds or enableAds, both of which skip null views. The second ad view is private and
 * reached only through the static getter and setter. The sendEvent methods return early once the
 * fragment has no activity.
 */
package com.meldazo.cricket_app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.meldazo.cricket_app.GlobalApplication;
import com.meldazo.cricket_app.utils.LogUtils;
import com.meldazo.cricket_app.utils.PrefUtils;

import unnamed.BannerAdFallbackListener;

public class BaseFragment extends Fragment {
	
	/**
	 * Must be assigned before onStart, for example in onCreateView, for the show and hide logic to
	 * reach it.
	 */
	public com.google.android.gms.ads.AdView mAdMobAdView;
	
	public RelativeLayout adViewContainer;
	
	private com.facebook.ads.AdView facebookAdView; 
	
	public static AdView getFacebookAdView(BaseFragment fragment) {
		return fragment.facebookAdView;
	}
	
	public static AdView setFacebookAdView(BaseFragment fragment, AdView adView) {
		fragment.facebookAdView = adView;
		return adView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	@Override
	public void onStart() {
		LogUtils.i("onStart from BaseListFrag");
		super.onStart();
		
		// Checked on every start, so a change to the premium flag made while the fragment was
		// stopped applies the next time it starts.
		if (PrefUtils.isPremiumUser(getActivity())) {
			disableAds();
		} else{
			enableAds();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		LogUtils.i("onDestroy from BaseListFrag");
		
		// Released only when the fragment itself is destroyed, not when its view is.
		if(mAdMobAdView != null) {
			mAdMobAdView.destroy();
		}
	}
	
	protected void disableAds() {
		if (mAdMobAdView != null) {
			mAdMobAdView.setVisibility(View.GONE);
			// Removing the listener means later ad events no longer reach the fallback listener.
			mAdMobAdView.setAdListener(null);
		}
		
		if (adViewContainer != null) {
			adViewContainer.setVisibility(View.GONE);
		}
	}
	
	protected void enableAds() {
		if (mAdMobAdView != null) {
			mAdMobAdView.setVisibility(View.VISIBLE);
			// A fresh request is built on each start, so returning to the screen loads a new
			// banner.
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdMobAdView.setAdListener(new BannerAdFallbackListener(this));
			mAdMobAdView.loadAd(adRequest);	
		}
	}
	
	/**
	 * Sends nothing once the fragment has no activity.
	 */
	protected void sendEvent(String category,String action,String label) {
		// Events need the activity, which is gone once the user has left the screen.
		if (getActivity() == null) {
			return;
		}
		// The cast requires the app's application class to be GlobalApplication.
		GlobalApplication application = (GlobalApplication) getActivity().getApplication();
		Tracker tracker = application.getTracker(GlobalApplication.TrackerName.APP_TRACKER);
		tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
				.setLabel(label).build());
	}
	
	
	
	
	/**
	 * Same as the labelled form but sends no label, and it is public rather than protected.
	 */
	public void sendEvent(String category,String action) {
		// Events need the activity, which is gone once the user has left the screen.
		if (getActivity() == null) {
			return;
		}
		GlobalApplication application = (GlobalApplication) getActivity().getApplication();
		Tracker tracker = application.getTracker(GlobalApplication.TrackerName.APP_TRACKER);
		tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}
	

}
