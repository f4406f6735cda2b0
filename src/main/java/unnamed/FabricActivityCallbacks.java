/*
 * Records the activity on Fabric as the current one on each create, start and resume, so Fabric
 * holds whichever activity reached one of these stages last. Pause, stop and destroy are not
 * overridden here.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import io.fabric.sdk.android.ActivityLifecycleManager;
import io.fabric.sdk.android.Fabric;

/**
 * Uses {@link Fabric#setCurrentActivity(Activity)} to keep a reference
 * on the current Activity.
 */
public class FabricActivityCallbacks extends ActivityLifecycleManager.Callbacks {
    private final Fabric fabric;

    public FabricActivityCallbacks(Fabric fabric) {
        this.fabric = fabric;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        fabric.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        fabric.setCurrentActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        fabric.setCurrentActivity(activity);
    }
}
