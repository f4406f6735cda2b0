/*
 * Screen that lists the app's libraries: each string in R.array.libraries_used becomes one plain
 * text row through an ArrayAdapter, under a toolbar whose up arrow finishes the activity.
 */
package com.meldazo.cricket_app;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the libraries the app is built with (R.array.libraries_used).
 */
public class LibrariesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libraries);
        sendScreenName(getLocalClassName());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Libraries Used");
        }

        ListView librariesList = (ListView) findViewById(R.id.libraries_list);
        // android.R.layout.simple_list_item_1 holds a single TextView, which ArrayAdapter fills
        // with each string; the list is fixed when the screen is created and never refreshed.
        librariesList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.libraries_used)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
