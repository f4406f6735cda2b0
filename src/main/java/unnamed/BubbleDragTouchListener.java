/*
 * Drags an overlay view with the finger. On a press it records the window layout position and the
 * raw touch point. On each move it sets the position to the start plus the finger's offset and
 * asks the service's window manager to lay the view out again. Every case returns false, so the
 * view's own touch handling, such as clicks, still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.meldazo.cricket_app.services.FloatingFaceBubbleService;

public class BubbleDragTouchListener implements View.OnTouchListener {

    final FloatingFaceBubbleService service;
    WindowManager.LayoutParams params;
    /**
     * The layout params shared with the window; its x and y are changed in place during a drag.
     */
    final WindowManager.LayoutParams originalParams;

    private long downTime;
    private float touchStartRawX, touchStartRawY;
    private int startX, startY;

    public BubbleDragTouchListener(FloatingFaceBubbleService service, WindowManager.LayoutParams params) {
        this.service = service;
        this.originalParams = params;
        this.params = originalParams;
        downTime = 0L;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // One toast per touch, not one per move event.
                Toast.makeText(service.getApplicationContext(), "OnTouch Called!", Toast.LENGTH_LONG).show();
                downTime = System.currentTimeMillis();
                // The start is captured on each press, so every drag is measured from where the
                // bubble sat when the finger went down.
                startX = originalParams.x;
                startY = originalParams.y;

                touchStartRawX = event.getRawX();
                touchStartRawY = event.getRawY();

                return false;
            }

            case MotionEvent.ACTION_MOVE: {
                // Example: start x 100, press at raw x 300, move to raw x 340 gives x = 140; the
                // int cast truncates the float offset.
                originalParams.x = startX + (int) (event.getRawX() - touchStartRawX);
                originalParams.y = startY + (int) (event.getRawY() - touchStartRawY);

                FloatingFaceBubbleService.getWindowManager(service).updateViewLayout(v, originalParams);
                return false;
            }
        }

        return false;
    }
}
