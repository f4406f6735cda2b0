/*
 * Binds video posts into card rows with description, duration and picture, and reports row taps
 * through a click listener. onBindViewHolder picks each row's picture from the post's format list
 * and turns the length in seconds into a clock string with formatDuration. The two listener
 * interfaces declared here are also used by AllVideoResourcesAdapter for its tap and long-press
 * callbacks.
 */
package com.meldazo.cricket_app.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.Datum;
import com.meldazo.cricket_app.models.Format;

import java.util.List;

public class FacebookVideosRecyclerAdapter extends RecyclerView.Adapter<FacebookVideosRecyclerAdapter.PostViewHolder> {

    public static final String OFFER = "offer";
    public static final String VIDEO = "video";
    public static final String PHOTO = "photo";
    public static final String STATUS = "status";
    public static final String LINK = "link";
    /**
     * Overwritten on every bind, so it holds only the link of the row bound last.
     */
    private String link;
    private final List<Datum> videos;
    private final OnRecyclerItemClickListener clickListener;
    private final Context context;
    private final LayoutInflater inflater;

    public FacebookVideosRecyclerAdapter(Context context, List<Datum> videos, OnRecyclerItemClickListener clickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.videos = videos;
        this.clickListener = clickListener;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(inflater.inflate(R.layout.post_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // Every view of the row is set for this post, so a recycled row shows nothing of the post
        // it showed before: a post without a format list gets no picture (Glide clears the view
        // for a null link), one without a length an empty length.
        try {
            // The picture comes from the last entry of the format list, when there is one.
            List<Format> format = videos.get(position).getFormat();
            // Takes the last format entry's picture, so three formats give the picture of the
            // third; a missing or empty list yields null.
            link = format == null || format.isEmpty() ? null : format.get(format.size() - 1).getPicture();
            Log.i("Duplication", "Position: " + position + " Link: " + link);
            holder.title.setText(videos.get(position).getDescription());
            // A missing length shows as an empty string rather than a zero time.
            holder.duration.setText(videos.get(position).getLength() == null ? "" : formatDuration(videos.get(position).getLength()));
            Glide.with(context).load(link).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.postImage);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title, duration;
        private ImageView postImage;
        private CardView cardView;

        public PostViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            itemView.setOnClickListener(this);
        }

        private void bindViews(View itemView) {
            title = (TextView) itemView.findViewById(R.id.post_title_tv);

            postImage = (ImageView) itemView.findViewById(R.id.post_image_iv);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            duration = (TextView) itemView.findViewById(R.id.video_time_tv);
        }

        @Override
        public void onClick(View view) {
            // Reports the layout position, the index in videos of the row as currently drawn.
            clickListener.onItemClick(view, getLayoutPosition());
        }
    }

    public interface OnRecyclerItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Splits seconds into hours, minutes and seconds, each truncated by intValue. For 3725 s that
     * is 1, 2 and 5, giving "01:02:05"; for 95 s the result "00:01:35" has its zero hours dropped
     * to "01:35".
     */
    private String formatDuration(Double duration) {
        Double durationInHours = (duration / 3600);
        Double durationInMinutes = ((duration % 3600) / 60);
        Double durationInSeconds = (duration % 60);
        String durationFormatted = String.format("%02d:%02d:%02d", durationInHours.intValue(), durationInMinutes.intValue(), durationInSeconds.intValue());
        // Only a leading "00:" is cut, so durations of an hour or more keep the hours part.
        return durationFormatted.startsWith("00:") ? durationFormatted.substring(3, durationFormatted.length()) : durationFormatted;
    }
}
