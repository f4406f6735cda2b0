/*
 * Turns on the fragment's swipe-refresh spinner; CommentsScrollListener posts it when it starts
 * loading the next comments page.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

class ShowRefreshRunnable implements Runnable{
    final CommentsScrollListener listener;
    ShowRefreshRunnable(CommentsScrollListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        VideoPostViewerFragment.getSwipeRefresh(listener.fragment).setRefreshing(true);
    }
}
