/*
 * Handles media player errors for the bubble service by returning true, which tells the player the
 * error was handled, so no completion callback follows.
 */
package unnamed;

import android.media.MediaPlayer;

import com.meldazo.cricket_app.services.FloatingFaceBubbleService;

public class BubbleMediaErrorListener implements MediaPlayer.OnErrorListener {

    final FloatingFaceBubbleService service;

    public BubbleMediaErrorListener(FloatingFaceBubbleService service) {
        this.service = service;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
