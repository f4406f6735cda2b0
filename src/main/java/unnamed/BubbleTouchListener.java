/*
 * Consumes every touch event on the view it is attached to by returning true, without reading the
 * event or using the service.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meldazo.cricket_app.services.FloatingFaceBubbleService;

public class BubbleTouchListener implements View.OnTouchListener {

    final FloatingFaceBubbleService service;

    public BubbleTouchListener(FloatingFaceBubbleService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
