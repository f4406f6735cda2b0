/*
 * Falls back from an AdMob banner to a Facebook banner. When the AdMob ad fails to load, the AdMob
 * view is hidden and a new 320x50 Facebook banner is created, stored on the fragment, added to its
 * ad container and loaded.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.meldazo.cricket_app.fragments.BaseFragment;

public class BannerAdFallbackListener extends AdListener {
    final BaseFragment fragment;

    public BannerAdFallbackListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The check only skips a redundant call; the AdMob view ends up gone either way.
        if (fragment.mAdMobAdView.getVisibility() != View.GONE) {
            fragment.mAdMobAdView.setVisibility(View.GONE);
        }
        fragment.adViewContainer.setVisibility(View.VISIBLE);
        BaseFragment.setFacebookAdView(fragment, new AdView(fragment.getActivity(), "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_320_50));
        fragment.adViewContainer.addView(BaseFragment.getFacebookAdView(fragment));
        BaseFragment.getFacebookAdView(fragment).loadAd();
    }
}
