/*
 * Adapts Android's Application activity lifecycle callbacks to Fabric's
 * ActivityLifecycleManager.Callbacks. Each of the seven platform events is passed on unchanged,
 * with the same activity and bundle, to the wrapped callbacks object, and nothing is filtered or
 * reordered.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.fabric.sdk.android.ActivityLifecycleManager;

/**
 * Bridges between the {@link io.fabric.sdk.android.ActivityLifecycleManager.Callbacks} and the
 * {@link android.app.Application.ActivityLifecycleCallbacks} interfaces.
 * Delegates all method calls to {@link #callbacks}.
 */
public class LifecycleCallbacksForwarder implements Application.ActivityLifecycleCallbacks {

    private final ActivityLifecycleManager.ActivityLifecycleCallbacksWrapper lifecycleManager;
    private final ActivityLifecycleManager.Callbacks callbacks;

    public LifecycleCallbacksForwarder(ActivityLifecycleManager.ActivityLifecycleCallbacksWrapper lifecycleManager, ActivityLifecycleManager.Callbacks callbacks) {
        this.lifecycleManager = lifecycleManager;
        this.callbacks = callbacks;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // savedInstanceState is null when the activity is created fresh rather than restored, and
        // it is forwarded as it is.
        callbacks.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        callbacks.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        callbacks.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        callbacks.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        callbacks.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // outState is the bundle the platform will save, so anything the callbacks put in it comes
        // back when the activity is recreated.
        callbacks.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        callbacks.onActivityDestroyed(activity);
    }
}
