/*
 * Builds a tab strip of video sources whose type is "HIGHLIGHTS", with each page showing either a
 * Facebook video grid or a playlist. The source list comes from JSON cached in preferences under
 * "RESOURCES_KEY"; when none is cached, a GetVideoResourcesTask fetches it, and applyTabs is the
 * outside entry to setTabs. A session counter in preferences also starts a fetch on the first
 * session and every twelfth. setTabs uses the pager and tab views, so it can run only after
 * onCreateView has bound them.
 */
package com.meldazo.cricket_app.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.VideoResourceModel;
import com.meldazo.cricket_app.tasks.GetVideoResourcesTask;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.views.SlidingTabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HighlightsTabsListListener;
import unnamed.HighlightsTabsResourcesListener;

public class HighlightsTabsFragment extends Fragment {

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private SectionsPagerAdapter pagerAdapter;
    /**
     * Replaced in onCreateView and again in setTabs; the pager adapter reads it for its count,
     * titles and pages.
     */
    private ArrayList<VideoResourceModel> resourceModels;
    /**
     * Shared scratch field, reassigned both by the parsing loop and by getItem.
     */
    private VideoResourceModel currentModel;

    public HighlightsTabsFragment() {
    }

    public static void applyTabs(HighlightsTabsFragment fragment, ArrayList models) {
        fragment.setTabs(models);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object survives configuration changes, so pagerAdapter is kept;
        // onCreateView still runs again and rebuilds resourceModels.
        setRetainInstance(true);
    }

    private void setTabs(ArrayList<VideoResourceModel> models) {
        this.resourceModels = models;
        // Built once, on the child fragment manager, and reused on later calls.
        if (pagerAdapter == null)
            pagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // Keeps up to two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        slidingTabLayout.setBackgroundColor(getResources().getColor(R.color.primary));
        slidingTabLayout.setViewPager(viewPager);
        /**
         * Set custom tab color
         */
        slidingTabLayout.setDividerColors(getResources().getColor(R.color.primary));
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.primary_light));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_random_videos_tabs, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        slidingTabLayout = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tab);

        resourceModels = new ArrayList<>();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor edit = preferences.edit();
        // Adds one to the stored counter each time the view is created.
        edit.putInt("session_counter", PrefUtils.getInteger(getActivity(), "session_counter") + 1);
        edit.apply();
        int sessionCount = PrefUtils.getInteger(getActivity(), "session_counter");
        // For example, counts 1, 12 and 24 start a fetch with mode 0, while counts 2 to 11 do not.
        if (sessionCount % 12 == 0 || sessionCount == 1)
            new GetVideoResourcesTask(getActivity(), getChildFragmentManager(), 0, "Getting Data", new HighlightsTabsResourcesListener(this)).execute();

        String json = PrefUtils.getString(getActivity(), "RESOURCES_KEY", "");

        // With nothing cached, mode 1 fetches the list and tabs are set later from outside;
        // otherwise the cached JSON is parsed here.
        if (json == null || json.equals(""))
            new GetVideoResourcesTask(getActivity(), getChildFragmentManager(), 1, "Getting Data", new HighlightsTabsListListener(this)).execute();

        else {
            Gson gson = new Gson();
            try {
                JSONArray itemsArr;
                JSONObject object = new JSONObject(json);
                // Expects {"data":{"items":[...]}}; Gson maps each item to a VideoResourceModel.
                // For example, three items of which two have type "HIGHLIGHTS" give two tabs.
                itemsArr = object.getJSONObject("data").getJSONArray("items");
                for (int i = 0; i < itemsArr.length(); i++) {
                    currentModel = gson.fromJson(itemsArr.getJSONObject(i).toString(), VideoResourceModel.class);
                    if (currentModel.getType().equals("HIGHLIGHTS")) {
                        resourceModels.add(currentModel);
                    }
                }
                setTabs(resourceModels);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return rootView;
    }

    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // A "FACEBOOK" source becomes a Graph path "/<resourceId>/videos" for
            // FacebookVideosFragmentNew; any other source passes its id to PlaylistVideosFragment.
            currentModel = resourceModels.get(position);

            if (currentModel.getFrom().equals("FACEBOOK"))
                fragment = FacebookVideosFragmentNew.newInstance("/" + currentModel.getResourceId() + "/videos");
            else
                fragment = PlaylistVideosFragment.newInstance(currentModel.getResourceId());

            return fragment;
        }

        @Override
        public int getCount() {
            return resourceModels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return resourceModels.get(position).getLabel();
        }
    }

}
