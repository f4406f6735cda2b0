/*
 * Shows news items from the URL argument in a grid, with pull-to-refresh and a retry button.
 * onViewCreated reads the URL and calls loadNews. loadNews posts a refresh-start runnable and runs
 * GetNewsTasks with a handler that receives this fragment. getFullImageUrls runs a separate task
 * for the items' pictures and cancels any earlier one. The static getters expose views and lists
 * to code holding a fragment reference. The same newsItems and imageUrls objects are passed to
 * NewsAdapter.
 */
package com.meldazo.cricket_app.fragments;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldazo.cricket_app.NewsArticleDetailActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.FacebookVideosRecyclerAdapter;
import com.meldazo.cricket_app.adapters.NewsAdapter;
import com.meldazo.cricket_app.tasks.GetEspnNewsPicturesTask;
import com.meldazo.cricket_app.tasks.GetNewsTasks;
import com.meldazo.cricket_app.utils.MarginDecoration;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

import nl.matshofman.saxrssreader.RssItem;

import unnamed.NewsRefreshStartRunnable;
import unnamed.NewsRetrievedHandler;
import unnamed.NewsPictureListener;

public class CricketNewsFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener {

	private RecyclerView recyclerView;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Read in onViewCreated, before loadNews uses it.
	 */
	private String newsUrl;
	private ArrayList<RssItem> newsItems;
	private NewsAdapter newsAdapter;
	private GetEspnNewsPicturesTask picturesTask;
	private TextView errorTextView;
	private LinearLayout emptyListLayout;
	private Button retryButton;
	
	/**
	 * Created with the fragment, unlike newsItems, which is replaced on each onCreateView. Its
	 * entries therefore outlive a recreated view.
	 */
	private ArrayList<String> imageUrls = new ArrayList<>();

	public CricketNewsFragment() {

	}

	public static SwipeRefreshLayout getSwipeRefreshLayout(CricketNewsFragment fragment) {
		return fragment.swipeRefreshLayout;
	}

	public static LinearLayout getEmptyListLayout(CricketNewsFragment fragment) {
		return fragment.emptyListLayout;
	}

	public static TextView getErrorTextView(CricketNewsFragment fragment) {
		return fragment.errorTextView;
	}

	public static Button getRetryButton(CricketNewsFragment fragment) {
		return fragment.retryButton;
	}

	/**
	 * Returns a raw ArrayList, so callers get no element type.
	 */
	public static ArrayList getNewsItems(CricketNewsFragment fragment) {
		return fragment.newsItems;
	}

	public static NewsAdapter getNewsAdapter(CricketNewsFragment fragment) {
		return fragment.newsAdapter;
	}

	public static ArrayList getImageUrls(CricketNewsFragment fragment) {
		return fragment.imageUrls;
	}

	public static CricketNewsFragment newInstance(String newUrl) {
		CricketNewsFragment fragment = new CricketNewsFragment();
		Bundle args = new Bundle();
		args.putString("new_url", newUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.facebook_videos_fragment_new_layout,
				container, false);

		bindViews(v);

		GridLayoutManager layoutManager = null;

		// Column counts: a tablet flagged 820 gets 5 in landscape, otherwise 2. Other tablets get
		// 4 in landscape, otherwise 2. Phones get 2 in landscape, otherwise 1. An undefined
		// orientation takes the portrait count.
		if (getResources().getBoolean(R.bool.is_tablet)) {

			if (getResources().getBoolean(R.bool.is_820_tablet)) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					layoutManager = new GridLayoutManager(getActivity(), 5);
				} else {
					layoutManager = new GridLayoutManager(getActivity(), 2);
				}
			} else {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					layoutManager = new GridLayoutManager(getActivity(), 4);
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					layoutManager = new GridLayoutManager(getActivity(), 2);
				} else
					layoutManager = new GridLayoutManager(getActivity(), 2);
			}

		} else { // Phones
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				layoutManager = new GridLayoutManager(getActivity(), 2);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				layoutManager = new GridLayoutManager(getActivity(), 1);
			} else {
				layoutManager = new GridLayoutManager(getActivity(), 1);
			}
		}
		
		// Every branch above assigns a manager, so it is not null here.
		layoutManager.setOrientation(GridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setItemAnimator(new FadeInUpAnimator());
		((FadeInUpAnimator) recyclerView.getItemAnimator())
				.setAddDuration(200);

		recyclerView.addItemDecoration(new MarginDecoration(getActivity()));

		// A new empty list on each view creation, so getNewsItems returns the list of the current
		// view.
		newsItems = new ArrayList<RssItem>();
		newsAdapter = new NewsAdapter(getActivity(), newsItems,imageUrls, this);
		recyclerView.setAdapter(newsAdapter);

		retryButton.setOnClickListener(this);
		
		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		newsUrl = getArguments().getString("new_url");
		// Runs once per view creation, so a rotation starts a new fetch.
		loadNews();
	}

	private void loadNews() {
		// View.post runs the runnable on the main thread after the current pass, and waits until
		// the view is attached.
		swipeRefreshLayout.post(new NewsRefreshStartRunnable(this));
		// GetNewsTasks takes a list, so the single URL is wrapped in one.
		ArrayList<String> newsUrls = new ArrayList<>();
		newsUrls.add(this.newsUrl);
		new GetNewsTasks(getActivity(), new NewsRetrievedHandler(this), newsUrls)
				.execute();
	}

	private void bindViews(View view) {
		recyclerView = (RecyclerView) view
				.findViewById(R.id.videos_fragment_recycler_view);
		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_refresh);
		swipeRefreshLayout.setColorSchemeResources(R.color.primary,
				R.color.accent);
		swipeRefreshLayout.setOnRefreshListener(this);
		errorTextView = (TextView) view.findViewById(R.id.error_tv);
		emptyListLayout = (LinearLayout) view
				.findViewById(R.id.empty_list_srl);
		retryButton = (Button) view.findViewById(R.id.retry_button);
	}
	
	public void getFullImageUrls(ArrayList<RssItem> items){
		// The links of an earlier task are for the list this one replaces.
		if (picturesTask != null)
			picturesTask.cancel(true);
		picturesTask = new GetEspnNewsPicturesTask(getActivity(), items, new NewsPictureListener(this));
		// From Honeycomb on, plain execute runs tasks one at a time. The thread pool lets the
		// picture task run alongside other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			picturesTask
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			picturesTask.execute();
	}

	@Override
	public void onRefresh() {
		loadNews();
	}

	@Override
	public void onItemClick(View view, int position) {
		
		// The position indexes newsItems, so that list must stay in the order the adapter shows.
		RssItem item = newsItems.get(position);

		sendEvent("GRID_ITEM", "CLICK", "News Item Clicked"
				+ item.getTitle());

		// Only before Honeycomb is a running picture task cancelled before the detail screen
		// opens. On later versions it keeps running.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			if (picturesTask.getStatus() == AsyncTask.Status.RUNNING) {
				picturesTask.cancel(true);
			}
		
		NewsArticleDetailActivity.start(getActivity(),item.getLink(),item.getTitle());
	}

	@Override
	public void onClick(View v) {
		// Compares ids, so any view with the retry button's id triggers a reload.
		if (retryButton.getId() == v.getId()) {
			loadNews();
		}
	}

}
