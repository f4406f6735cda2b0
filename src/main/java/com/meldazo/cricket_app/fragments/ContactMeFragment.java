/*
 * Lists three contact entries and acts on taps. The first opens a chooser to send an email, the
 * third opens a profile page, and the second has no action. The list data is built once in
 * onCreate. The click listener is attached in onViewCreated, once the list view exists.
 */
package com.meldazo.cricket_app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.NetworkListAdapter;
import com.meldazo.cricket_app.models.ContactModel;
import com.meldazo.cricket_app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactMeFragment extends ListFragment implements AdapterView.OnItemClickListener {

	private NetworkListAdapter networkListAdapter;
	
	public static ContactMeFragment newInstance() {
		return new ContactMeFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The order of these entries must match the positions handled in onItemClick.
		List<ContactModel> contactModels = new ArrayList<ContactModel>();
		
		contactModels.add(new ContactModel("Gmail", "appdev@mail.example",R.drawable.gmail));
		contactModels.add(new ContactModel("Skype", "appdev.voice",R.drawable.skype));
		contactModels.add(new ContactModel("Twitter", "https://twitter.com/AppDevExample",R.drawable.twitter));
		
		networkListAdapter = new NetworkListAdapter(getActivity(), contactModels);
		setListAdapter(networkListAdapter);
		
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Set here because getListView needs the created view.
		getListView().setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			try {
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[]{"appdev@mail.example"});
				emailIntent.setType("plain/text");
				// If no app can take the intent, the exception is caught and a short toast is
				// shown instead.
				startActivity(Intent.createChooser(emailIntent, "Contact Via: "));
			} catch (ActivityNotFoundException e) {
				ToastUtils.showShortToast(getActivity(), "No Email App found!");
			}
		break;
		
		// Position 1 has no case, so tapping the second row does nothing.
		case 2:
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/AppDevExample"));
		startActivity(intent);
		break;

		default:
			break;
		}
	}

}
