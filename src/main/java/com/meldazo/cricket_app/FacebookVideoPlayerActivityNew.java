/*
 * Plays a Facebook video passed as a Datum, with its description and a list of its comments below.
 * onCreate adds the player fragment on first creation, fills the comments adapter, and starts
 * DownloadPictureBitmapTask, which loads the video picture with Glide and colors the description
 * from the picture's vibrant swatch. controlsVisible is shared by the touch toggle, onPause,
 * onResume and that task, so the task recolors only while the screen counts the toolbar as
 * visible. A floating button shares the source through a chooser. On back press a non-premium user
 * sees the Facebook interstitial if loaded, otherwise the AdMob one, and landscape hides the
 * comments.
 */
package com.meldazo.cricket_app;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.meldazo.cricket_app.adapters.FacebookCommentsBaseAdapter;
import com.meldazo.cricket_app.fragments.FacebookVideoPlayerFragment;
import com.meldazo.cricket_app.models.Datum;
import com.meldazo.cricket_app.models.FacebookCommentDatum;
import com.meldazo.cricket_app.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FacebookVideoPlayerActivityNew extends BaseActivity implements View.OnClickListener,InterstitialAdListener {
    private Toolbar toolbar;
    private ActionBar actionBar;
    private Datum datum;
    /**
     * Flipped on each touch, set false in onPause and true in onResume, and read by the palette
     * task.
     */
    private boolean controlsVisible = true;
    private TextView descriptionView;
    private FloatingActionButton fab;
    private View commentsContainer;
    private List<FacebookCommentDatum> comments;
    private ListView commentsListView;
    private FacebookCommentsBaseAdapter commentsAdapter;
    private InterstitialAd adMobInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_video_player_activity_new);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        commentsContainer = findViewById(R.id.comments_container);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // The "datum" extra is required; its description and comments are read with no null check
        // on datum.
        datum = getIntent().getParcelableExtra("datum");
        descriptionView = (TextView)findViewById(R.id.video_description_tv);
        // The null check lets a layout without the description view still open.
        if(descriptionView != null)
            descriptionView.setText(datum.getDescription());
        actionBar.setTitle("");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, FacebookVideoPlayerFragment.newInstance(datum))
                    .commit();
        }

        fab = (FloatingActionButton)findViewById(R.id.fab);
        if(fab != null)
            fab.setOnClickListener(this);

        commentsListView = (ListView)findViewById(R.id.comments_listview);
        // Falls back to an empty list below, so the adapter never gets a null list.
        if(datum.getComments() != null)
            comments = datum.getComments().getData();

        if(comments == null)
            comments = new ArrayList<>();

        // Without a list view, neither the adapter nor the palette task is set up.
        if (commentsListView != null) {
            commentsAdapter = new FacebookCommentsBaseAdapter(this, comments);
            commentsListView.setAdapter(commentsAdapter);
            new DownloadPictureBitmapTask().execute();
        }

        // AdMob is created only for non-premium users; displayInterstitial is called only for
        // them, so it never meets a null adMobInterstitial.
        if(!PrefUtils.isPremiumUser(this)){
            adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            loadAdMobAd();
        }
        // The Facebook ad loads for every user.
        loadFacebookAd();
    }

    @Override
    protected void onDestroy() {
        // The Facebook interstitial lets go of this screen, its listener.
        facebookInterstitial.destroy();
        super.onDestroy();
    }

    private void loadFacebookAd() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID") ;
        facebookInterstitial.setAdListener(this);
        facebookInterstitial.loadAd();
    }

    private void loadAdMobAd(){
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("YOUR_TEST_DEVICE_ID")
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adMobInterstitial.loadAd(adRequest);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        /** hide/show header depending on current detected touch */
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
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
            // Moves the toolbar itself up by its bottom coordinate; older versions use GONE
            // instead.
            toolbar.animate().translationY(-toolbar.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    private void showToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            toolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, "Via Cricket - Highlights & News App (http://goo.gl/n4wUDy)");
        // Without a datum the intent carries only the title.
        if(datum!=null){
            intent.putExtra(Intent.EXTRA_TEXT,datum.getSource());
        }
        return intent;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The subject is the description immediately followed by fixed attribution text.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, datum.getDescription()+"Via Cricket - Highlights & News App(http://goo.gl/n4wUDy");
        sendIntent.putExtra(Intent.EXTRA_TEXT, datum.getSource());
        // The chooser lets the user pick a target every time instead of a remembered default.
        startActivity(Intent.createChooser(sendIntent, "Share Via"));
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

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    public class DownloadPictureBitmapTask extends AsyncTask<Void, String, Palette> {

        @Override
        protected Palette doInBackground(Void... params) {
            try {
                // get() blocks this background thread until Glide has decoded the picture.
                Bitmap bitmap = Glide.with(FacebookVideoPlayerActivityNew.this)
                        .load(datum.getPicture())
                        .asBitmap()
                        .into(-1, -1)
                        .get();
                if (bitmap != null) {
                    // Synchronous palette generation, kept inside doInBackground so it stays off
                    // the main thread.
                    return Palette.generate(bitmap);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Palette palette) {
            super.onPostExecute(palette);
            // hideToolbar here leaves controlsVisible true, so the next touch runs the hide branch
            // again before any show.
            if (palette != null && controlsVisible && palette.getVibrantSwatch()!=null) {
                descriptionView.setBackgroundColor(palette.getVibrantSwatch().getRgb());
                // The title text color goes to a hex string and back; for example 0xFFFFFFFF gives
                // "ffffffff", then "#FFFFFFFF", which parses to the same opaque white.
                descriptionView.setTextColor(Color.parseColor("#"+Integer.toHexString(palette.getVibrantSwatch().getTitleTextColor()).toUpperCase()));
                hideToolbar();
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // A palette result arriving while paused sees false and leaves the description untouched.
        controlsVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to true on resume whatever the toolbar's actual position is.
        controlsVisible = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(!PrefUtils.isPremiumUser(this)){
            displayInterstitial();
        }
    }

    public void displayInterstitial() {
        // Facebook is tried first and AdMob second; the event is logged only when neither is
        // ready.
        if(facebookInterstitial.isAdLoaded()){
           facebookInterstitial.show();
            sendEvent("Ad_Colony", "Load Failed", "DailyMotionVideo Player");
        }
        else if (adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }
        else{
            sendEvent("Facebook Ad", "Load Failed", "DailyMotionVideo Player");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only when the activity handles orientation changes itself; otherwise Android
        // recreates the activity instead.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            commentsContainer.setVisibility(View.GONE);
        else
            commentsContainer.setVisibility(View.VISIBLE);
    }
}
