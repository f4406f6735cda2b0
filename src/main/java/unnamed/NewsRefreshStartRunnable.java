/*
 * Turns on the news fragment's swipe-refresh spinner. Being a Runnable lets a caller post it to
 * the layout's queue instead of calling it directly.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.CricketNewsFragment;

public class NewsRefreshStartRunnable implements Runnable {
    final CricketNewsFragment fragment;

    public NewsRefreshStartRunnable(CricketNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CricketNewsFragment.getSwipeRefreshLayout(fragment).setRefreshing(true);
    }
}
