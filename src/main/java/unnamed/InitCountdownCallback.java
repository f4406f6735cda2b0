/*
 * Waits for a fixed number of successful initializations, then marks Fabric initialized and passes
 * Fabric itself to its initialization callback. Any failure is forwarded at once and is not
 * counted.
 */
package unnamed;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.InitializationCallback;

import java.util.concurrent.CountDownLatch;

public class InitCountdownCallback implements InitializationCallback {
    private final Fabric fabric;
    private final int parties;
    private final CountDownLatch latch;

    public InitCountdownCallback(Fabric fabric, int parties) {
        this.fabric = fabric;
        this.parties = parties;
        this.latch = new CountDownLatch(parties);
    }

    @Override
    public void success(Object result) {
        latch.countDown();
        // With parties set to 3, the first two successes only count down. The third brings the
        // count to 0 and fires the outer callback.
        if (latch.getCount() == 0) {
            Fabric.getInitialized(this.fabric).set(true);
            Fabric.getInitializationCallback(this.fabric).success(this.fabric);
        }
    }

    @Override
    public void failure(Exception exception) {
        Fabric.getInitializationCallback(fabric).failure(exception);
    }
}
