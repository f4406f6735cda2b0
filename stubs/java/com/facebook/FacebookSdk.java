// Stand-in for the Facebook SDK's FacebookSdk: sdkInitialize only notes the application; there is
// no server-side set-up to do.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Null before sdkInitialize; the real SDK throws there.
     */
    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
