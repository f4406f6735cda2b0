// Stand-in for Google Play services AdMob's AdListener: the base class a banner reports its load
// result to. Subclasses override the events they care about; the base ignores them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
