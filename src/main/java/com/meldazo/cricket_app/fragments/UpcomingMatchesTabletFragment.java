/*
 * Inflates the tablet upcoming-matches layout and returns it as is, without binding views, loading
 * data or keeping any state.
 */
package com.meldazo.cricket_app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldazo.cricket_app.R;

public class UpcomingMatchesTabletFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upcoming_matches_tablet_fragment_layout, container, false);


        return view;
    }
}
