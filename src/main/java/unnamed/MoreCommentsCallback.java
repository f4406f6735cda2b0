/*
 * Handles each further page of comments requested by CommentsScrollListener. It hides the spinner,
 * parses the JSON with Gson, saves the next after cursor, appends the comments to the fragment's
 * list and tells the existing adapter which rows were added. The loaded flag is set true on every
 * path past the activity check, so a later scroll can load again.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.gson.Gson;
import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;
import com.meldazo.cricket_app.models.FacebookComments;
import com.meldazo.cricket_app.utils.DialogUtils;

class MoreCommentsCallback implements GraphRequest.Callback {

    final CommentsScrollListener listener;

    MoreCommentsCallback(CommentsScrollListener listener) {
        this.listener = listener;
    }

    public void onCompleted(GraphResponse response) {
        if (listener.fragment.getActivity() == null || listener.fragment.getActivity().isFinishing()) {
            return;
        }

        VideoPostViewerFragment.getSwipeRefresh(listener.fragment).post(new HideRefreshRunnable(this));
        if (response.getError() == null) {
            Gson gson = new Gson();
            String responseString = response.getJSONObject().toString();

            try {
                FacebookComments facebookComments = gson.fromJson(responseString, FacebookComments.class);

                // An empty page sets the flag and returns early, since there is no cursor to save
                // and no rows to add.
                if (facebookComments.getData().size() == 0) {
                    VideoPostViewerFragment.setCommentsLoaded(listener.fragment, true);
                    return;
                }
                VideoPostViewerFragment.setAfterCursor(listener.fragment, facebookComments.getPaging().getCursors().getAfter());
                VideoPostViewerFragment.getComments(listener.fragment).addAll(facebookComments.getData());
                // The inserted range starts at the old size: with 25 comments and 10 new ones the
                // list holds 35, and rows 25 to 34 are announced.
                VideoPostViewerFragment.getCommentsAdapter(listener.fragment).notifyItemRangeInserted(VideoPostViewerFragment.getComments(listener.fragment).size() - facebookComments.getData().size(), facebookComments.getData().size());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DialogUtils.showOkDialog(listener.fragment.getActivity(), "Error", "Sorry and error occurred while getting Response.");
        }
        VideoPostViewerFragment.setCommentsLoaded(listener.fragment, true);
    }
}
