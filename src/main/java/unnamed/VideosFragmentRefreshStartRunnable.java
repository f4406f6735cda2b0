/*
 * Turns on the videos fragment's swipe-refresh spinner. It takes the fragment directly, whereas
 * VideosRefreshStartRunnable reaches the fragment through a scroll listener.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.FacebookVideosFragmentNew;

public class VideosFragmentRefreshStartRunnable implements Runnable {
    public VideosFragmentRefreshStartRunnable(FacebookVideosFragmentNew fragment) {
        this.fragment = fragment;
    }

    final FacebookVideosFragmentNew fragment;
    @Override
    public void run() {
        FacebookVideosFragmentNew.getSwipeRefreshLayout(fragment).setRefreshing(true);
    }
}
