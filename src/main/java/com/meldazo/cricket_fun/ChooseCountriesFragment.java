/*
 * Inflates the country-choice layout and, each time its view is created, starts a teams summary
 * task. The task's result goes to a TeamsSummaryListener that holds this fragment.
 */
package com.meldazo.cricket_fun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldazo.cricket_app.tasks.GetTeamsSummaryTask;

import unnamed.TeamsSummaryListener;

/**
 * Lets the user choose countries: loads the teams summary when its view is made.
 */
public class ChooseCountriesFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stores both strings in the argument bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static ChooseCountriesFragment newInstance(String param1, String param2) {
        ChooseCountriesFragment fragment = new ChooseCountriesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public empty constructor, so this one must stay.
     */
    public ChooseCountriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_countries, container, false);
        // Runs on every onCreateView, so coming back from the back stack starts the load again.
        // The view is returned before the task finishes.
        new GetTeamsSummaryTask(getActivity(), getFragmentManager(), 1, "Loading teams ...", 1, new TeamsSummaryListener(this)).execute();
        return view;
    }
}
