// Stand-in for Fabric, with only what the unnamed Fabric callbacks call: the current activity
// (setCurrentActivity, from FabricActivityCallbacks), the "initialized" flag and the
// initialization callback that InitCountdownCallback completes.
package io.fabric.sdk.android;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class Fabric {

    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final InitializationCallback initializationCallback;
    private WeakReference<Activity> currentActivity;

    public Fabric(InitializationCallback initializationCallback) {
        this.initializationCallback = initializationCallback;
    }

    public Fabric setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        return this;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static AtomicBoolean getInitialized(Fabric fabric) {
        return fabric.initialized;
    }

    public static InitializationCallback getInitializationCallback(Fabric fabric) {
        return fabric.initializationCallback;
    }
}
