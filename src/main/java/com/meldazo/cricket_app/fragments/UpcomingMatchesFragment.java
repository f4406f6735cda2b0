/*
 * Shows upcoming cricket matches on a month calendar or as one list, and filters them by the
 * chosen day or by search text. onCreateView builds the views, picks a grid column count and
 * starts a Volley GET through loadMatches. The response and error listeners passed to that request
 * receive the fragment and can reach its private state through the static accessors. Two lists are
 * kept: allMatches holds every fetched match, and matches is the list given to the adapter, which
 * filterByDay and refreshList rebuild from allMatches. After a day is picked or list view is
 * chosen, the action-bar subtitle is recomputed from matches in the format that listMode selects.
 */
package com.meldazo.cricket_app.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.UpcomingMatchesAdapter;
import com.meldazo.cricket_app.models.Match;
import com.meldazo.cricket_app.utils.Consts;
import com.meldazo.cricket_app.utils.MarginDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

import unnamed.UpcomingMatchesErrorListener;
import unnamed.UpcomingMatchesResponseListener2;

public class UpcomingMatchesFragment extends BaseFragment implements SearchView.OnQueryTextListener, OnDateSelectedListener, OnMonthChangedListener, UpcomingMatchesAdapter.OnRecyclerItemClickListener {
    /**
     * Static, so every instance shares it, and its value at construction time is built into that
     * instance's queryUrl.
     */
    private static int matchOffset = 0;
    private MaterialCalendarView calendarView;
    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Holds the inverse of the flag last passed to setMatchesLoaded: true until a caller reports
     * the matches as loaded.
     */
    private boolean initialLoad = true;
    /**
     * Supplies the month and year in the subtitle. It is set to today in onCreateView and by "go
     * to today", and to the tapped day in onDateSelected.
     */
    private Calendar selectedDate;

    private UpcomingMatchesAdapter adapter;
    /**
     * The list handed to the adapter. Every change made to it here is followed by a notify call
     * with the same positions, so the adapter stays in step with it.
     */
    private ArrayList<Match> matches;
    /**
     * Every fetched match, empty until filled from outside through getAllMatches. Day filtering,
     * list mode and MatchDatesTask all read from it.
     */
    private ArrayList<Match> allMatches;
    /**
     * Set by the two menu actions and read only by updateSubtitle.
     */
    private boolean listMode = false;
    private OneDayDecorator todayDecorator;

    /**
     * Placed after matchOffset in the query's parameter pair.
     */
    private int limit = 120;
    private StringRequest request;
    private RequestQueue requestQueue;
    /**
     * Built once per instance. With matchOffset 0 and limit 120 the query part reads (0%2C120),
     * the URL-encoded form of (0,120).
     */
    private String queryUrl = "https://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20cricket.upcoming_matches%20(" + matchOffset + "%2C" + limit + ")&format=json&env=store%3A%2F%2FYOUR_ENV_STORE_ID&callback=";

    /**
     * These static accessors return the fragment's live objects, not snapshots, so changes made
     * through them show up directly in this fragment.
     */
    public static ArrayList<Match> getMatches(UpcomingMatchesFragment fragment) {
        return fragment.matches;
    }

    public static ArrayList<Match> getAllMatches(UpcomingMatchesFragment fragment) {
        return fragment.allMatches;
    }

    public static UpcomingMatchesAdapter getMatchesAdapter(UpcomingMatchesFragment fragment) {
        return fragment.adapter;
    }

    public static TextView getEmptyView(UpcomingMatchesFragment fragment) {
        return fragment.emptyView;
    }

    /**
     * A finished Volley request has dropped its listeners, so each call makes a new one.
     */
    public static StringRequest getMatchesRequest(UpcomingMatchesFragment fragment) {
        // Overwrites the stored request, so fragment.request always refers to the most recently
        // built one. Building a request does not queue it.
        fragment.request = new StringRequest(Request.Method.GET, fragment.queryUrl, new UpcomingMatchesResponseListener2(fragment), new UpcomingMatchesErrorListener(fragment));
        return fragment.request;
    }

