// Stand-in for Fabric's InitializationCallback: told once Fabric's kits are ready, or of each
// failure. Used raw, as unnamed.InitCountdownCallback implements it.
package io.fabric.sdk.android;

public interface InitializationCallback {

    void success(Object fabric);

    void failure(Exception exception);
}
