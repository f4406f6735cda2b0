/*
 * Keeps a scrollable row of text tabs in step with a ViewPager. setViewPager rebuilds the tabs
 * from the adapter and installs a page listener. Every scroll or selection event then goes two
 * ways: to TabStrip.onPageScrolled, which stores the position and offset and redraws, and to
 * scrollToTab, which scrolls the row. The colour arrays live on TabStrip and are read on every
 * draw.
 */
package com.meldazo.cricket_app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs over a ViewPager: one tab per page, titled from the adapter's page titles. A tap
 * on a tab moves the pager to that page, and the indicator under the tabs follows the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Created once in the constructor and kept as the only child. setViewPager clears it and
     * refills it.
     */
    private final TabStrip tabStrip;
    /**
     * Null until setViewPager. Tabs exist only when it is non-null, so their click listeners
     * always find a pager.
     */
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least this view's width, so the weighted tabs share the full
        // width.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Colours of the line under the selected tab, used in turn by tab position.
     */
    public void setSelectedIndicatorColors(int... colors) {
        // The array is kept as passed and must hold at least one colour. onDraw picks index
        // position % length, so with two colours tab 3 gets the second. An empty array makes that
        // modulo throw.
        tabStrip.indicatorColors = colors;
        // Only the strip is redrawn, since only its onDraw reads the colours.
        tabStrip.invalidate();
    }

    /**
     * Colours of the dividers between tabs, used in turn by tab position.
     */
    public void setDividerColors(int... colors) {
        // Same rule as the indicator colours: the divider after tab i uses dividerColors[i %
        // length], so at least one colour is needed.
        tabStrip.dividerColors = colors;
        tabStrip.invalidate();
    }

    /**
     * Builds the tabs from the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager viewPager) {
        // Cleared first so a second call does not append a second set of tabs. A null pager leaves
        // the row empty.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // ViewPager holds one listener set this way, so any listener set earlier on this pager
            // is replaced.
            viewPager.setOnPageChangeListener(new PageChangeListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // The pager must already have its adapter, or getCount throws here.
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = dp(16);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setAllCaps(true);
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new TabClickListener(i));
            // Width 0 with weight 1 splits the strip's width equally between the tabs. Each click
            // listener captures its own index i.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Puts the indicator under the pager's current page at once, before any scroll event
        // arrives.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    private int dp(int value) {
        // Truncates toward zero: 16 dp at density 1.33 gives 21.28, cast to 21 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Scrolls so the point that lies offset of the way across the tab sits at the left
            // edge. For example, a tab at left 300 and width 200 with offset 0.5 scrolls to 400. A
            // position with no tab does nothing.
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()), 0);
        }
    }

    private class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem(position);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Called on each frame of a swipe. position is the page on the left and positionOffset
            // the fraction toward the next page, so the indicator and the scroll glide between
            // tabs.
            tabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // Snaps to the chosen tab with offset 0. Any later scroll frames move it again.
            tabStrip.onPageScrolled(position, 0f);
            scrollToTab(position, 0f);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The row of tabs; draws the dividers between them and the selected tab's indicator.
     */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorThickness;
        private final int dividerWidth;
        private int[] indicatorColors = {Color.WHITE};
        private int[] dividerColors = {Color.LTGRAY};
        /**
         * The last values given to onPageScrolled. onDraw reads them to place the indicator.
         */
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout normally skips onDraw, and this flag makes onDraw run.
            setWillNotDraw(false);
            float density = getResources().getDisplayMetrics().density;
            // 3 dp and 1 dp in pixels, truncated. At density 0.75 the divider width becomes 0 and
            // no dividers show.
            indicatorThickness = (int) (3 * density);
            dividerWidth = (int) density;
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            int count = getChildCount();
            // With no tabs there is nothing to draw, and getChildAt below would return null.
            if (count == 0) {
                return;
            }
            // Draws count - 1 dividers, with none after the last tab. Each sits just inside its
            // tab's right edge and covers the middle half of the height: a height of 48 spans 12
            // to 36.
            for (int i = 0; i < count - 1; i++) {
                View tab = getChildAt(i);
                paint.setColor(dividerColors[i % dividerColors.length]);
                canvas.drawRect(tab.getRight() - dividerWidth, height / 4, tab.getRight(),
                        height * 3 / 4, paint);
            }
            // Clamped so that a position past the last tab still points at a real tab.
            View selected = getChildAt(Math.min(selectedPosition, count - 1));
            int left = selected.getLeft();
            int right = selected.getRight();
            // The indicator moves toward the next tab only while a swipe is under way and a next
            // tab exists.
            if (selectionOffset > 0f && selectedPosition < count - 1) {
                View next = getChildAt(selectedPosition + 1);
                // Both edges are interpolated linearly. For example, left 0 and right 100, with
                // the next tab at 100 to 250 and offset 0.4, give left 40 and right 160.
                left = (int) (left + selectionOffset * (next.getLeft() - left));
                right = (int) (right + selectionOffset * (next.getRight() - right));
            }
            // The colour is chosen by the unclamped position.
            paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
            canvas.drawRect(left, height - indicatorThickness, right, height, paint);
        }
    }
}
