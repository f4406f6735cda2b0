// Stand-in for Google Play services' AppInviteReferral: an invite's referral travels in an intent
// as a bundle extra holding the invitation id and the deep link.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.os.Bundle;

public class AppInviteReferral {

    private static final String EXTRA_REFERRAL = "com.google.android.gms.appinvite.REFERRAL_BUNDLE";

    private AppInviteReferral() {
    }

    /** Puts a referral into the intent (as the invite's sender does); returns the intent. */
    public static Intent addReferralDataToIntent(String invitationId, String deepLink, Intent intent) {
        Bundle referral = new Bundle();
        referral.putString("invitation_id", invitationId);
        referral.putString("deep_link", deepLink);
        return intent.putExtra(EXTRA_REFERRAL, referral);
    }

    public static boolean hasReferral(Intent intent) {
        return intent != null && intent.getBundleExtra(EXTRA_REFERRAL) != null;
    }
}
