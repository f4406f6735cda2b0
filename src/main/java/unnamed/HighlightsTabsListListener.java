/*
 * Passes the popular list from a video-resources fetch to the highlights tabs fragment's
 * applyTabs. Only the popular list is read, and when it is null the tabs are left unchanged.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.HighlightsTabsFragment;
import com.meldazo.cricket_app.models.VideoResourceModel;
import com.meldazo.cricket_app.tasks.GetVideoResourcesTask;

import java.util.ArrayList;

public class HighlightsTabsListListener implements GetVideoResourcesTask.OnVideoResourcesRetrievedList {
    final HighlightsTabsFragment fragment;

    public HighlightsTabsListListener(HighlightsTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoResourcesRetrieved(ArrayList<VideoResourceModel> data, ArrayList<VideoResourceModel> popular) {
        if (popular != null) HighlightsTabsFragment.applyTabs(fragment, popular);
    }
}
