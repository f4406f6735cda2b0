/*
 * Shares the current video from the toolbar menu. It builds a plain-text send intent from the
 * post's description and permalink, opens the system chooser, logs a share event on the fragment
 * and returns true to mark the click handled. Any menu item triggers it, since the item is never
 * checked.
 */
package unnamed;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.meldazo.cricket_app.fragments.VideoPostViewerFragment;

public class ShareMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    final VideoPostViewerFragment fragment;

    public ShareMenuItemClickListener(VideoPostViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The permalink is appended to a fixed site prefix, followed by a sign-off and two
        // newlines.
        intent.putExtra(Intent.EXTRA_TEXT, VideoPostViewerFragment.getDatum(fragment).getDescription() + " http://www.facebook.com/" + VideoPostViewerFragment.getDatum(fragment).getPermalinkUrl() +" (Shared via CricVideos Android App)" + "\n\n");
        fragment.startActivity(Intent.createChooser(intent, "Share via"));
        fragment.sendEvent("Click","Share_Video");
        return true;
    }

}
