// Stand-in for the Facebook SDK's CallbackManager, to which the app hands activity results. The
// sign-in stand-in signs in without starting another activity, so no result is ever its own.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    private CallbackManager() {
    }

    /** @return whether the result belonged to a Facebook sign-in: never, here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
