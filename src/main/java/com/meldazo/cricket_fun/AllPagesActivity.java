/*
 * Shows a pager with a tab strip above it. The pager's adapter supplies one page, a
 * PagesToFollowFragment titled Discover, and the strip is bound to the pager and coloured from app
 * resources. onCreate sets the layout, then the adapter, then the strip. The resumed flag records
 * whether the activity is between onResume and onPause.
 */
package com.meldazo.cricket_fun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.meldazo.cricket_app.BaseActivity;
import com.meldazo.cricket_app.fragments.PagesToFollowFragment;
import com.meldazo.cricket_app.views.SlidingTabLayout;

public class AllPagesActivity extends BaseActivity {

    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;
    private SectionsPagerAdapter sectionsPagerAdapter;

    private boolean resumed = false;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_pages);

        viewPager = (ViewPager) findViewById(R.id.pager);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        // Builds the adapter only if this instance does not already hold one. It is given the
        // support fragment manager because its pages are support-library Fragments.
        if(sectionsPagerAdapter == null){
            sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        }

        viewPager.setOffscreenPageLimit(1);

        viewPager.setAdapter(sectionsPagerAdapter);
        slidingTabLayout.setBackgroundColor(getResources().getColor(R.color.primary));
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setDividerColors(getResources().getColor(R.color.primary));
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.primary_light));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all_pages, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Consumes the settings item without acting on it; other items go to the base class.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Also serves as the error listener handed to each page fragment; onChannelError is empty, so
     * errors reported that way have no effect here.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter implements PagesToFollowFragment.OnChannelsErrorListener{
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentStatePagerAdapter calls this only when it has no saved fragment for a position.
         * Both branches create a new PagesToFollowFragment, and since getCount returns 1, only
         * position 0 is ever requested.
         */
        @Override
        public Fragment getItem(int i) {
            switch (i){
                case 0:
                    return PagesToFollowFragment.newInstance(this);
                default:
                    return PagesToFollowFragment.newInstance(this);
            }
        }

        @Override
        public int getCount() {
            return 1;
        }

        /**
         * Every position gets the same title, Discover.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position){
                case 0:
                    return "Discover";
                default:
                    return "Discover";
            }

        }

        @Override
        public void onChannelError() {

        }
    }

}
