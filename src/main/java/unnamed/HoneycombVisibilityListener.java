/*
 * Keeps a SystemUiHiderHoneycomb's visible state and its listener in step with the system bars.
 * When any of the hider's test flags appears in the new visibility, the bars count as hidden;
 * otherwise the show flags are applied again and the bars count as shown. Before Jelly Bean, the
 * action bar and the window's fullscreen flag are switched by hand to match.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.meldazo.cricket_app.utils.SystemUiHiderHoneycomb;

/**
* Listen to when the visibility of the system bars changes.
*/
public class HoneycombVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private final SystemUiHiderHoneycomb hider;

    public HoneycombVisibilityListener(SystemUiHiderHoneycomb hider) {
        this.hider = hider;
    }

    @Override
    public void onSystemUiVisibilityChange(int vis) {
        // The check matches on any bit: one test flag present in vis is enough to take the hidden
        // branch.
        if ((SystemUiHiderHoneycomb.getTestFlags(hider) & vis) != 0) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // Before Jelly Bean, hide the action bar and go fullscreen by hand
                hider.mActivity.getActionBar().hide();
                hider.mActivity.getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            hider.mOnVisibilityChangeListener.onVisibilityChange(false);
            SystemUiHiderHoneycomb.setVisible(hider, false);
        } else {
            hider.mAnchorView.setSystemUiVisibility(SystemUiHiderHoneycomb.getShowFlags(hider));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                hider.mActivity.getActionBar().show();
                // A value of 0 with the mask FLAG_FULLSCREEN clears just that flag and leaves the
                // other window flags as they are.
                hider.mActivity.getWindow()
                        .setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            hider.mOnVisibilityChangeListener.onVisibilityChange(true);
            SystemUiHiderHoneycomb.setVisible(hider, true);
        }
    }
}
