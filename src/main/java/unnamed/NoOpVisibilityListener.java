/*
 * Ignores every visibility change, for hiders that always need some listener to call.
 */
package unnamed;

import com.meldazo.cricket_app.utils.SystemUiHider;

public final class NoOpVisibilityListener implements SystemUiHider.OnVisibilityChangeListener {
    @Override
    public void onVisibilityChange(boolean visible) {
    }
}
