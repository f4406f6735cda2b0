/*
 * Full-screen landscape player for a Facebook video passed as a Datum, with a share menu for its
 * source link and a toolbar that toggles on each touch. onCreate adds the player fragment only on
 * first creation and loads a Facebook interstitial for all users. On back press, a non-premium
 * user does not see an ad here; instead displayInterstitial stores the video counter plus one
 * under "vc_counter_key", the preference whose parity other player screens read. Ad callbacks
 * record the loaded ad or log a failed load.
 */
package com.meldazo.cricket_app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.meldazo.cricket_app.fragments.FacebookVideoPlayerFragment;
import com.meldazo.cricket_app.models.Datum;
import com.meldazo.cricket_app.utils.PrefUtils;

public class FacebookVideoplayerActivity extends BaseActivity implements ShareActionProvider.OnShareTargetSelectedListener,InterstitialAdListener {

    private Datum datum;

    private Toolbar toolbar;
    private View toolbarContainer;
    private ActionBar actionBar;
    private ShareActionProvider shareActionProvider;
    private boolean controlsVisible = true;
    /**
     * Set together with ad when the Facebook ad loads.
     */
    private boolean adLoaded = false;
    private Ad ad;
    private InterstitialAd interstitialAd;
    /**
     * Read once in onCreate; displayInterstitial stores this value plus one.
     */
    private int videoCounter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoCounter = PrefUtils.getInteger(this, "vc_counter_key");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_facebook_videoplayer);
        sendScreenName(getLocalClassName());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarContainer = findViewById(R.id.toolbar_container);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // The "datum" extra is required; its description becomes the toolbar title with no null
        // check.
        datum = getIntent().getParcelableExtra("datum");
        actionBar.setTitle(datum.getDescription());
        // Only on first creation; a recreated screen keeps the restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, FacebookVideoPlayerFragment.newInstance(datum))
                    .commit();
        }
        // Loaded for every user, premium or not.
        loadAd();
    }



    @Override
    protected void onDestroy() {
        // The Facebook interstitial lets go of this screen, its listener.
        interstitialAd.destroy();
        super.onDestroy();
    }

    private void loadAd() {
        // This activity is the listener, so onError and onAdLoaded receive the results.
        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID") ;
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    public Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, "Via Cricket - Highlights & News App (http://goo.gl/n4wUDy)");
        if(datum!=null){
            intent.putExtra(Intent.EXTRA_TEXT,datum.getSource());
        }
        return intent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        /** hide/show header depending on current detected touch */
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN toggles, and the event still reaches the player through super.
            if (controlsVisible) {
                hideToolbar();
                controlsVisible = false;
            } else {
                showToolbar();
                controlsVisible = true;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    private void hideToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Moves the container up by its bottom edge; older versions hide it with GONE.
            toolbarContainer.animate().translationY(-toolbarContainer.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
        } else {
            toolbarContainer.setVisibility(View.GONE);
        }
    }

    private void showToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            toolbarContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            toolbarContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the screen first, then the counter is updated for
        // non-premium users only.
        if(!PrefUtils.isPremiumUser(this)){
            displayInterstitial();
        }

    }

    public void displayInterstitial() {
        // Uses the value read in onCreate, so a stored 3 becomes 4; the stored count rises by one
        // per visit that ends with back.
        PrefUtils.saveInteger(this, "vc_counter_key", videoCounter+1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_facebook_videoplayer, menu);
        MenuItem item = menu.findItem(R.id.action_share_facebook_video);
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        // The share intent is fixed when the menu is built and carries the source URL when datum
        // is present.
        shareActionProvider.setShareIntent(getDefaultIntent());
        shareActionProvider.setOnShareTargetSelectedListener(this);

        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onShareTargetSelected(ShareActionProvider shareActionProvider, Intent intent) {
        // Returns false without logging an event.
        return false;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Each failed Facebook load logs one event.
        sendEvent("Facebook_Ad", "Load Failed", "Facebook Video Player");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        adLoaded = true;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the fullscreen flag again after a configuration change.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * Fragments need a public no-argument constructor so the framework can recreate them.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the container adds the view itself.
            View rootView = inflater.inflate(R.layout.fragment_facebook_videoplayer, container, false);
            return rootView;
        }
    }
}
