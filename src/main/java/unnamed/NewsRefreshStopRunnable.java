/*
 * Turns off the news fragment's swipe-refresh spinner. NewsRetrievedHandler posts it to the
 * layout, so the change runs on the UI thread.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.CricketNewsFragment;

class NewsRefreshStopRunnable implements Runnable {
    final NewsRetrievedHandler newsHandler;

    NewsRefreshStopRunnable(NewsRetrievedHandler newsHandler) {
        this.newsHandler = newsHandler;
    }

    @Override
    public void run() {
        CricketNewsFragment.getSwipeRefreshLayout(newsHandler.fragment).setRefreshing(false);
    }
}
