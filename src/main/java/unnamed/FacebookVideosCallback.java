/*
 * Handles a Graph API reply for the Facebook videos screen. On success it parses the JSON body
 * into a VideosResponse, stores the paging cursor and next-page flag, replaces the fragment's
 * video list and installs a new adapter on the recycler view. On failure it shows the empty layout
 * with a retry button and an error text. Every step reads and writes the fragment's views and
 * state through its static accessors, and the refresh spinner is stopped whenever the activity is
 * present and not finishing.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.gson.Gson;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.FacebookVideosRecyclerAdapter;
import com.meldazo.cricket_app.fragments.FacebookVideosFragmentNew;
import com.meldazo.cricket_app.models.VideosResponse;
import com.meldazo.cricket_app.utils.WebUtils;

public class FacebookVideosCallback implements GraphRequest.Callback {
    final FacebookVideosFragmentNew fragment;

    public FacebookVideosCallback(FacebookVideosFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // A reply that arrives after the activity is gone or finishing is dropped entirely, so no
        // view is touched and the spinner is not stopped either.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // The spinner stop is posted to the refresh layout rather than called directly, and it
            // runs on both the success and the failure path.
            FacebookVideosFragmentNew.getSwipeRefreshLayout(fragment).post(new FacebookVideosStopRefresh(this));
            if (response.getError() == null) {
                // Any exception thrown while parsing or binding lands in the catch below,
                // including a null JSON object or a null data list passed to addAll.
                try {
                    // The list views are made visible before parsing, so a failure here has to
                    // switch them back in the catch.
                    FacebookVideosFragmentNew.getEmptyListLayout(fragment)
                            .setVisibility(View.GONE);
                    FacebookVideosFragmentNew.getRecyclerView(fragment)
                            .setVisibility(View.VISIBLE);

                    Gson gson = new Gson();
                    VideosResponse result = gson.fromJson(response.getJSONObject()
                            .toString(), VideosResponse.class);
                    // The "after" cursor is stored so the next request continues where this page
                    // ended; a page without paging or cursors has none, and paging stops there.
                    FacebookVideosFragmentNew.setAfterCursor(fragment, result.getPaging() == null
                            || result.getPaging().getCursors() == null ? null : result.getPaging()
                            .getCursors()
                            .getAfter());
                    // A next page exists exactly when a cursor was found; for example, a reply
                    // without paging gives a null cursor and hasNextPage false.
                    FacebookVideosFragmentNew.setHasNextPage(fragment,
                            FacebookVideosFragmentNew.getAfterCursor(fragment) != null);

                    // The list is cleared rather than appended to, so this reply replaces any
                    // earlier pages the fragment held.
                    FacebookVideosFragmentNew.getVideos(fragment)
                            .clear();

                    FacebookVideosFragmentNew.getVideos(fragment)
                            .addAll(result.getData());

                    // A new adapter is built over the same list object the fragment keeps and then
                    // attached, instead of notifying an existing adapter.
                    FacebookVideosFragmentNew.setAdapter(fragment, new FacebookVideosRecyclerAdapter(fragment.getActivity(), FacebookVideosFragmentNew.getVideos(fragment), fragment));

                    FacebookVideosFragmentNew.getRecyclerView(fragment)
                            .setAdapter(FacebookVideosFragmentNew.getAdapter(fragment));

                } catch (Exception ex) {
                    // A body of another shape shows the error layout, with its retry button.
                    Log.i("", "");
                    FacebookVideosFragmentNew.getRecyclerView(fragment).setVisibility(View.GONE);
                    FacebookVideosFragmentNew.getEmptyListLayout(fragment).setVisibility(View.VISIBLE);
                    FacebookVideosFragmentNew.getRetryButton(fragment).setVisibility(View.VISIBLE);
                    FacebookVideosFragmentNew.getErrorText(fragment).setText(R.string.error_while_loading);
                }
            } else {
                // A Graph API error, as opposed to a parse failure, shows the same error layout,
                // and connectivity decides its text.
                FacebookVideosFragmentNew.getRecyclerView(fragment)
                        .setVisibility(View.GONE);
                FacebookVideosFragmentNew.getEmptyListLayout(fragment)
                        .setVisibility(View.VISIBLE);
                FacebookVideosFragmentNew.getRetryButton(fragment)
                        .setVisibility(View.VISIBLE);

                // If the device reports being online, the failure is shown as a loading error;
                // otherwise the no-internet message is shown.
                if (WebUtils.isOnline(fragment.getActivity()))
                    FacebookVideosFragmentNew.getErrorText(fragment)
                            .setText(fragment.getString(R.string.error_while_loading));
                else {
                    FacebookVideosFragmentNew.getErrorText(fragment)
                            .setText(R.string.seems_like_no_internet);
                }
            }

        }
    }
}
