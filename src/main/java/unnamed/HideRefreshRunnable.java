/*
 * Stops the fragment's swipe-refresh spinner, reaching the fragment through the scroll listener;
 * MoreCommentsCallback posts it when a further page returns.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

class HideRefreshRunnable implements Runnable{

    final MoreCommentsCallback callback;
    HideRefreshRunnable(MoreCommentsCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        VideoPostViewerFragment.getSwipeRefresh(callback.listener.fragment).setRefreshing(false);
    }
}
