/*
 * Leaves the welcome screen for the main screen. It starts MainActivity with a new intent kept on
 * the welcome activity, then finishes the welcome activity so Back does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.WelcomeActivity;

public class WelcomeNavigateRunnable implements Runnable {
    public WelcomeNavigateRunnable(WelcomeActivity activity) {

        this.activity = activity;
    }

    final WelcomeActivity activity;
    @Override
    public void run() {
        activity.intent = new Intent(activity, MainActivity.class);
        activity.startActivity(activity.intent);
        activity.finish();
    }
}
