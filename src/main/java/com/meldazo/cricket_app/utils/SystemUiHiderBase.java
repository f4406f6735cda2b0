/*
 * Abstract layer over SystemUiHider that only forwards the constructor arguments and adds no
 * behaviour.
 */
package com.meldazo.cricket_app.utils;

import android.app.Activity;
import android.view.View;

/**
 * Common base of the system UI hiders.
 */
public abstract class SystemUiHiderBase extends SystemUiHider {

    protected SystemUiHiderBase(Activity activity, View anchorView, int flags) {
        super(activity, anchorView, flags);
    }
}
