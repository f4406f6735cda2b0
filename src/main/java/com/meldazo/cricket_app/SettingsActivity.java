/*
 * Shows the settings screen and routes its taps: the about and libraries entries open their
 * activities and email subscription opens a sign-up dialog, while the remove-ads views and the
 * settings menu item take the tap without acting on it. onCreate binds each tappable view and
 * registers the activity as their single click listener, so onClick tells them apart by view id;
 * those fields must be set before any tap arrives.
 */
package com.meldazo.cricket_app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldazo.cricket_app.dialogs.SignupDialog;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private View aboutUsContainer;
    private View librariesUsedContainer;

    private ImageView removeAdsImage;
    private View removeAdsContainer;
    private TextView removeAdsTitle;
    private View subscribeForEmail;
    private Toolbar toolbar;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        sendScreenName(getLocalClassName());
        removeAdsImage = (ImageView) findViewById(R.id.remove_ads_iv);
        removeAdsImage.setOnClickListener(this);

        aboutUsContainer = findViewById(R.id.about_us_container);
        librariesUsedContainer = findViewById(R.id.libraries_used_container);
        removeAdsContainer = findViewById(R.id.remove_ads_containier);
        removeAdsContainer.setOnClickListener(this);
        removeAdsTitle = (TextView) findViewById(R.id.remove_ads_containier_title);
        subscribeForEmail = findViewById(R.id.subscribe_for_email);
        subscribeForEmail.setOnClickListener(this);


        aboutUsContainer.setOnClickListener(this);
        librariesUsedContainer.setOnClickListener(this);

        // The toolbar must be installed as the support action bar first; otherwise
        // getSupportActionBar would not return it and the up arrow and title would not appear on
        // it.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("App Settings");
        }
    }

    private int counter = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the settings item and the home arrow count as handled; only unknown
        // items defer to the superclass result.
        boolean returnResult = true;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                break;
            case android.R.id.home:
                // The up arrow closes this screen instead of starting a parent activity, so the
                // user returns to whichever screen opened settings.
                finish();
                break;
            default:
                returnResult = super.onOptionsItemSelected(item);
        }
        return returnResult;

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == removeAdsImage.getId() || viewId == removeAdsContainer.getId()) {
            // Remove-ads clicks are not handled.
        } else if (aboutUsContainer.getId() == viewId) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (librariesUsedContainer.getId() == viewId) {
            startActivity(new Intent(this, LibrariesActivity.class));
        } else if (subscribeForEmail.getId() == viewId) {SignupDialog signupDialog=new SignupDialog(this);
            // Ties the dialog to this activity before show, so the dialog can reach the activity
            // that owns it.
            signupDialog.setOwnerActivity(SettingsActivity.this);

            signupDialog.show();
        }
    }
}