    public static RequestQueue getRequestQueue(UpcomingMatchesFragment fragment) {
        return fragment.requestQueue;
    }

    /**
     * The flag is inverted, so loaded=true leaves initialLoad false.
     */
    public static void setMatchesLoaded(UpcomingMatchesFragment fragment, boolean loaded) {
        fragment.initialLoad = !loaded;
    }

    /**
     * Picks the day as a tap on the calendar would: its matches are shown and the subtitle follows.
     */
    public static void setSelectedDay(UpcomingMatchesFragment fragment, CalendarDay day) {
        // onDateSelected ignores the selected flag and runs filterByDay and updateSubtitle, so it
        // needs calendarView, adapter and allMatches, which exist only after onCreateView.
        fragment.onDateSelected(fragment.calendarView, day, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
        // One request queue for the fragment's life, stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(getActivity());
    }

    @Override
    public void onDestroy() {
        // Halts the queue's dispatching before the fragment is torn down.
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.matches_menu, menu);
        // The search box is the menu item's action view. Typing in it is routed to
        // onQueryTextChange.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch sets listMode before updateSubtitle, because the subtitle format depends on
        // that flag. Every item, known or not, is reported as handled.
        switch (item.getItemId()) {
            // Shows the calendar again, moves it to today and selects today, then narrows the list
            // to today's matches.
            case R.id.action_go_to_today:
                calendarView.setVisibility(View.VISIBLE);
                calendarView.setCurrentDate(Calendar.getInstance());
                calendarView.setSelectedDate(Calendar.getInstance());
                selectedDate = Calendar.getInstance();
                filterByDay(CalendarDay.from(Calendar.getInstance()));
                listMode = false;
                updateSubtitle();
                break;
            // Hides the calendar and shows allMatches unfiltered.
            case R.id.action_view_as_list:
                calendarView.setVisibility(View.GONE);
                listMode = true;
                refreshList();
                updateSubtitle();
                break;
        }
        return true;
    }

    private void refreshList() {
        // Shows allMatches, or clears the displayed list when nothing was fetched. For example, if
        // 3 rows are shown and allMatches is empty, range (0,3) is reported removed.
        if (allMatches.size() > 0) {
            showMatches(allMatches);
            emptyView.setVisibility(View.GONE);
        } else {
            int size = this.matches.size();
            this.matches.clear();
            adapter.notifyItemRangeRemoved(0, size);
            // Only this path sets the empty text. filterByDay reuses whatever text emptyView last
            // held, such as "Loading ..." or this one.
            emptyView.setText("No Upcoming Matches");
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView take its default action on submit. Filtering happens
        // as text changes instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Non-empty text is handed to the adapter's filter, while null or empty text clears it.
        // Returning true marks the change as handled.
        if (newText != null && newText.length() > 0) {
            adapter.setFilter(newText);
        } else {
            adapter.flushFilter();
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout;
        // The is_tablet resource picks the layout and whether the calendar's top bar is shown.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            layout = inflater.inflate(R.layout.upcoming_matches_tablet_fragment_layout, container, false);
            bindViews(layout);
            calendarView.setTopbarVisible(true);
        } else {
            layout = inflater.inflate(R.layout.upcomming_matches_fragment_layout, container, false);
            bindViews(layout);
            calendarView.setTopbarVisible(false);
        }
        // Marks today as selected before any data arrives.
        calendarView.setSelectedDate(Calendar.getInstance()); // refers to today
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        todayDecorator = new OneDayDecorator(getActivity());

        // Both lists are recreated on every view creation, so the adapter built below always
        // starts empty.
        matches = new ArrayList<Match>();
        allMatches = new ArrayList<Match>();

        matchOffset = 0;

        // Tablets in landscape get two columns, and every other case gets one, including the 820dp
        // and non-820dp tablet branches.
        GridLayoutManager layoutManager;
        if (getResources().getBoolean(R.bool.is_tablet)) {
            if (getResources().getBoolean(R.bool.is_820_tablet)) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutManager = new GridLayoutManager(getActivity(), 2);//tablet land 820dp
                } else {
                    layoutManager = new GridLayoutManager(getActivity(), 1);//tablet port 820dp
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(getActivity(), 2);//tablet land 720dp
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutManager = new GridLayoutManager(getActivity(), 1);//tablet port 720dp
            } else {
                layoutManager = new GridLayoutManager(getActivity(), 1);
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutManager = new GridLayoutManager(getActivity(), 1);//phone land mode
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutManager = new GridLayoutManager(getActivity(), 1);//phone port mode
            } else { //square mode
                layoutManager = new GridLayoutManager(getActivity(), 1);//layout phone type
            }
        }
        // Rows stack vertically, so the span count above sets how many cards sit side by side.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Animates the notifyItemInserted calls made by addItem, 200 ms per added row.
        FadeInUpAnimator animator = new FadeInUpAnimator();
        animator.setAddDuration(200);
        recyclerView.setItemAnimator(animator);
        recyclerView.addItemDecoration(new MarginDecoration(getActivity()));
        adapter = new UpcomingMatchesAdapter(getActivity(), matches, this);
        recyclerView.setAdapter(adapter);

        // Matches the calendar's selection, so the first subtitle names the current month.
        selectedDate = Calendar.getInstance();

        // The fetch is asynchronous, so matches is still empty when the subtitle is set and it
        // reads like "<month year> (0 Matches)".
        loadMatches();

        updateSubtitle();
        return layout;
    }

