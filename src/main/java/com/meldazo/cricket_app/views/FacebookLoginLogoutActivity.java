/*
 * Screen that hosts FacebookLoginFragment under a toolbar titled "Facebook Settings", reports its
 * class name through sendScreenName, and closes when the up arrow is pressed.
 */
package com.meldazo.cricket_app.views;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.meldazo.cricket_app.BaseActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.fragments.FacebookLoginFragment;

public class FacebookLoginLogoutActivity extends BaseActivity {


    private Toolbar toolbar;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_login_logout);

        sendScreenName(getLocalClassName());


        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FacebookLoginFragment.newInstance("", "", null))
                    .commit();
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle("Facebook Settings");
        }



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any action.
            return true;
        }else if(id == android.R.id.home){
            // Up closes this activity and returns to the one beneath it in the task.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
