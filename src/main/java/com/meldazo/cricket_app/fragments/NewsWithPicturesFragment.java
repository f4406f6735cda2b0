/*
 * Shows a news feed as an image grid. loadNews resets the item and picture-URL lists and binds a
 * fresh ImageGridAdapter to them. It then cancels any fetch still running and starts GetNewsTasks
 * for the single URL from the arguments, with a NewsRetrievedListener holding this fragment.
 * getFullImageUrls starts GetEspnNewsPicturesTask for a list of RSS items, reporting to a
 * NewsGridPictureListener. Pull-to-refresh reruns loadNews, and tapping a cell opens
 * NewsArticleDetailActivity with that item's link.
 */
package com.meldazo.cricket_app.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.meldazo.cricket_app.NewsArticleDetailActivity;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.ImageGridAdapter;
import com.meldazo.cricket_app.adapters.NewsListAdapter;
import com.meldazo.cricket_app.tasks.GetEspnNewsPicturesTask;
import com.meldazo.cricket_app.tasks.GetNewsTasks;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nl.matshofman.saxrssreader.RssItem;

import unnamed.NewsStartRefresh;
import unnamed.NewsRetrievedListener;
import unnamed.NewsGridPictureListener;

public class NewsWithPicturesFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {


    /**
     * Public so code outside the fragment can reach them; loadNews replaces the adapter and both
     * lists on every call, so a reference held elsewhere goes stale after a refresh.
     */
    public ImageGridAdapter mNewsGridAdapter;
    public List<RssItem> mRssItemsList;
    public List<String> mNewsPicturesUrlsList;
    /**
     * Kept so the next loadNews, or a tap on older platforms, can cancel a picture download that
     * is still running.
     */
    protected AsyncTask<Void, String, Void> mGetEspnNewsPicturesTask;
    private GetNewsTasks newsTask;
    private NewsListAdapter newsListAdapter;
    private GridView gridView;
    private String newsUrl;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Returns the refresh layout assigned in onCreateView, which is null before the view has been
     * created.
     */
    public static SwipeRefreshLayout getSwipeRefreshLayout(NewsWithPicturesFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    public static NewsListAdapter getNewsListAdapter(NewsWithPicturesFragment fragment) {
        return fragment.newsListAdapter;
    }

    /**
     * The URL is stored under the key "new_url", which onViewCreated reads back, so the two keys
     * must stay identical.
     */
    public static NewsWithPicturesFragment newInstance(String newsUrl) {
        NewsWithPicturesFragment newsWithPicturesFragment = new NewsWithPicturesFragment();
        Bundle args = new Bundle();
        args.putString("new_url", newsUrl);
        newsWithPicturesFragment.setArguments(args);
        return newsWithPicturesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.news_fragment_layout, container, false);
        gridView = (GridView) fragmentView.findViewById(R.id.gridViewParticularSession);
        gridView.setOnItemClickListener(this);
        mAdMobAdView = (AdView) fragmentView.findViewById(R.id.news_fragment_ad_banner);
        adViewContainer = (RelativeLayout) fragmentView.findViewById(R.id.adViewContainer);

        // Must be assigned here, before onViewCreated calls loadNews, because loadNews posts to
        // this layout.
        swipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(this);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        newsUrl = bundle.getString("new_url");
        // Load news stuff
        loadNews();

    } // ends on view created

    /**
     * Loads the news based on the url provided.
     */
    public void loadNews() {
        // Starts the refreshing of drawable
        swipeRefreshLayout.post(new NewsStartRefresh(this));

        // New lists on each load, so a refresh starts from an empty grid instead of appending to
        // the old items.
        mNewsPicturesUrlsList = new ArrayList<>();
        mRssItemsList = new ArrayList<>();

        // The adapter is built over the same list objects that are stored in the public fields.
        mNewsGridAdapter = new ImageGridAdapter(getActivity(),
                mRssItemsList, mNewsPicturesUrlsList);
        gridView.setAdapter(mNewsGridAdapter);

        // load the news file
        ArrayList<String> newsUrlList = new ArrayList<>();
        newsUrlList.add(newsUrl);

        // check to see if existing news task is still running
        if (newsTask != null &&
                newsTask.getStatus() == AsyncTask.Status.RUNNING) {
            // Only a task in RUNNING state is cancelled, and cancel(true) may interrupt its worker
            // thread; a cancelled AsyncTask gets onCancelled instead of onPostExecute.
            newsTask.cancel(true);
        }

        // check to see if existing get news pictures task is still running, then cancel it
        if (mGetEspnNewsPicturesTask != null &&
                mGetEspnNewsPicturesTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetEspnNewsPicturesTask.cancel(true);
        }

        // A new task is built for each load because an AsyncTask instance can be executed only
        // once.
        newsTask = new GetNewsTasks(getActivity(), new NewsRetrievedListener(this), newsUrlList);
        newsTask.execute();
    } // ends loadNews method

    /**
     * This gets the full image urls for the articles.
     *
     * @param rssItems list Of RssItems .
     */
    public void getFullImageUrls(final ArrayList<RssItem> rssItems) {
        // generate the tasks
        mGetEspnNewsPicturesTask = new GetEspnNewsPicturesTask(getActivity(), rssItems,
                new NewsGridPictureListener(this));

        // From Honeycomb on, plain execute() runs tasks one at a time on a shared serial executor,
        // so the thread pool lets the picture lookups run alongside other tasks. On older
        // platforms execute() already uses a pool.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mGetEspnNewsPicturesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mGetEspnNewsPicturesTask.execute();
        }
    }

    @Override
    public void onRefresh() {
        loadNews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes mRssItemsList directly, so the adapter must show items in the
        // same order as that list.
        RssItem rssItem = mRssItemsList.get(position);
        sendEvent("GRID_ITEM", "CLICK", "News Item Clicked" + rssItem.getTitle());

        // Only on pre-Honeycomb platforms is a running picture download cancelled before the
        // detail screen opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && mGetEspnNewsPicturesTask.getStatus() == AsyncTask.Status.RUNNING) {
            // Cancel the full urls download
            mGetEspnNewsPicturesTask.cancel(true);
        }
        Intent newsArticleDetailIntent = new Intent(getActivity(), NewsArticleDetailActivity.class);
        // The detail activity receives the article link under the extra key "link".
        newsArticleDetailIntent.putExtra("link", rssItem.getLink());
        Calendar.getInstance();

        startActivity(newsArticleDetailIntent);
    }


}
