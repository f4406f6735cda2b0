package com.meldazo.cricket_app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;

import com.meldazo.cricket_app.fragments.VideoPlayerWithViewPager;
import com.meldazo.cricket_app.models.Datum;

import java.util.ArrayList;

public class VideoPostViewerActivity extends BaseActivity {

    /**
     * The extra keys written here ("V_D_K" and "selected_item") must match the ones onCreate reads
     * back. putParcelableArrayListExtra requires Datum to be Parcelable.
     */
    public static Intent createLaunchIntent(Context context, ArrayList<Datum> videoPosts, int selectedItem) {
        Intent intent = new Intent(context, VideoPostViewerActivity.class);
        intent.putParcelableArrayListExtra("V_D_K", videoPosts);
        intent.putExtra("selected_item", selectedItem);
        return intent;
    }

    private ArrayList<Datum> videoPosts;
    private int selectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_post_fragment_container);

        // When the activity is created in landscape, the bars are hidden right away.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //Immersive mode.
            toggleHideBar();

        }

        // getExtras() returns null if the activity was started without extras. Launch it through
        // createLaunchIntent.
        videoPosts = getIntent().getExtras().getParcelableArrayList("V_D_K");
        // If no index was passed, the first post (index 0) is selected.
        selectedItem = getIntent().getIntExtra("selected_item", 0);
        // After recreation the fragment manager restores the existing player fragment. Adding
        // another one would stack a second player.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.video_posts_fragment_container, VideoPlayerWithViewPager.newInstance(videoPosts, selectedItem))
                    .commit();
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //Immersive mode.
            toggleHideBar();

        }
        // Portrait brings the bars back. Any other orientation leaves them as they are.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //Portrait mode.

            toggleShowBar();

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Hides the bars again each time the window regains focus while in landscape.
        if (hasFocus && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //Immersive mode.
            toggleHideBar();

        }
    }

    /**
     * Each flag is set with OR, so a call made while the bars are already hidden, for example when
     * the window regains focus, keeps them hidden.
     */
    public void toggleHideBar() {

        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // True only when the sticky immersive bit is already set. It is used only for the log
        // line.
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isImmersiveModeEnabled) {
                Log.i("Immersive", "Immersive mode mode already on. ");
            } else {
                Log.i("Immersive", "Turning immersive mode mode on.");
            }
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Immersive mode: Backward compatible to KitKat.
        // Note that this flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN. All three flags are being set together.
        // Note that there are two immersive mode UI flags, one of which is referred to as "sticky".
        // Sticky immersive mode differs in that it makes the navigation and status bars
        // semi-transparent, and the UI flag does not get cleared when the user interacts with
        // the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Shows the action bar and resets the system UI.
     */
    public void toggleShowBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.show();
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isImmersiveModeEnabled) {
                Log.i("Immersive", "Turning immersive mode mode off. ");
            } else {
                Log.i("Immersive", "Turning immersive mode mode on.");
            }
        }
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag at once rather than toggling
        // individual ones.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

    }

}
