/*
 * Implements infinite scrolling for the videos list. On each scroll it copies the layout manager's
 * visible, total and first-visible counts into the fragment. When paging is allowed and the view
 * is within two items of the end, it requests the next page of 8 videos from the Graph API,
 * starting after the stored cursor. VideosGraphCallback then appends the page and decides whether
 * paging resumes.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.meldazo.cricket_app.fragments.FacebookVideosFragmentNew;

public class VideosScrollListener extends RecyclerView.OnScrollListener {
    final FacebookVideosFragmentNew fragment;

    public VideosScrollListener(FacebookVideosFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        FacebookVideosFragmentNew.setVisibleItemCount(fragment, FacebookVideosFragmentNew.getLayoutManager(fragment).getChildCount());
        FacebookVideosFragmentNew.setTotalItemCount(fragment, FacebookVideosFragmentNew.getLayoutManager(fragment).getItemCount());
        FacebookVideosFragmentNew.setPastVisibleItems(fragment, FacebookVideosFragmentNew.getLayoutManager(fragment).findFirstVisibleItemPosition());

        if (FacebookVideosFragmentNew.getHasNextPage(fragment)) {
            // Example: 3 visible items from position 5 of 10 gives 8 >= 8, so the next page loads;
            // from position 4 it gives 7 and waits. hasNextPage is cleared first so later scroll
            // events cannot start a second request while this one is pending; only the callback
            // sets it again.
            if ((FacebookVideosFragmentNew.getVisibleItemCount(fragment) + FacebookVideosFragmentNew.getPastVisibleItems(fragment)) >= FacebookVideosFragmentNew.getTotalItemCount(fragment)-2) {
                //load more items
                FacebookVideosFragmentNew.setHasNextPage(fragment, false);
                FacebookVideosFragmentNew.getSwipeRefreshLayout(fragment).post(new VideosRefreshStartRunnable(this));
                // A fresh Bundle is built for each request and stored on the fragment. It holds
                // the fields, the page size and the cursor to continue after.
                FacebookVideosFragmentNew.setRequestParams(fragment, new Bundle());
                FacebookVideosFragmentNew.getRequestParams(fragment).putString("fields", FacebookVideosFragmentNew.getRequestFields(fragment));
                FacebookVideosFragmentNew.getRequestParams(fragment).putString("limit", "8");
                FacebookVideosFragmentNew.getRequestParams(fragment).putString("after", FacebookVideosFragmentNew.getAfterCursor(fragment));

                GraphRequest videosRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), FacebookVideosFragmentNew.getVideoLink(fragment), FacebookVideosFragmentNew.getRequestParams(fragment),
                        HttpMethod.GET, new VideosGraphCallback(this));
                // Initiate the GraphRequest asynchronously
                videosRequest.executeAsync();

            }

        }
    }

}
