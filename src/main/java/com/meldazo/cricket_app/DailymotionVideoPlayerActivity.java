/*
 * Shows one video full screen in landscape, with a toolbar that hides and reappears on each touch.
 * onCreate reads a VideoObject from the intent, titles the toolbar, and adds a player fragment for
 * the video id only on first creation. The menu offers sharing the video URL and downloading that
 * URL to external storage through DownloadVideoTask. A Facebook interstitial is always loaded; an
 * AdMob interstitial is created only for non-premium users when the stored video counter is even.
 * On back press, a non-premium user sees the Facebook ad if it has loaded, otherwise the AdMob
 * one.
 */
package com.meldazo.cricket_app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.meldazo.cricket_app.fragments.DailyMotionVideoPlayerFragment;
import com.meldazo.cricket_app.models.VideoObject;
import com.meldazo.cricket_app.utils.PrefUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DailymotionVideoPlayerActivity extends BaseActivity implements ShareActionProvider.OnShareTargetSelectedListener,InterstitialAdListener{

    /**
     * Intent extra key; callers must put a Parcelable VideoObject under it, since onCreate reads
     * its title and id with no null check.
     */
    public static final String VIDEO_OBJECT = "VIDEO";
    private VideoObject videoObject;
    private Toolbar toolbar;
    private View toolbarContainer;
    private ActionBar actionBar;
    private ShareActionProvider shareActionProvider;
    /**
     * Tracks whether the toolbar is shown; the toolbar starts visible, so the first touch hides
     * it.
     */
    private boolean controlsVisible = true;
    private InterstitialAd interstitialAd;
    /**
     * Read from preferences in onCreate and only used for its parity; this class never writes it
     * back.
     */
    private int videoCounter;
    /**
     * Set by the Facebook load callback; displayInterstitial asks the ad itself with isAdLoaded
     * instead.
     */
    private boolean adLoaded = false;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Key "vc_counter_key" is shared with other screens that store it.
        videoCounter = PrefUtils.getInteger(this, "vc_counter_key");
        // Fullscreen flag and landscape lock are set before setContentView so the layout is
        // measured in that mode.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_video_player);
        sendScreenName(getLocalClassName());

        // If the extra is missing, videoObject is null and the title call below throws.
        videoObject = getIntent().getParcelableExtra(VIDEO_OBJECT);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarContainer = findViewById(R.id.toolbar_container);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle(videoObject.getTitle());
        // Parity gate: a stored count of 4 creates and loads an AdMob ad, 5 does not, leaving
        // interstitialAd null.
        if(!PrefUtils.isPremiumUser(this) && videoCounter % 2 == 0 ) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            loadAdMobAd();
        }

        // On recreation the fragment manager restores the existing player, so adding another here
        // would stack a second fragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, DailyMotionVideoPlayerFragment.newInstance(videoObject.getId()))
                    .commit();
        }
        // Loaded for every user; only showing it is limited to non-premium users in onBackPressed.
        loadFacebookAd();
    }

    @Override
    protected void onDestroy() {
        // The Facebook interstitial lets go of this screen, its listener.
        facebookInterstitialAd.destroy();
        // The ad is destroyed before the superclass call.
        super.onDestroy();
    }

    private void loadFacebookAd() {
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID") ;
        facebookInterstitialAd.setAdListener(this);
        facebookInterstitialAd.loadAd();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        /** hide/show header depending on current detected touch */
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN flips the state, so one drag or tap toggles the toolbar exactly
            // once; the event still goes to super so the player receives it.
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
            // Moves the container up by its bottom edge, so a container whose bottom is at 112 px
            // shifts to -112 px and leaves the screen; older versions hide it with GONE instead.
            toolbarContainer.animate().translationY(-toolbarContainer.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
        } else {
            toolbarContainer.setVisibility(View.GONE);
        }
    }

    private void showToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Translation 0 returns the container to its layout position.
            toolbarContainer.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            toolbarContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_player, menu);
        MenuItem item = menu.findItem(R.id.action_share_dailymotion_video);
        // The share intent is set once here, so it carries the URL the video had when the menu was
        // built.
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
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
        } else if (id == R.id.action_download_video) {
            // The download runs off the main thread; the empty string argument is not read by
            // downloadVideo.
            new DownloadVideoTask().execute("");
        }

        // The download branch falls through, so the superclass still receives the item.
        return super.onOptionsItemSelected(item);
    }

    // Builds the share intent
    public Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, "Via Cricket - Highlights & News App (http://goo.gl/n4wUDy)");
        // The shared text is the video URL, next to a fixed attribution title.
        intent.putExtra(Intent.EXTRA_TEXT,videoObject.getUrl());
        return intent;
    }

    @Override
    public boolean onShareTargetSelected(ShareActionProvider shareActionProvider, Intent intent) {
        // The label is the fixed text directly followed by the URL, with no separator.
        sendEvent("MENU_ITEM", "CLICK", "Dailymotion Video Share Clicked" + videoObject.getUrl());
        return true;
    }

    class DownloadVideoTask extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute on the main thread and dismissed in onPostExecute after the
         * download returns.
         */
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            return downloadVideo(params);
        }

        @Override
        protected void onPostExecute(String s) {
            dismissProgress(s);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(DailymotionVideoPlayerActivity.this, null, "Please Wait ...", true);
            // Back dismisses the dialog, but the task itself is not cancelled and keeps
            // downloading.
            progressDialog.setCancelable(true);
        }

        protected String downloadVideo(String... param) {
            // The millisecond timestamp gives each download a distinct name; the method always
            // returns null, so onPostExecute gets null.
            DownloadFile(videoObject.getUrl(), "Sample_" + System.currentTimeMillis() + ".mp4");
            return null;
        }

        protected void dismissProgress(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
        }
    }

    /**
     * Called from doInBackground, so the network and file work run on the background thread. Any
     * exception is logged and swallowed, so the task ends and dismisses the dialog the same way
     * whether or not the file was written.
     */
    public void DownloadFile(String fileURL, String fileName) {
        try {
            URL url = new URL(fileURL);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();

            int fileLength = urlConnection.getContentLength();
            // Opens its own stream from the URL with an 8192-byte buffer, separate from the
            // connection opened above.
            InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
            // Writes to the root of external storage under the given file name.
            OutputStream outputStream = new FileOutputStream(Environment.getExternalStorageDirectory() + File.separator + fileName);

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            // read returns -1 at end of stream; writing only count bytes keeps a short final chunk
            // from being padded with stale buffer data.
            while ((count = inputStream.read(data)) != -1) {
                total += count;
                outputStream.write(data, 0, count);
            }

            // The output is flushed and closed before the input is closed.
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (Exception e) {
            Log.e("Error: ", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        adLoaded = true;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, so the ad is shown while this screen finishes.
        if(!PrefUtils.isPremiumUser(this)){
            displayInterstitial();
        }
    }

    public void displayInterstitial() {
        // Preference order: Facebook if loaded, then AdMob only if it was created and has loaded,
        // since interstitialAd is null for premium users or an odd counter.
        if(facebookInterstitialAd.isAdLoaded()){
            facebookInterstitialAd.show();
            sendEvent("Ad_Colony", "Load Failed", "DailyMotionVideo Player");
        }
        else if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else{
            // Logged only when neither ad is ready.
            sendEvent("Facebook Ad", "Load Failed", "DailyMotionVideo Player");
        }
    }

    private void loadAdMobAd(){
        // The listed device and the emulator receive test ads rather than live ones.
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        interstitialAd.loadAd(adRequest);
    }
}
