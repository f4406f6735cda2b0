/*
 * Shows RSS items as list rows with the title and, in the second text view, the publish date
 * formatted by the shared date formatter. Rows are reused through a ViewHolder kept in the view's
 * tag, and the inflater is only fetched when a new row must be inflated.
 */
package com.meldazo.cricket_app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.utils.MyConstants;

import java.util.Calendar;
import java.util.List;

import nl.matshofman.saxrssreader.RssItem;

public class NewsListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * holder, item and calendar are scratch state overwritten by each getView call.
     */
    private NewsListViewHolder holder;
    private List<RssItem> items;
    private RssItem item;
    private Calendar calendar;

    public NewsListAdapter(Context context, List<RssItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RssItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            inflater = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = inflater.inflate(R.layout.news_list_item_layout, null);
            holder = new NewsListViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.news_title_tv);
            holder.description = (TextView) convertView.findViewById(R.id.news_desc_tv);
            convertView.setTag(holder);
        } else {
            holder = (NewsListViewHolder) convertView.getTag();
        }

        item = items.get(position);
        calendar = Calendar.getInstance();
        // The Calendar is set from the publish date and read back unchanged, so the formatted
        // value is that same instant.
        calendar.setTime(item.getPubDate());
        holder.title.setText(item.getTitle());

        // The date text goes into the view held as description.
        holder.description.setText(MyConstants.DATE_FORMATTER.format(calendar.getTime()).toString());
        return convertView;
    }

    static class NewsListViewHolder {
        TextView title;
        TextView description;
    }
}
