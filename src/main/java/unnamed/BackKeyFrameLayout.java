/*
 * Frame layout that turns a released back key into a call to DMWebVideoView.hideVideoView and
 * passes every other key event to the normal dispatch.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.meldazo.cricket_app.utils.DMWebVideoView;

public class BackKeyFrameLayout extends FrameLayout {

    private final DMWebVideoView videoView;

    public BackKeyFrameLayout(DMWebVideoView videoView, Context context) {
        super(context);
        this.videoView = videoView;
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed = true;
        
        // Only ACTION_UP is caught. The back press's ACTION_DOWN still reaches the children, and
        // only the release hides the video and reports the event as consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            videoView.hideVideoView();
        } else {
            consumed = super.dispatchKeyEvent(event);
        }
        
        return consumed;
    }
}
