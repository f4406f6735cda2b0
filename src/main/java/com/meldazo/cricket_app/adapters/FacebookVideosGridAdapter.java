package com.meldazo.cricket_app.adapters;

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
import com.meldazo.cricket_app.models.Datum;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Grid adapter over video posts that shows the description, length and picture.
 */
public class FacebookVideosGridAdapter extends BaseAdapter {

    private final List<Datum> videos;
    private String description;
    private String pictureUrl;
    private final Context context;

    public FacebookVideosGridAdapter(Context context, List<Datum> videosData) {
        this.context = context;
        this.videos = videosData;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Datum getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * static to save the reference to the outer class and to avoid access to
     * any members of the containing class the class is a static nested class.
     */
    public static class ViewHolder {
        public TextView new_title_tv, video_time_tv;
        public ImageView grid_image;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.video_thumnail_layout, null);

            viewHolder.grid_image = (ImageView) convertView.findViewById(R.id.imgViewPhoto);
            viewHolder.new_title_tv = (TextView) convertView.findViewById(R.id.news_title_tv);
            viewHolder.video_time_tv = (TextView) convertView.findViewById(R.id.video_time_tv);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The description is shown in the title view.
        description = videos.get(position).getDescription();
        viewHolder.new_title_tv.setText(description);
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // The length in seconds is shown as whole minutes and seconds. For example, 90 s shows as
        // "01:30".
        int length = videos.get(position).getLength().intValue();
        viewHolder.video_time_tv.setText(decimalFormat.format(length / 60) + ":" + decimalFormat.format(length % 60));


        // A post without a picture URL gets no image request; a recycled cell drops the picture of
        // the post it showed before.
        if (videos.get(position).getPicture() != null) {
            try {
                pictureUrl = videos.get(position).getPicture();
                if (pictureUrl != null)
                    Glide.with(context)
                            .load(pictureUrl)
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
