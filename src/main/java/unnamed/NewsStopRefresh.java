/*
 * Turns off the news fragment's refresh spinner; NewsRetrievedListener posts it on every result
 * and it reaches the fragment through that listener.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.NewsWithPicturesFragment;

class NewsStopRefresh implements Runnable {
    final NewsRetrievedListener owner;

    NewsStopRefresh(NewsRetrievedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NewsWithPicturesFragment.getSwipeRefreshLayout(owner.fragment)
                .setRefreshing(false);
    }
}
