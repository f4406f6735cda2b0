/*
 * Handles the first page of a video's comments from a Graph API request. It hides the refresh
 * spinner and parses the JSON with Gson. If comments came back, it stores the paging cursor,
 * replaces the fragment's comment list and installs a new adapter on the recycler view. An empty
 * page marks comments as loaded, and a response error shows an OK dialog.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.gson.Gson;
import com.meldazo.cricket_app.adapters.PostCommentsAdapter;
import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;
import com.meldazo.cricket_app.models.FacebookComments;
import com.meldazo.cricket_app.utils.DialogUtils;

public class CommentsCallback implements GraphRequest.Callback {

    final VideoPostViewerFragment fragment;

    public CommentsCallback(VideoPostViewerFragment fragment) {
        this.fragment = fragment;
    }

    public void onCompleted(GraphResponse response) {
        // Skips all UI work when the fragment is detached or its activity is closing.
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing()){
            return;
        }

        // The spinner is hidden through post, which queues it on the refresh view's UI thread, and
        // this happens on success and on error alike.
        VideoPostViewerFragment.getSwipeRefresh(fragment).post(new HideCommentsRefreshRunnable(this));
        if (response.getError() == null) {

            Gson gson = new Gson();
            String responseString = response.getJSONObject().toString();

            try {
                FacebookComments facebookComments = gson.fromJson(responseString, FacebookComments.class);

                if (facebookComments.getData().size() == 0) {
                    VideoPostViewerFragment.setCommentsLoaded(fragment, true);
                } else {
                    // The after cursor saved here is what CommentsScrollListener sends to fetch
                    // the next page.
                    VideoPostViewerFragment.setAfterCursor(fragment, facebookComments.getPaging().getCursors().getAfter());
                    VideoPostViewerFragment.getComments(fragment).clear();
                    VideoPostViewerFragment.getComments(fragment).addAll(facebookComments.getData());
                    // The new adapter wraps the fragment's own list object, which was just
                    // refilled, so the recycler view shows the full first page.
                    VideoPostViewerFragment.setCommentsAdapter(fragment, new PostCommentsAdapter(fragment.getActivity(), VideoPostViewerFragment.getComments(fragment), new CommentsAdapterItemClickListener(this)));
                    VideoPostViewerFragment.getRecyclerView(fragment).setAdapter(VideoPostViewerFragment.getCommentsAdapter(fragment));
                }

            } catch (Exception e) {
                // Any parse failure, including a missing data or paging field, is only printed,
                // and the comment list and adapter are left as they were.
                e.printStackTrace();
            }
        } else {
            DialogUtils.showOkDialog(fragment.getActivity(), "Error", "Sorry and error occurred while getting Response.");
        }

    }
}
