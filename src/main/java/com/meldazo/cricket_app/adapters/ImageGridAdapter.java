/*
 * Binds RSS news items to grid cells, each showing the item's title and, when a URL sits at the
 * same index of a parallel list, a picture loaded through Glide with crossfade and full disk
 * caching. Cells are reused through a ViewHolder kept in the view's tag, so findViewById runs only
 * when a cell is first inflated. The item list alone sets the cell count, and the URL list may be
 * null, empty or shorter.
 */
package com.meldazo.cricket_app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meldazo.cricket_app.R;

import java.util.List;

import nl.matshofman.saxrssreader.RssItem;

import unnamed.ImageGridRequestListener;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * newsItems and imageUrls are parallel: the URL at index i belongs to the item at index i.
     */
    private List<RssItem> newsItems;
    private List<String> imageUrls;
    /**
     * Both are overwritten on every getView call, so they only hold the values of the most
     * recently bound cell.
     */
    private String currentTitle;
    private String currentUrl;

    public ImageGridAdapter(Context context, List<RssItem> newsItems, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.newsItems = newsItems;
    }

    @Override
    public int getCount() {
        return newsItems.size();
    }

    @Override
    public String getItem(int i) {
        // Returns the item's toString text rather than the RssItem itself.
        return newsItems.get(i).toString();
    }

    @Override
    public long getItemId(int i) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent skips the root's layout params, and the SuppressLint
            // annotation silences the lint warning for this.
            view = inflater.inflate(R.layout.layout_particular_session_photo, null);

            holder.grid_image = (ImageView) view.findViewById(R.id.imgViewPhoto);
            holder.new_title_tv = (TextView) view.findViewById(R.id.news_title_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        currentTitle = newsItems.get(i).getTitle();
        holder.new_title_tv.setText(currentTitle);
        // A recycled row drops its earlier picture first. With no URLs at all, the row still gets
        // its title but no image load is started.
        Glide.clear(holder.grid_image);
        if (imageUrls != null && imageUrls.size() > 0) {
            try {
                // An index past the end of imageUrls throws, and the catch below absorbs it, so
                // those rows get only a title and no image.
                currentUrl = imageUrls.get(i);
                // The listener is handed this adapter, so it can reach the adapter when the load
                // reports back.
                if (currentUrl != null)
                    Glide.with(context)
                            .load(currentUrl)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new ImageGridRequestListener(this))
                            .into(holder.grid_image);
            } catch (IndexOutOfBoundsException e) {
            }
        }

        return view;
    }

    public static class ViewHolder {
        public ImageView grid_image;
        public TextView new_title_tv;
    }
}
