/*
 * Turns on the pages-to-follow fragment's refresh spinner when run; PagesStopRefresh turns it off
 * when the pages task completes.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.PagesToFollowFragment;

public class PagesStartRefresh implements Runnable {
    final PagesToFollowFragment fragment;

    public PagesStartRefresh(PagesToFollowFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        PagesToFollowFragment.getSwipeRefreshLayout(fragment)
                .setRefreshing(true);
    }
}
