/*
 * Works directly on two fields of the fragment, its URL list and its grid adapter, so both must be
 * set before the task reports. Callbacks may arrive in any index order, since each one writes only
 * its own slot.
 */
package unnamed;

import android.os.Build;

import com.meldazo.cricket_app.fragments.NewsWithPicturesFragment;
import com.meldazo.cricket_app.tasks.GetEspnNewsPicturesTask;

/**
 * Sets each retrieved picture URL at its item's index and refreshes the grid.
 */
public class NewsGridPictureListener implements GetEspnNewsPicturesTask.OnNewsPictureRetrievedListner {

    /**
     * Counts grid updates on devices below API 11; it starts at zero and is never reset.
     */
    private int legacyUpdateCount;
    /**
     * Kept for the listener's whole life. Its list and adapter are touched on every callback.
     */
    final NewsWithPicturesFragment fragment;

    public NewsGridPictureListener(NewsWithPicturesFragment fragment) {
        this.fragment = fragment;
        legacyUpdateCount = 0;
    }

    @Override
    public void onNewsPicturesLinksRetrieved(int index, String url) {
        // The URL replaces the placeholder at the index, which must be below the size, because
        // List.set(index, ...) throws past the end.
        if (fragment.mNewsPicturesUrlsList.size() > index) {
            fragment.mNewsPicturesUrlsList.set(index, url);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                fragment.mNewsGridAdapter.notifyDataSetChanged();
            else {
                // Below API 11 only the first three updates refresh the grid
                legacyUpdateCount++;
                // The count rises with every stored URL, so from the fourth URL on the URL is
                // written to the list but the grid is not refreshed from here.
                if (legacyUpdateCount <= 3)
                    fragment.mNewsGridAdapter.notifyDataSetChanged();
            }
        }
    }
}
