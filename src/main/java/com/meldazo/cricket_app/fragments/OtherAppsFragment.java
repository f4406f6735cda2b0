/*
 * Lists another app and sends a tap to that app's store page. onCreateView builds a one-row list
 * whose label depends on the package name passed to newInstance. onItemClick looks up the tapped
 * row's package in packageNames by position. The store's market URI is tried first, and the web
 * page is the fallback.
 */
package com.meldazo.cricket_app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.NetworkListAdapter;
import com.meldazo.cricket_app.models.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class OtherAppsFragment extends ListFragment implements AdapterView.OnItemClickListener {
    private NetworkListAdapter adapter;
    private List<String> packageNames;
    private String currentApp;

    public static OtherAppsFragment newInstance(String packageName) {
        OtherAppsFragment otherAppsFragment = new OtherAppsFragment();
        Bundle args = new Bundle();
        args.putString("current", packageName);
        otherAppsFragment.setArguments(args);
        return otherAppsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rows and packageNames are matched by index, so any new row needs its package added at
        // the same position.
        packageNames = new ArrayList<>();
        packageNames.add("com.gcuf.my_study_manager");
        currentApp = getArguments().getString("current");
        List<ContactModel> models = new ArrayList<>();

        // Compares the caller's package with the single listed package to choose which app name
        // and version the row shows.
        if (currentApp.equals(packageNames.get(0))) {
            models.add(new ContactModel("Cricket - News & Highlights", "1.0", R.drawable.sm_one));
        } else {
            models.add(new ContactModel("Study Manager", "2.8.7", R.drawable.sm_one));
        }

        adapter = new NetworkListAdapter(getActivity(), models);

        setListAdapter(adapter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getListView().setOnItemClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            // When no installed app handles the market scheme, startActivity throws
            // ActivityNotFoundException and the store's web page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageNames.get(position))));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageNames.get(position))));
        }
    }


}
