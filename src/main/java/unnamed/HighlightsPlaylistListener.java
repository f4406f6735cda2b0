package unnamed;

import com.meldazo.cricket_app.adapters.DailymotionVideosGridAdapter;
import com.meldazo.cricket_app.fragments.HighlightsFragment;
import com.meldazo.cricket_app.models.PlayListResponse;
import com.meldazo.cricket_app.tasks.GetPlaylistVideosTask;

/**
 * Each playlist response builds a new grid adapter from that result and replaces whatever the grid
 * showed before. A failed fetch (null) leaves the grid as it was.
 */
public class HighlightsPlaylistListener implements GetPlaylistVideosTask.OnDailyMotionPlayListResponseRecievedListner {

    final HighlightsFragment fragment;

    public HighlightsPlaylistListener(HighlightsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDailyMotionPlayListResponseRecieved(PlayListResponse result) {
        if (result == null) return;
        HighlightsFragment.setVideosAdapter(fragment, new DailymotionVideosGridAdapter(fragment.getActivity(), result));
        // The adapter is stored on the fragment first and then read back to attach it.
        HighlightsFragment.getGridView(fragment)
                .setAdapter(HighlightsFragment.getVideosAdapter(fragment));
    }
}
