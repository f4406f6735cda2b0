/*
 * Handles a playlist videos reply for the playlist screen. It posts a spinner stop for every
 * reply, including null. For a non-null result it builds a new grid adapter and installs it,
 * replacing whatever the grid showed; a null result leaves the grid as it was.
 */
package unnamed;

import com.meldazo.cricket_app.adapters.DailymotionVideosGridAdapter;
import com.meldazo.cricket_app.fragments.PlaylistVideosFragment;
import com.meldazo.cricket_app.models.PlayListResponse;
import com.meldazo.cricket_app.tasks.GetPlaylistVideosTask;

public class PlaylistVideosPlaylistListener implements GetPlaylistVideosTask.OnDailyMotionPlayListResponseRecievedListner {
    final PlaylistVideosFragment fragment;

    public PlaylistVideosPlaylistListener(PlaylistVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDailyMotionPlayListResponseRecieved(PlayListResponse result) {
        PlaylistVideosFragment.getSwipeRefreshLayout(fragment)
                .post(new PlaylistStopRefresh(this));
        if (result != null) {
            PlaylistVideosFragment.setVideosAdapter(fragment, new DailymotionVideosGridAdapter(fragment.getActivity(), result));

            PlaylistVideosFragment.getGridView(fragment)
                    .setAdapter(PlaylistVideosFragment.getVideosAdapter(fragment));
        }
    }
}
