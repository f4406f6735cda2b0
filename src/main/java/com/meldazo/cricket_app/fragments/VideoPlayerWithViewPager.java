/*
 * Shows a list of video items as swipeable pages, one VideoPostViewerFragment per item, opening at
 * a chosen index. newInstance stores the list and the index in the argument bundle, and
 * onCreateView reads them back, sets up the pager and jumps to that index. The adapter also acts
 * as the next/previous listener handed to each page, so a page can move the pager one step either
 * way within bounds.
 */
package com.meldazo.cricket_app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.Datum;

import java.util.ArrayList;

public class VideoPlayerWithViewPager extends Fragment implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private ViewPagerAdapter adapter;
    /**
     * Reloaded from the arguments on every onCreateView. getItem and getCount read it each time
     * they run.
     */
    private ArrayList<Datum> datums;
    private int selectedItem;

    public VideoPlayerWithViewPager() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * These bundle keys must match the ones onCreateView reads.
     */
    public static VideoPlayerWithViewPager newInstance(ArrayList<Datum> videoDatumArrayList, int index) {
        VideoPlayerWithViewPager fragment = new VideoPlayerWithViewPager();
        Bundle args = new Bundle();
        args.putParcelableArrayList("V_D_ArrayList", videoDatumArrayList);
        args.putInt("selected_item", index);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnNextPreviousListener {
        void onNextClicked();

        void onPreviousClicked();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_player_with_view_pager_fragment_layout, container, false);
        pager = (ViewPager) view.findViewById(R.id.pager);
        datums = getArguments().getParcelableArrayList("V_D_ArrayList");
        selectedItem = getArguments().getInt("selected_item", 0);
        // The adapter is kept across view recreation and uses the child fragment manager, so the
        // pages belong to this fragment.
        if (adapter == null)
            adapter = new ViewPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // Passing false jumps to the start page without a scroll animation.
        pager.setCurrentItem(selectedItem, false);
        return view;
    }

    public class ViewPagerAdapter extends FragmentStatePagerAdapter implements OnNextPreviousListener {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return VideoPostViewerFragment.newInstance(datums.get(position), this);
        }

        @Override
        public int getCount() {
            return datums.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public void onNextClicked() {
            int nextItem = pager.getCurrentItem() + 1;
            // On the last page nothing happens. For example, with 5 items and the pager on item 4,
            // nextItem is 5, which is not below 5.
            if (nextItem < datums.size())
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }

        @Override
        public void onPreviousClicked() {
            int previousItem = pager.getCurrentItem() - 1;
            // On the first page previousItem is -1, so the move is skipped.
            if (previousItem >= 0)
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
    }
}
