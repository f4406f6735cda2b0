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
        // Picture links that arrive after the screen has gone are dropped.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // List.add(index) accepts an index up to the size. With 5 URLs, position 5 is inserted and
        // position 6 is dropped.
        if (CricketNewsFragment.getImageUrls(fragment).size() < position) {
            return;
        }
        CricketNewsFragment.getImageUrls(fragment).add(position, imageUrl);
        CricketNewsFragment.getNewsAdapter(fragment).notifyItemChanged(position);
    }
}
