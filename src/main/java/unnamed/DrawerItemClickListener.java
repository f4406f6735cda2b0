/*
 * Routes navigation-drawer clicks by item identifier to a screen that replaces the fragment in the
 * activity's container. Several branches follow the same order: record the logged-in flag on the
 * activity, call invalidateOptionsMenu so the menu is rebuilt with that flag, clear the subtitle,
 * send an analytics event, set the title and replace the fragment. Only the highlights branch can
 * set the flag to true, and only when a Facebook access token exists; without one it shows the
 * login fragment wired to a DrawerLoginDoneListener. The invite branch shows a dialog instead of
 * changing fragments.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.facebook.AccessToken;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.meldazo.cricket_app.MainActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.CricketNewsFragment;
import com.meldazo.cricket_app.fragments.FacebookLoginFragment;
import com.meldazo.cricket_app.fragments.HighlightsTabsFragment;
import com.meldazo.cricket_app.fragments.SendFeedbackFragment;
import com.meldazo.cricket_app.fragments.SettingsFragment;
import com.meldazo.cricket_app.fragments.UpcomingMatchesFragment;

public class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    final MainActivity activity;

    public DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id, IDrawerItem drawerItem) {
        // Identifiers without a case here, such as 107, fall through the switch with no effect.
        switch (drawerItem.getIdentifier()) {
            // For highlights, the event label and the title come from the same string resource,
            // and the screen shown depends on whether a Facebook session is present.
            case 102:
                MainActivity.getActionBarRef(activity).setSubtitle(null);
                activity.sendEvent("NAVIGATION_ITEM", "CLICK", activity.getString(R.string.highlights_videos));
                MainActivity.getActionBarRef(activity).setTitle(activity.getString(R.string.highlights_videos));
                // A current access token counts as logged in. The flag is set before
                // invalidateOptionsMenu so the rebuilt menu reflects it.
                if (AccessToken.getCurrentAccessToken() != null) {
                    MainActivity.setLoggedIn(activity, true);
                    activity.invalidateOptionsMenu();
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new HighlightsTabsFragment()).commit();
                } else {
                    //not logged in: show the login screen, the listener reselects the first item after login
                    MainActivity.setLoggedIn(activity, false);
                    activity.invalidateOptionsMenu();

                    // The login fragment gets two empty strings as its first arguments. Its
                    // listener wraps this drawer listener so it can reach the activity later.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, FacebookLoginFragment.newInstance("", "", new DrawerLoginDoneListener(this))).commit();
                }

                break;
            case 103:
                MainActivity.setLoggedIn(activity, false);
                activity.invalidateOptionsMenu();

                MainActivity.getActionBarRef(activity).setSubtitle(null);
                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "News");
                MainActivity.getActionBarRef(activity).setTitle(activity.getString(R.string.news));
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, CricketNewsFragment.newInstance("http://www.espncricinfo.com/rss/content/story/feeds/0.xml")).commit();
                break;
            case 104:
                MainActivity.setLoggedIn(activity, false);
                activity.invalidateOptionsMenu();

                MainActivity.getActionBarRef(activity).setSubtitle(null);
                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "Settings");
                MainActivity.getActionBarRef(activity).setTitle(activity.getString(R.string.setting));
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).commit();
                break;
            case 105:
                MainActivity.setLoggedIn(activity, false);
                activity.invalidateOptionsMenu();

                MainActivity.getActionBarRef(activity).setSubtitle(null);
                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "Send Feedback");
                MainActivity.getActionBarRef(activity).setTitle(activity.getString(R.string.send_feedback));
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new SendFeedbackFragment()).commit();

                break;
            case 106:
                MainActivity.setLoggedIn(activity, false);
                activity.invalidateOptionsMenu();

                MainActivity.getActionBarRef(activity).setSubtitle(null);
                activity.sendEvent("NAVIGATION_ITEM", "CLICK", "Invite Facebook Friend");
                // When canShow returns false, no dialog appears and the title stays as it was;
                // only the flag, subtitle and event change.
                if (AppInviteDialog.canShow()) {
                    AppInviteContent content = new AppInviteContent.Builder()
                            .setApplinkUrl("https://fb.me/YOUR_APP_LINK_ID")
                            .setPreviewImageUrl("https://lh5.googleusercontent.com/YOUR_PREVIEW_IMAGE_ID")
                            .build();
                    AppInviteDialog.show(activity, content);
                }
                break;
            // Unlike the other branches, upcoming matches sends no analytics event and leaves the
            // subtitle as it was.
            case 108:
                MainActivity.getActionBarRef(activity).setTitle(activity.getString(R.string.upcoming_matches));
                MainActivity.setLoggedIn(activity, false);
                activity.invalidateOptionsMenu();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new UpcomingMatchesFragment()).commit();

                break;
        }
    }

}
