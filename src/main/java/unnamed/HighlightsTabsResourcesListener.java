/*
 * Callback for a video-resources fetch tied to a highlights tabs fragment. It first checks that
 * the fragment still has an activity that is not finishing and returns at once if not. Neither the
 * data list nor the popular list is read by it.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.HighlightsTabsFragment;
import com.meldazo.cricket_app.models.VideoResourceModel;
import com.meldazo.cricket_app.tasks.GetVideoResourcesTask;

import java.util.ArrayList;

public class HighlightsTabsResourcesListener implements GetVideoResourcesTask.OnVideoResourcesRetrievedList {

    final HighlightsTabsFragment fragment;

    public HighlightsTabsResourcesListener(HighlightsTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoResourcesRetrieved(ArrayList<VideoResourceModel> data, ArrayList<VideoResourceModel> popular) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;

    }
}
