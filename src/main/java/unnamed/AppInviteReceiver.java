/*
 * Watches incoming broadcasts for intents that carry an app invite referral and hands each such
 * intent to the main activity's deep-link launcher. Intents without a referral are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.appinvite.AppInviteReferral;
import com.meldazo.cricket_app.MainActivity;

public class AppInviteReceiver extends BroadcastReceiver{

    public AppInviteReceiver(MainActivity activity) {

        this.activity = activity;
    }

    final MainActivity activity;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppInviteReferral.hasReferral(intent)) {
            MainActivity.launchDeepLink(activity, intent);
        }
    }
}
