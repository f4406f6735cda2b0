/*
 * Applies a fetched news list to the news fragment. Once the activity is known to be alive, the
 * spinner stop is posted first on both paths. An empty or missing list shows the empty layout with
 * a message chosen by connectivity. A non-empty list replaces the items, resets the image URL list
 * to match, and then starts fetching pictures through the fragment.
 */
package unnamed;

import android.view.View;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.CricketNewsFragment;
import com.meldazo.cricket_app.tasks.GetNewsTasks;
import com.meldazo.cricket_app.utils.WebUtils;

import java.util.ArrayList;

import nl.matshofman.saxrssreader.RssItem;

public class NewsRetrievedHandler implements GetNewsTasks.OnNewsRetrievedListner {

    public NewsRetrievedHandler(CricketNewsFragment fragment) {
        this.fragment = fragment;
    }

    final CricketNewsFragment fragment;

    @Override
    public void onNewsRetrieved(ArrayList<RssItem> rssItems) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        CricketNewsFragment.getSwipeRefreshLayout(fragment).post(new NewsRefreshStopRunnable(this));
        // Null and empty lists are handled alike, and the items already shown are left as they
        // were.
        if (rssItems == null || rssItems.size() == 0) {
            CricketNewsFragment.getEmptyListLayout(fragment).setVisibility(View.VISIBLE);
            // When online, the load itself failed, so the retry button is offered. When offline,
            // retry is hidden and the no-internet message is shown instead.
            if (WebUtils.isOnline(fragment.getActivity())) {
                CricketNewsFragment.getErrorTextView(fragment).setText(fragment.getString(R.string.error_while_loading));
                CricketNewsFragment.getRetryButton(fragment).setVisibility(View.VISIBLE);
            } else {
                CricketNewsFragment.getErrorTextView(fragment).setText(R.string.seems_like_no_internet);
                CricketNewsFragment.getRetryButton(fragment).setVisibility(View.GONE);
            }
            return;
        }
        CricketNewsFragment.getEmptyListLayout(fragment).setVisibility(View.GONE);
        // The list is replaced, then announced as changed as a whole.
        CricketNewsFragment.getNewsItems(fragment).clear();
        CricketNewsFragment.getNewsItems(fragment).addAll(rssItems);
        CricketNewsFragment.getNewsAdapter(fragment).notifyDataSetChanged();
        // Replaces the URLs with one empty URL per news item, so image positions line up with news
        // positions until the picture links arrive. 20 items gives 20 entries.
        CricketNewsFragment.getImageUrls(fragment).clear();
        for (int i = 0; i < CricketNewsFragment.getNewsItems(fragment).size(); i++) {
            CricketNewsFragment.getImageUrls(fragment).add("");
        }
        // This must run after the placeholders exist, since each picture result is written at its
        // item's index and results outside the list are dropped.
        fragment.getFullImageUrls(rssItems);

    }

}
