/*
 * Empty support-library fragment with no fields, layout or behaviour of its own.
 */
package com.meldazo.cricket_app.fragments;

import android.support.v4.app.Fragment;

public class RandomVideosTabsFragment extends Fragment {

}
