/*
 * Item-click callback of the videos adapter type, bound to a video viewer fragment; onItemClick
 * receives the view and position but does nothing with them.
 */
package unnamed;

import android.view.View;

import com.meldazo.cricket_app.adapters.FacebookVideosRecyclerAdapter;
import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

public class VideoItemClickListener implements FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener {

    final VideoPostViewerFragment fragment;

    public VideoItemClickListener(VideoPostViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
    }
}
