/*
 * Inflates the fragment_channels layout and adds nothing else.
 */
package com.meldazo.cricket_fun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A placeholder fragment containing a simple view.
 */
public class ChannelsActivityFragment extends Fragment {

    /**
     * Android recreates fragments by reflection through an empty public constructor, so one must
     * exist.
     */
    public ChannelsActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_channels, container, false);
    }
}
