/*
 * Stops the swipe-to-refresh spinner of the Facebook videos fragment, which it reaches through the
 * owning callback; FacebookVideosCallback posts it once a reply arrives.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.FacebookVideosFragmentNew;

class FacebookVideosStopRefresh implements Runnable {
    final FacebookVideosCallback owner;

    FacebookVideosStopRefresh(FacebookVideosCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FacebookVideosFragmentNew.getSwipeRefreshLayout(owner.fragment)
                .setRefreshing(false);
    }
}
