/*
 * Turns off the videos fragment's swipe-refresh spinner. It reaches the fragment through the Graph
 * callback and that callback's scroll listener, and it is posted when a page request completes.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.FacebookVideosFragmentNew;

class VideosRefreshStopRunnable implements Runnable {
    final VideosGraphCallback callback;

    VideosRefreshStopRunnable(VideosGraphCallback videosGraphCallback) {
        callback = videosGraphCallback;
    }

    @Override
    public void run() {
        FacebookVideosFragmentNew.getSwipeRefreshLayout(callback.listener.fragment).setRefreshing(false);
    }
}
