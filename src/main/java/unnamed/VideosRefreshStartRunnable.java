/*
 * Turns on the videos fragment's swipe-refresh spinner when scrolling triggers the next page.
 * VideosScrollListener posts it to the layout, so it runs on the UI thread.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.FacebookVideosFragmentNew;

class VideosRefreshStartRunnable implements Runnable {
    final VideosScrollListener listener;

    VideosRefreshStartRunnable(VideosScrollListener videosScrollListener) {
        this.listener = videosScrollListener;
    }

    @Override
    public void run() {
        FacebookVideosFragmentNew.getSwipeRefreshLayout(listener.fragment).setRefreshing(true);
    }
}
