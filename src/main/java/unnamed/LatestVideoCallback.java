/*
 * Handles the Graph API reply for a page's videos. It parses the JSON with Gson, saves the paging
 * cursor on the activity, replaces the activity's video list with the returned items, and shows
 * the first item's description and update time. If the activity is inactive or finishing, it is
 * finished instead and no view is touched; any error puts an error message in the title view.
 */
package unnamed;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.gson.Gson;
import com.meldazo.cricket_app.models.Datum;
import com.meldazo.cricket_app.models.VideosResponse;
import com.meldazo.cricket_app.utils.Consts;
import com.meldazo.cricket_fun.PageDetailViewActivity;

import java.util.ArrayList;

public class LatestVideoCallback implements GraphRequest.Callback {

    private final PageDetailViewActivity activity;

    public LatestVideoCallback(PageDetailViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        // An active flag of 0 or a finishing activity means the views should no longer be filled,
        // so the reply is dropped.
        if (PageDetailViewActivity.getActiveFlag(activity) == 0 ||
                activity.isFinishing()) {
            activity.finish();
            return;
        }

        // check for error here
        if (response.getError() == null) {
            try {
                // Any failure below, such as missing paging, an empty data list or an unparsable
                // time, ends in the catch, which skips the remaining steps and shows the error.
                VideosResponse videosResponse = new Gson().fromJson(response.getJSONObject().toString(),
                        VideosResponse.class);
                // The after cursor is kept on the activity so that a later request can ask for the
                // next page.
                PageDetailViewActivity.setAfterCursor(activity, videosResponse.getPaging().getCursors().getAfter());

                // populate UI here with first video
                if (PageDetailViewActivity.getVideos(activity) == null) {
                    PageDetailViewActivity.setVideos(activity, new ArrayList<Datum>());
                }
                // Clearing before addAll makes a repeated reply replace the list instead of adding
                // to it.
                PageDetailViewActivity.getVideos(activity).clear();
                PageDetailViewActivity.getVideos(activity).addAll(videosResponse.getData());
                PageDetailViewActivity.getPostTitleView(activity)
                        .setText(((Datum) PageDetailViewActivity.getVideos(activity).get(0)).getDescription());
                // The Facebook time string is parsed with FACEBOOK_DATE_FORMATTER, and its
                // milliseconds are formatted again with DATE_FORMATTER for display.
                PageDetailViewActivity.getUploadedTimeView(activity).setText(Consts.DATE_FORMATTER.format(
                        Consts.FACEBOOK_DATE_FORMATTER.parse(((Datum) PageDetailViewActivity.getVideos(activity).get(0))
                                .getUpdatedTime()).getTime()));
                Log.i("", "");
            } catch (Exception ex) {
                Log.e("LatestVideoCallback", "Could not show the latest video", ex);
                PageDetailViewActivity.getPostTitleView(activity).setText("Error occurred while getting latest " +
                        "video.");
            }
        } else {
            // Error, show message
            PageDetailViewActivity.getPostTitleView(activity).setText("Error occurred while getting latest " +
                    "video.");
        }
    }
}
