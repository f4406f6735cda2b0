/*
 * Login-done listener for the main activity. A successful login reselects drawer position 0; a
 * failed login is ignored.
 */
package unnamed;

import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.fragments.FacebookLoginFragment;

public class MainLoginDoneListener implements FacebookLoginFragment.OnLoginDoneListner {
    public MainLoginDoneListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onLoginDone(boolean success) {
        if (success) {
            try {
                // Any exception from reselecting is printed and swallowed, so it cannot escape the
                // login callback.
                MainActivity.getDrawerResult(activity).setSelection(0, true);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
