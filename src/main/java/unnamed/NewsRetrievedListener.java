/*
 * Appends a fetched batch of RSS items to the news fragment's item list and refreshes whichever of
 * its grid and list adapters exist. It then grows the picture URL list by the same count and asks
 * the fragment to fetch full image URLs for the batch. The spinner stop is posted first, for every
 * result including null.
 */
package unnamed;

import com.meldazo.cricket_app.fragments.NewsWithPicturesFragment;
import com.meldazo.cricket_app.tasks.GetNewsTasks;

import java.util.ArrayList;

import nl.matshofman.saxrssreader.RssItem;

public class NewsRetrievedListener implements GetNewsTasks.OnNewsRetrievedListner {
    final NewsWithPicturesFragment fragment;

    public NewsRetrievedListener(NewsWithPicturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewsRetrieved(ArrayList<RssItem> result) {
        NewsWithPicturesFragment.getSwipeRefreshLayout(fragment)
                .post(new NewsStopRefresh(this));

        // A null or empty batch changes nothing beyond stopping the spinner; items are appended,
        // so earlier batches stay in the list.
        if (result != null && result.size() > 0) {
            fragment.mRssItemsList.addAll(result);

            if (fragment.mNewsGridAdapter != null)
                fragment.mNewsGridAdapter.notifyDataSetChanged();

            if (NewsWithPicturesFragment.getNewsListAdapter(fragment) != null)
                NewsWithPicturesFragment.getNewsListAdapter(fragment)
                        .notifyDataSetChanged();

            // One empty placeholder is appended for each item of this batch, so picture URLs can
            // be set by index later.
            for (int i = 0; i < result.size(); i++) {
                fragment.mNewsPicturesUrlsList.add("");
            }

            // This call comes after the placeholders are added, so the batch's slots already
            // exist. For example, with 20 earlier items and a batch of 5, the new placeholders
            // take indexes 20 to 24, provided both lists were the same length before.
            fragment.getFullImageUrls(result);
        }
    }
}
