/*
 * Builds an about screen with three swipeable tabs and a tappable web link. onCreateView reads the
 * "current" argument and attaches a TabsPagerAdapter to the ViewPager. It then binds the
 * SlidingTabLayout to that pager and sets the link text. The inner adapter creates tab fragments
 * when the pager asks for them, and passes "current" to the third tab. The argument is read before
 * the adapter is set, so the value is in place by the time that page is built.
 */
package com.meldazo.cricket_app.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.views.SlidingTabLayout;

import java.util.ArrayList;

public class AboutMeFragment extends BaseFragment {

	public static final String TAG = "about_me_tag"; 
	
	private TabsPagerAdapter tabsPagerAdapter;
	
	private SlidingTabLayout slidingTabLayout;
	
	private ViewPager viewPager;
	
	/**
	 * Category from the arguments, forwarded only to the third tab.
	 */
	private String current;
	
	private TextView websiteTextView;
	
	public static AboutMeFragment newInstance(String category) {
		AboutMeFragment fragment = new AboutMeFragment();
		Bundle args = new Bundle();
		args.putString("current",category);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.activity_about_me_layout, container, false);
		
		current = getArguments().getString("current");
		
		// Built once per fragment instance and reused when the view is recreated. It uses this
		// fragment's child manager, so the tab fragments get their views in each new pager.
		if (tabsPagerAdapter == null) {
			tabsPagerAdapter = new TabsPagerAdapter(getChildFragmentManager());
		}
		
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		viewPager.setAdapter(tabsPagerAdapter);
		
		slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
		slidingTabLayout.setViewPager(viewPager);
		
		slidingTabLayout.setDividerColors(getResources().getColor(R.color.primary));
		slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.primary));
		
		Bitmap bitmapImage = BitmapFactory.decodeResource(getResources(), R.drawable.my_pic);
		// A new ARGB_8888 bitmap starts fully transparent, so only the circle drawn below gets
		// pixels.
		Bitmap circleBitmap = Bitmap.createBitmap(bitmapImage.getWidth(), bitmapImage.getHeight(), Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(bitmapImage,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Paint paint = new Paint();
		paint.setShader(shader);
		Canvas c = new Canvas(circleBitmap);
		// The centre is half the width and height, and the radius is half the width, using integer
		// division. A 200x300 picture gives radius 100 at (100,150), leaving the top and bottom 50
		// rows transparent.
		c.drawCircle(bitmapImage.getWidth()/2, bitmapImage.getHeight()/2, bitmapImage.getWidth()/2, paint);
		
		websiteTextView = (TextView) view.findViewById(R.id.meldazoTV);
		
		// Without a link movement method the anchor is drawn but does not respond to taps.
		websiteTextView.setMovementMethod(LinkMovementMethod.getInstance());
		websiteTextView.setText(Html.fromHtml("<a href='http://www.appdev.example'> appdev.example </a>"));
		
		return view;
	}
	
	/**
	 * Inner rather than static, so getItem can read the enclosing fragment's current field.
	 */
	class TabsPagerAdapter extends FragmentPagerAdapter {
		
		/**
		 * The last fragment getItem created, not necessarily the visible one. FragmentPagerAdapter
		 * calls getItem only for pages not already held by the fragment manager.
		 */
		Fragment currentFragment = null;
		
		private ArrayList<String> tabTitles = new ArrayList<String>();
		
		public TabsPagerAdapter(FragmentManager fm) {
			super(fm);
			
			// The order here must match the cases in getItem, and the list size sets the page
			// count to 3.
			tabTitles.add("Network");
			tabTitles.add("Contact");
			tabTitles.add("Other apps");
		}

		@Override
		public Fragment getItem(int position) {
			switch (position) {
			case 0:
				currentFragment = NetworkFragment.newInstance();
				break;
			case 1:
				currentFragment = ContactMeFragment.newInstance();
				break;
			// Falls through into default, which only breaks. Positions other than 0 to 2 would
			// return the previous fragment, but getCount keeps the pager within that range.
			case 2:
				currentFragment = OtherAppsFragment.newInstance(current);
			default:
				break;
			}
			
			return currentFragment;
		}

		@Override
		public int getCount() {
			return tabTitles.size();
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles.get(position);
		}
		
	}

}
