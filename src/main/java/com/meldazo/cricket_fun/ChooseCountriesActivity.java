/*
 * Opens the country-choice screen and places a ChooseCountriesFragment in its container when the
 * activity is first created.
 */
package com.meldazo.cricket_fun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldazo.cricket_app.BaseActivity;

public class ChooseCountriesActivity extends BaseActivity {
    /**
     * Static launcher, so callers need only a Context to open this screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChooseCountriesActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_countries);
        // After recreation the fragment manager restores the earlier fragment, so adding only when
        // savedInstanceState is null avoids a second copy on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ChooseCountriesFragment.newInstance("",""))
                    .commit();
        }

    }
}
