/*
 * Turns off the pages-to-follow fragment's refresh spinner; PagesTaskCompletedListener posts it
 * and it reaches the fragment through that listener.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.PagesToFollowFragment;

class PagesStopRefresh implements Runnable {
    final PagesTaskCompletedListener owner;

    PagesStopRefresh(PagesTaskCompletedListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PagesToFollowFragment.getSwipeRefreshLayout(owner.fragment)
                .setRefreshing(false);
    }
}
