/*
 * Turns off the playlist fragment's refresh spinner; PlaylistVideosPlaylistListener posts it for
 * each reply and it reaches the fragment through that listener.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.PlaylistVideosFragment;

class PlaylistStopRefresh implements Runnable {
    final PlaylistVideosPlaylistListener owner;

    PlaylistStopRefresh(PlaylistVideosPlaylistListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PlaylistVideosFragment.getSwipeRefreshLayout(owner.fragment)
                .setRefreshing(false);
    }
}
