/*
 * Stops the fragment's swipe-refresh spinner; CommentsCallback posts it to the refresh view once
 * the first comments page returns.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

class HideCommentsRefreshRunnable implements Runnable{

    final CommentsCallback callback;
    HideCommentsRefreshRunnable(CommentsCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        VideoPostViewerFragment.getSwipeRefresh(callback.fragment).setRefreshing(false);
    }
}
