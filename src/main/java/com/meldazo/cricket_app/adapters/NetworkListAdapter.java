/*
 * Shows contacts as list rows with a title, a subtitle and an optional drawable, reusing rows
 * through a ViewHolder stored in each row's tag. The constructor copies the given contacts into
 * its own list, so later changes to the caller's list do not show here.
 */
package com.meldazo.cricket_app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.models.ContactModel;

import java.util.ArrayList;
import java.util.List;

public class NetworkListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
    /**
     * Reassigned on every getView call, so it only refers to the holder of the row bound last.
     */
    private ContactListViewHolder holder;
	private List<ContactModel> contacts;

	public NetworkListAdapter(Context context, List<ContactModel> contactList) {
		inflater = LayoutInflater.from(context);
        contacts = new ArrayList<ContactModel>();
        // A null contactList throws here, since addAll needs a collection to copy from.
        contacts.addAll(contactList);
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public ContactModel getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contact_me_list_item, null);
			holder = new ContactListViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.contact_me_title);
            holder.image = (ImageView) convertView.findViewById(R.id.contact_me_image);
			holder.subTitle = (TextView) convertView.findViewById(R.id.contact_me_sub_title);
			convertView.setTag(holder);
		} else {
			holder = (ContactListViewHolder) convertView.getTag();
		}
		final ContactModel contact = contacts.get(position);
		holder.title.setText(contact.getContactTitle());
        holder.subTitle.setText(contact.getContactSubTitle());
		// A resource id of 0 means the contact has no picture, and setImageResource is skipped.
		if(contact.getDrawableResourceId() != 0)
            holder.image.setImageResource(contact.getDrawableResourceId());
		return convertView;
	}

	public static class ContactListViewHolder {
		TextView title;
        TextView subTitle;
        ImageView image;
	}
}
