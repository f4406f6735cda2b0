/*
 * Contact list built in onCreate as two ContactModel rows and shown through NetworkListAdapter.
 * Tapping a row parses its sub title as a URI and opens it with ACTION_VIEW, so each sub title
 * must be a full address with its scheme.
 */
package com.meldazo.cricket_app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;

import com.meldazo.cricket_app.R;
import com.meldazo.cricket_app.adapters.NetworkListAdapter;
import com.meldazo.cricket_app.models.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The developer's network: each row's sub title is the address a tap opens.
 */
public class NetworkFragment extends ListFragment implements AdapterView.OnItemClickListener {

	private NetworkListAdapter networkListAdapter;

	public static NetworkFragment newInstance() {
		return new NetworkFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		List<ContactModel> networkModels = new ArrayList<ContactModel>();

		// The sub title doubles as the link target, and the drawable is the row's icon.
		networkModels.add(new ContactModel("Website", "http://www.appdev.example", R.drawable.ic_action_contact_circle_1));
		networkModels.add(new ContactModel("Twitter", "https://twitter.com/AppDevExample", R.drawable.twitter));

		networkListAdapter = new NetworkListAdapter(getActivity(), networkModels);
		setListAdapter(networkListAdapter);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Set here rather than in onCreate, because the ListView only exists once the view has
		// been created.
		getListView().setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String address = networkListAdapter.getItem(position).getContactSubTitle();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
	}

}
