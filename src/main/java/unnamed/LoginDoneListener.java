/*
 * After a Facebook login, replaces the fragment in the channel container of ChannelsActivity with
 * PagesToFollowFragment. A failed login leaves the screen unchanged.
 */
package unnamed;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.FacebookLoginFragment;
import com.meldazo.cricket_app.fragments.PagesToFollowFragment;
import com.meldazo.cricket_fun.ChannelsActivity;

public class LoginDoneListener implements FacebookLoginFragment.OnLoginDoneListner {
    private final ChannelsActivity activity;

    public LoginDoneListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginDone(boolean success) {
        if (success) {
            try {
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.channel_fragment_container, PagesToFollowFragment.newInstance(activity))
                        .commit();
            } catch (Exception e) {
                // commit throws if the activity has already saved its state. The exception is only
                // printed, and the old fragment stays in place.
                e.printStackTrace();
            }
        }
    }
}