    private void loadMatches() {
        // Shows "Loading ..." until the listeners, which each receive this fragment, handle the
        // reply. The request is stored in the field and added to the fragment's queue.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText("Loading ...");
        request = new StringRequest(Request.Method.GET, queryUrl, new UpcomingMatchesResponseListener2(this), new UpcomingMatchesErrorListener(this));
        requestQueue.add(request);

    }

    private void updateSubtitle() {
        // List mode gives text like "42 Matches". Calendar mode gives the month and year from
        // selectedDate followed by " (3 Matches)". The host activity must be an AppCompatActivity
        // with a support action bar.
        if (listMode) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(matches.size() + " Matches");
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(Consts.MONTH_AND_YEAR_FORMATTER.format(selectedDate.getTime()) + " (" + matches.size() + " Matches)");
        }
    }

    private void bindViews(View layout) {
        // Both the phone and tablet layouts must contain these three ids, because the fragment
        // dereferences each view right after binding.
        recyclerView = (RecyclerView) layout.findViewById(R.id.events_recyclerview);
        calendarView = (MaterialCalendarView) layout.findViewById(R.id.calendarView);
        emptyView = (TextView) layout.findViewById(R.id.empty_view);
    }

    @Override
    public void onItemClick(View v, int position) {
    }

    /**
     * Removes the match only from the displayed list. allMatches keeps it, so a later day filter
     * or list refresh brings it back.
     */
    public Match removeItem(int position) {
        final Match model = matches.remove(position);
        adapter.notifyItemRemoved(position);
        return model;
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // The today highlight is removed when today is selected, and added back otherwise.
        if (date.equals(CalendarDay.today()))
            calendarView.removeDecorator(todayDecorator);
        else

            calendarView.addDecorator(todayDecorator);
        // Makes the calendar apply the decorator change just made.
        calendarView.invalidateDecorators();


        // The list is filtered and selectedDate updated before updateSubtitle, so the count and
        // the month text both reflect the new day.
        filterByDay(date);
        selectedDate = date.getCalendar();
        updateSubtitle();
    }

    private void filterByDay(@NonNull CalendarDay date) {
        // When the day has no matches, the displayed list is cleared and emptyView is shown with
        // its current text.
        ArrayList<Match> filterList = findMatchesOn(date.getCalendar());
        if (filterList.size() > 0) {
            showMatches(filterList);
            emptyView.setVisibility(View.GONE);
        } else {
            int size = this.matches.size();
            this.matches.clear();
            adapter.notifyItemRangeRemoved(0, size);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showMatches(List<Match> filterList) {
        // Clears the list and re-inserts rows one at a time, so the animator sees the removals and
        // each insertion. For example, 2 rows shown and 3 found gives remove(0,2), then inserts at
        // 0, 1 and 2. The remove notice is skipped when nothing was shown.
        int size = this.matches.size();
        this.matches.clear();
        if (size > 0)
            adapter.notifyItemRangeRemoved(0, size);
        for (int i = 0; i < filterList.size(); i++) {
            addItem(i, filterList.get(i));
        }
    }

    /**
     * The position must be between 0 and matches.size(), and the adapter is told the same
     * position.
     */
    public void addItem(int position, Match model) {
        matches.add(position, model);
        adapter.notifyItemInserted(position);
    }


    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
    }

    /**
     * Compares by formatted text. The chosen day and each match's start date, after parsing with
     * FACEBOOK_DATE_FORMATTER, are both formatted with DATE_FORMATTER, and equal strings count as
     * the same day. A start date that fails to parse is skipped after its stack trace is printed.
     * A null allMatches yields an empty list.
     */
    private ArrayList<Match> findMatchesOn(Calendar day) {
        ArrayList<Match> filterList = new ArrayList<Match>();
        if (allMatches != null) {
            String formattedDate = Consts.DATE_FORMATTER.format(day.getTime());
            for (int i = 0; i < allMatches.size(); i++) {
                try {
                    if (Consts.DATE_FORMATTER.format(Consts.FACEBOOK_DATE_FORMATTER
                            .parse(allMatches.get(i).getStartDate())).equals(formattedDate)) {
                        filterList.add(allMatches.get(i));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return filterList;
    }

    /**
     * Paints the current_day_indicator background on one day, which is today when the decorator is
     * constructed.
     */
    public class OneDayDecorator implements DayViewDecorator {

        private CalendarDay date;
        private final Context context;

        public OneDayDecorator(Context context) {
            date = CalendarDay.today();
            this.context = context;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // A null date matches no day.
            return date != null && day.equals(date);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.current_day_indicator_drawable));
        }

        /**
         * We're changing the internals, so make sure to call {@linkplain MaterialCalendarView#invalidateDecorators()}
         */
        public void setDate(Date date) {
            this.date = CalendarDay.from(date);
        }
    }

    /**
     * Marks every day in the given collection with a dot of radius 5 in the given color. The copy
     * into a HashSet collapses duplicate days and makes each lookup rely on CalendarDay equality.
     */
    public class EventDecorator implements DayViewDecorator {

        private int color;
        private HashSet<CalendarDay> dates;

        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(5, color));
        }
    }

    /**
     * Parses each match's start date off the main thread, then replaces all calendar decorators
     * with one EventDecorator that marks those days.
     */
    public class MatchDatesTask extends AsyncTask<Void, Void, List<CalendarDay>> {

        @Override
        protected List<CalendarDay> doInBackground(@NonNull final Void... params) {
            ArrayList<CalendarDay> dates = new ArrayList(); //dates contains all the match dates
            //allMatches contains all the upcoming matches
            Calendar calendar = Calendar.getInstance();
            // One Calendar is reused, and each pass sets its time from a parsed start date and
            // takes a CalendarDay from it. Start dates that fail to parse are left out.
            for (int i = 0; i < allMatches.size(); i++) {// finding dates for each match
                try {
                    Match match = allMatches.get(i);
                    calendar.setTime(Consts.FACEBOOK_DATE_FORMATTER.parse(match.getStartDate()));
                    dates.add(CalendarDay.from(calendar.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return dates;
        }

        @Override
        protected void onPostExecute(@NonNull List<CalendarDay> result) {
            super.onPostExecute(result);

            // Skips the update when the fragment has no host or the activity is finishing, since
            // getResources and calendarView need a live host.
            if (getActivity() != null && !getActivity().isFinishing()) {
                // This also removes todayDecorator, which comes back only when onDateSelected
                // picks a day other than today.
                calendarView.removeDecorators();
                calendarView.addDecorator(new EventDecorator(getResources().getColor(R.color.divider), result));
                //here result contains all the marked dates
            }
        }

    }
}
