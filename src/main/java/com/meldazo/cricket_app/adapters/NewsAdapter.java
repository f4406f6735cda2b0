/*
 * RecyclerView adapter that shows RSS news as cards with a title, a formatted publish date and a
 * picture whose URL is taken from a parallel list at the same position. A single flag decides for
 * every card whether the picture is shown, and the show and hide methods set it and rebind all
 * rows. Taps on a card go to an OnRecyclerItemClickListener declared in
 * FacebookVideosRecyclerAdapter, with the card's layout position.
 */
package com.meldazo.cricket_app.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.utils.MyConstants;

import java.util.ArrayList;
import java.util.Date;

import nl.matshofman.saxrssreader.RssItem;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private final LayoutInflater inflater;
    private final FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener clickListener;
    /**
     * Both lists are kept by reference, so changes the caller makes appear after a notify call,
     * and newsItems alone sets the item count.
     */
    private final ArrayList<RssItem> newsItems;
    private final ArrayList<String> imageUrls;
    private final Context context;
    /**
     * Overwritten on every bind, so it only holds the URL of the card bound last.
     */
    private String currentUrl;
    /**
     * 1 shows pictures and 0 hides them, and these are the only values the code sets.
     */
    private int showImages = 1;

    public NewsAdapter(Context context, ArrayList<RssItem> newsItems, ArrayList<String> imageUrls, FacebookVideosRecyclerAdapter.OnRecyclerItemClickListener clickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.newsItems = newsItems;
        this.imageUrls = imageUrls;
    }

    public void showImagesWithNews() {
        showImages = 1;
        // notifyDataSetChanged rebinds every visible card so the new setting takes effect at once.
        notifyDataSetChanged();
    }

    public void hideImagesWithNews() {
        showImages = 0;
        notifyDataSetChanged();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = inflater.inflate(R.layout.news_item_layout, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        holder.title.setText(newsItems.get(position).getTitle());
        // An item with no date shows none.
        Date pubDate = newsItems.get(position).getPubDate();
        holder.date.setText(pubDate == null ? "" : MyConstants.DATE_FORMATTER.format(pubDate));
        if (showImages == 0) {
            // GONE removes the picture's space from the card, and no Glide load is started for it.
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            // A recycled row drops its earlier picture first, so a null or empty URL list, a null
            // URL or a position past the end leaves the image empty. A position past the end
            // throws, and the catch below prints the trace.
            Glide.clear(holder.image);
            if (imageUrls != null && imageUrls.size() > 0) {
                try {
                    currentUrl = imageUrls.get(position);
                    if (currentUrl != null) {
                        Glide.with(context)
                                .load(currentUrl)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.image);
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title, date;
        private ImageView image;
        private CardView card;

        public NewsViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            itemView.setOnClickListener(this);
        }

        private void findViews(View convertView) {
            title = (TextView) convertView.findViewById(R.id.post_title_tv);
            date = (TextView) convertView.findViewById(R.id.post_date_tv);
            image = (ImageView) convertView.findViewById(R.id.post_image_iv);
            card = (CardView) convertView.findViewById(R.id.card_view);
        }

        @Override
        public void onClick(View view) {
            // The layout position indexes newsItems, so the listener can look up the tapped story.
            clickListener.onItemClick(view, getLayoutPosition());
        }
    }
}
