// Stand-in for Facebook Audience Network's banner AdView: a plain grey box of the banner's height
// that shows the word "Ad" once loadAd() is called. Nothing is fetched.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    /**
     * The placementId is ignored, and there is no setAdListener, so no load events are ever
     * reported.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        setText("Ad");
    }
}
