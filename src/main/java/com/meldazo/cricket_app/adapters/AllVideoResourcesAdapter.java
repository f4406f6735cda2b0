/*
 * Shows a list of pages, each with name, about text, thumbnail and follow icon, and narrows it
 * with a text filter. items keeps the full list given to the constructor and filteredItems the
 * list on screen; every position used by binding, getItem, getItemCount and the click callbacks
 * indexes filteredItems. The filter always searches items, so each query starts from the whole
 * list, and an empty query restores it. Row taps, long presses and follow-icon taps are forwarded
 * to the three listeners with the row position.
 */
package com.meldazo.cricket_app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.PageInformationModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoThumbnailRequestListener;

/**
 * Lists video pages with a follow button and filters them by name, description and about text.
 */
public class AllVideoResourcesAdapter extends RecyclerView.Adapter<AllVideoResourcesAdapter.VideoViewHolder> implements Filterable {

    /**
     * Both start as the same list object; publishResults replaces filteredItems, while items is
     * never reassigned.
     */
    private List<PageInformationModel> filteredItems;
    private List<PageInformationModel> items;
    /**
     * Created lazily by getFilter and reused, so repeated filter calls go through one Filter
     * instance.
     */
    private VideoFilter filter;
    private final FacebookVideosRecyclerAdapter.OnRecyclerItemLongClickListener itemLongClickListener;
    private final FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener itemClickListener;
    private final OnFollowClickedListner followClickListener;
    private final Context context;
    private final LayoutInflater inflater;

    public AllVideoResourcesAdapter(Context context, List<PageInformationModel> items, FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener clickListener, FacebookVideosRecyclerAdapter.OnRecyclerItemLongClickListener longClickListener, OnFollowClickedListner followListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.filteredItems = items;
        this.itemClickListener = clickListener;
        this.itemLongClickListener = longClickListener;
        followClickListener = followListener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(inflater.inflate(R.layout.video_thumbnail_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        holder.title.setText(filteredItems.get(position).getName());
        holder.about.setText(filteredItems.get(position).getAbout());
        // The thumbnail URL comes from the page's picture data, so the picture and its data must
        // be present for every page; the request listener receives this adapter.
        Glide.with(context).load(filteredItems.get(position).getPicture().getData().getUrl()).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).listener(new VideoThumbnailRequestListener(this)).into(holder.thumbnail);

        // A value of 1 shows the subscribed icon; any other value shows the add icon, which also
        // resets a recycled row.
        if (filteredItems.get(position).getIsUserFollowing() == 1)
            holder.followButton.setImageResource(R.drawable.ic_ic_already_subscribed_image);
        else
            holder.followButton.setImageResource(R.drawable.ic_content_add_circle);

    }

    /**
     * The page shown at the given position of the displayed (filtered) list.
     */
    public PageInformationModel getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new VideoFilter();
        }
        return filter;
    }

    /**
     * Called with the row's layout position in the displayed list; a caller reads the page through
     * getItem so the index matches while filtered.
     */
    public interface OnFollowClickedListner {
        void onFollowClick(int postion);
    }

    class VideoFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lowercasing both the query here and the page text below makes the match
            // case-insensitive.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            if (filterString != null && filterString.length() > 0) {
                List<PageInformationModel> filterList = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    PageInformationModel page = items.get(i);
                    // Name, description and about text are joined without separators and null
                    // fields skipped; the query matches as a substring, so with name "ab" and
                    // description "cd" the query "bc" matches.
                    StringBuilder builder = new StringBuilder();
                    if (page.getName() != null)
                        builder.append(page.getName());
                    if (page.getDescription() != null)
                        builder.append(page.getDescription());
                    if (page.getAbout() != null)
                        builder.append(page.getAbout());
                    String pageText = builder.toString().toLowerCase();
                    if (pageText.contains(filterString)) {
                        filterList.add(items.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                // An empty query returns the full list object itself rather than a new list.
                synchronized (this) {
                    results.count = items.size();
                    results.values = items;
                }

            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {


            // When nothing matches (count 0), the displayed list becomes empty.
            // In the empty-query branch, values is items itself. That cast requires the
            // constructor's list to be an ArrayList.
            filteredItems = (ArrayList<PageInformationModel>) results.values;
            notifyDataSetChanged();


        }


    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        public ImageView thumbnail;
        public TextView title, about;
        public ImageView followButton;

        private void bindViews(View view) {
            thumbnail = (ImageView) view.findViewById(R.id.imgViewPhoto);
            title = (TextView) view.findViewById(R.id.news_title_tv);
            followButton = (ImageView) view.findViewById(R.id.follow_button);
            about = (TextView) view.findViewById(R.id.about_page);
        }

        public VideoViewHolder(View view) {
            super(view);
            bindViews(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            followButton.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {

            // The follow icon has its own click listener set to this holder, so its taps arrive
            // here and are told apart from whole-row taps by id.
            if (view.getId() == followButton.getId()) {
                followClickListener.onFollowClick(getLayoutPosition());
            } else
                itemClickListener.onItemClick(view, getLayoutPosition());

        }

        @Override
        public boolean onLongClick(View view) {
            itemLongClickListener.onItemLongClick(view, getLayoutPosition());
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        }
    }
}
