package unnamed;

import android.view.View;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.gson.Gson;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.FacebookVideosFragmentNew;
import com.meldazo.cricket_app.models.VideosResponse;
import com.meldazo.cricket_app.utils.WebUtils;

class VideosGraphCallback implements GraphRequest.Callback {
    VideosGraphCallback(VideosScrollListener listener) {
        this.listener = listener;
    }

    final VideosScrollListener listener;
    @Override
    public void onCompleted(GraphResponse response) {
        // Returning here skips the hasNextPage reset, so paging stays off once the screen is gone.
        if (listener.fragment.getActivity() == null || listener.fragment.getActivity().isFinishing()) return;
        // The spinner is stopped on both success and error.
        FacebookVideosFragmentNew.getSwipeRefreshLayout(listener.fragment).post(new VideosRefreshStopRunnable(this));
        if (response.getError() == null) {
            FacebookVideosFragmentNew.getEmptyListLayout(listener.fragment).setVisibility(View.GONE);
            FacebookVideosFragmentNew.getRecyclerView(listener.fragment).setVisibility(View.VISIBLE);
            VideosResponse videosResponse = new Gson().fromJson(response.getJSONObject().toString(), VideosResponse.class);
            // The after cursor becomes the starting point for the next request. A page without
            // paging or cursors (past the last page) leaves none, which ends the paging below.
            FacebookVideosFragmentNew.setAfterCursor(listener.fragment, videosResponse.getPaging() == null || videosResponse.getPaging().getCursors() == null ? null : videosResponse.getPaging().getCursors().getAfter());
            FacebookVideosFragmentNew.getVideos(listener.fragment).addAll(videosResponse.getData());
            // Announces only the appended range. After adding 8 to 8 existing videos, the insert
            // starts at 8 with a count of 8.
            FacebookVideosFragmentNew.getAdapter(listener.fragment).notifyItemRangeInserted(FacebookVideosFragmentNew.getVideos(listener.fragment).size() - videosResponse.getData().size(), videosResponse.getData().size());
        } else {
            // On error the whole list is hidden, loaded videos included. Retry is offered whether
            // online or not; only the text differs.
            FacebookVideosFragmentNew.getRecyclerView(listener.fragment).setVisibility(View.GONE);
            FacebookVideosFragmentNew.getEmptyListLayout(listener.fragment).setVisibility(View.VISIBLE);
            FacebookVideosFragmentNew.getRetryButton(listener.fragment).setVisibility(View.VISIBLE);
            if (WebUtils.isOnline(listener.fragment.getActivity())) {
                FacebookVideosFragmentNew.getErrorText(listener.fragment).setText(listener.fragment.getString(R.string.error_while_loading));
            } else {
                FacebookVideosFragmentNew.getErrorText(listener.fragment).setText(R.string.seems_like_no_internet);
            }
        }
        // Paging is re-enabled while there is a cursor to go on from, after an error too (with the
        // old cursor), so the next scroll near the end tries again.
        FacebookVideosFragmentNew.setHasNextPage(listener.fragment, FacebookVideosFragmentNew.getAfterCursor(listener.fragment) != null);
    }
}
