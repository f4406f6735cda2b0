/*
 * Turns on the playlist fragment's refresh spinner when run; PlaylistStopRefresh turns it off when
 * a playlist reply arrives.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.PlaylistVideosFragment;

public class PlaylistStartRefresh implements Runnable {
    final PlaylistVideosFragment fragment;

    public PlaylistStartRefresh(PlaylistVideosFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        PlaylistVideosFragment.getSwipeRefreshLayout(fragment)
                .setRefreshing(true);
    }
}
