/*
 * Turns on the news fragment's swipe-to-refresh spinner when run; NewsStopRefresh turns it off
 * after the news callback fires.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.NewsWithPicturesFragment;

public class NewsStartRefresh implements Runnable {
    final NewsWithPicturesFragment fragment;

    public NewsStartRefresh(NewsWithPicturesFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        NewsWithPicturesFragment.getSwipeRefreshLayout(fragment)
                .setRefreshing(true);
    }
}
