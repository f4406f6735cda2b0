// Stand-in for Facebook Audience Network's Ad: what its ad listeners are told about.
package com.facebook.ads;

/**
 * Empty in this stub; the real Ad declares loadAd, destroy and getPlacementId.
 */
public interface Ad {
}
