// Stand-in for the Facebook SDK's AppInviteDialog. There is no Facebook friend picker here: show()
// opens a plain dialog naming the invite's app link, with an OK button; nothing is sent.
package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

    private AppInviteDialog() {
    }

    /**
     * Always true here; the SDK's answer depends on the installed Facebook app.
     */
    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent content) {
        new AlertDialog.Builder(activity)
                .setTitle("Invite friends")
                .setMessage(content.getApplinkUrl())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
