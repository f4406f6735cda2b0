/*
 * Loads further comment pages as the list nears its end. On each scroll-state change it copies the
 * layout manager's visible, total and first-visible counts into the fragment. Once comments exist,
 * the loaded flag is set and the end is near, it shows the spinner, clears the flag and starts an
 * async Graph API request for the next 25 comments after the saved cursor. MoreCommentsCallback
 * handles the reply and sets the flag again.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

public class CommentsScrollListener extends RecyclerView.OnScrollListener {

    final VideoPostViewerFragment fragment;

    public CommentsScrollListener(VideoPostViewerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The counts are refreshed only when the scroll state changes, such as when dragging
        // starts or scrolling settles, not on every scrolled pixel.
        VideoPostViewerFragment.setVisibleItemCount(fragment, VideoPostViewerFragment.getLayoutManager(fragment).getChildCount());
        VideoPostViewerFragment.setTotalItemCount(fragment, VideoPostViewerFragment.getLayoutManager(fragment).getItemCount());

        VideoPostViewerFragment.setPastVisibleItems(fragment, VideoPostViewerFragment.getLayoutManager(fragment).findFirstVisibleItemPosition());
        if(VideoPostViewerFragment.getComments(fragment).size()!=0){
            if(VideoPostViewerFragment.isCommentsLoaded(fragment)){
                // Load the next page once the list is scrolled within three items of its end
                boolean endOfPage = (VideoPostViewerFragment.getVisibleItemCount(fragment) + VideoPostViewerFragment.getPastVisibleItems(fragment)) >= (VideoPostViewerFragment.getTotalItemCount(fragment) - 3);

                // Example: 10 visible rows starting at position 13, with 25 items in total, gives
                // 23 >= 22, so the next page is requested.
                if(endOfPage){
                    VideoPostViewerFragment.getSwipeRefresh(fragment).post(new ShowRefreshRunnable(this));
                    // Clearing the flag before the request stops further scroll events from
                    // starting a second fetch until the callback sets it again.
                    VideoPostViewerFragment.setCommentsLoaded(fragment, false);
                    // Each request gets a fresh Bundle with the fields list, a page size of 25 and
                    // the cursor from the last page.
                    VideoPostViewerFragment.setRequestParams(fragment, new Bundle());
                    VideoPostViewerFragment.getRequestParams(fragment).putString("fields", VideoPostViewerFragment.getFields(fragment));
                    VideoPostViewerFragment.getRequestParams(fragment).putString("limit", "25");
                    VideoPostViewerFragment.getRequestParams(fragment).putString("after", VideoPostViewerFragment.getAfterCursor(fragment));
                    new GraphRequest(AccessToken.getCurrentAccessToken(), VideoPostViewerFragment.getDatum(fragment).getId()+"/comments", VideoPostViewerFragment.getRequestParams(fragment), HttpMethod.GET, new MoreCommentsCallback(this)).executeAsync();
                }
            }
        }
    }
}
