/*
 * Receives picture links one news item at a time. Each link is written into the fragment's image
 * URL list at that item's position, and only that row is refreshed. Results that arrive after the
 * activity is gone or finishing are dropped.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.CricketNewsFragment;
import com.meldazo.cricket_app.tasks.GetEspnNewsPicturesTask;

public class NewsPictureListener implements GetEspnNewsPicturesTask.OnNewsPictureRetrievedListner {
    public NewsPictureListener(CricketNewsFragment fragment) {
        this.fragment = fragment;
    }

    final CricketNewsFragment fragment;

    @Override
    public void onNewsPicturesLinksRetrieved(int position, String imageUrl) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // The URL replaces the placeholder at its item's position. With 5 URLs, position 5 is
        // dropped.
        if (CricketNewsFragment.getImageUrls(fragment).size() <= position) {
            return;
        }
        CricketNewsFragment.getImageUrls(fragment).set(position, imageUrl);
        // notifyItemChanged rebinds just this row, not the whole list.
        CricketNewsFragment.getNewsAdapter(fragment).notifyItemChanged(position);
    }
}
