/*
 * Handles the login fragment's result for the drawer. On success, and only while the activity is
 * still active, it reselects drawer position 0; a failed login does nothing.
 */
package unnamed;

import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.fragments.FacebookLoginFragment;

class DrawerLoginDoneListener implements FacebookLoginFragment.OnLoginDoneListner {
    DrawerLoginDoneListener(DrawerItemClickListener listener) {
        this.drawerListener = listener;
    }

    final DrawerItemClickListener drawerListener;
    @Override
    public void onLoginDone(boolean success) {
        if (drawerListener.activity.isActive() && success) {
            MainActivity.getDrawerResult(drawerListener.activity).setSelection(0, true);
        }
    }
}
