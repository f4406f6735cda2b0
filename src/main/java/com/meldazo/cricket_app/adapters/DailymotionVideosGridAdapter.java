/*
 * Fills a grid with the videos of one playlist, each cell showing the video title and its 240-size
 * thumbnail loaded through Glide. Count, items and cell content all read the playlist's video list
 * on each call, with no copy kept, and cells are recycled through a ViewHolder stored as the
 * view's tag.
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
import com.meldazo.cricket_app.models.PlayListResponse;
import com.meldazo.cricket_app.models.VideoObject;

public class DailymotionVideosGridAdapter extends BaseAdapter {

    private final PlayListResponse playlist;
    /**
     * Overwritten on every getView call, so these hold only the values of the row bound last.
     */
    private String title;
    private String thumbnailUrl;
    private Context context;

    public DailymotionVideosGridAdapter(Context context, PlayListResponse playlist) {
        this.context = context;
        this.playlist = playlist;
    }

    @Override
    public int getCount() {
        return playlist.getVideosList().size();
    }

    @Override
    public VideoObject getItem(int position) {
        return playlist.getVideosList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    /**
     * static to save the reference to the outer class and to avoid access to
     * any members of the containing class the class is a static nested class.
     */
    public static class ViewHolder {
        public TextView new_title_tv;
        public ImageView grid_image;

    }

    /**
     * InflateParams is suppressed because the cell is inflated with no parent.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new cell is inflated only when the grid offers no recycled one; its looked-up views
        // are stored as the cell's tag so later reuse skips the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.video_thumnail_layout, null);

            viewHolder.grid_image = (ImageView) convertView.findViewById(R.id.imgViewPhoto);
            viewHolder.new_title_tv = (TextView) convertView.findViewById(R.id.news_title_tv);

            convertView.setTag(viewHolder);

        } else {
            // A recycled cell still shows the previous video until the lines below overwrite its
            // title and picture.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        title = playlist.getVideosList().get(position).getTitle();
        viewHolder.new_title_tv.setText(title);
        // A video without a thumbnail URL clears the thumbnail a recycled cell showed before.
        if (playlist.getVideosList().get(position).getThumbnail240Url() != null) {

            try {
                thumbnailUrl = playlist.getVideosList().get(position).getThumbnail240Url();
                if (thumbnailUrl != null)
                    Glide.with(context)
                            .load(thumbnailUrl)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.grid_image);
            } catch (IndexOutOfBoundsException e) {
            }
        } else {
            Glide.clear(viewHolder.grid_image);
        }


        return convertView;
    }
}
