// Stand-in for Fabric's ActivityLifecycleManager: the types the unnamed Fabric callbacks use.
// Callbacks is the base that FabricActivityCallbacks extends and LifecycleCallbacksForwarder
// forwards to: every event is ignored unless overridden. ActivityLifecycleCallbacksWrapper is
// the manager side that a forwarder is registered by.
package io.fabric.sdk.android;

import android.app.Activity;
import android.os.Bundle;

public class ActivityLifecycleManager {

    public abstract static class Callbacks {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }

    public static class ActivityLifecycleCallbacksWrapper {
    }
}
