/*
 * Supplies list rows for comments, each showing the message, the author's name and the creation
 * time as given. Row views are recycled through a ViewHolder stored as the view's tag, so field
 * lookups happen only once per inflated row.
 */
package com.meldazo.cricket_app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.FacebookCommentDatum;

import java.util.List;

public class FacebookCommentsBaseAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private final List<FacebookCommentDatum> comments;
    /**
     * Shared across calls and overwritten by each getView, so it refers only to the row bound
     * last.
     */
    private ViewHolder holder;
    private final Context context;

    public FacebookCommentsBaseAdapter(Context context, List<FacebookCommentDatum> comments) {
        this.context = context;
        this.comments = comments;

    }


    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public FacebookCommentDatum getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * static to save the reference to the outer class and to avoid access to
     * any members of the containing class the class is a static nested class.
     */
    public static class ViewHolder {
        public TextView new_title_tv, time_stamp_tv;
        public TextView username_tv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the context on every call, even when a recycled view leaves
        // it unused.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.facebook_comments_list_item, null);

            holder.new_title_tv = (TextView) convertView.findViewById(R.id.comment_tv);
            holder.username_tv = (TextView) convertView.findViewById(R.id.user_name_tv);
            holder.time_stamp_tv = (TextView) convertView.findViewById(R.id.time_stamp_tv);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.new_title_tv.setText(comments.get(position).getMessage());
        // The author comes from the comment's from field, which must be set on every comment.
        holder.username_tv.setText(comments.get(position).getFrom().getName());
        Log.i("", "");
        // The creation time is shown as the raw string, with no date formatting.
        holder.time_stamp_tv.setText(comments.get(position).getCreatedTime());


        return convertView;
    }
}
