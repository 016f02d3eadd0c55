/*
 * Lists the ingredients stored in the application database through a PinnedListAdapter, shows an
 * alert when there are none, adds a banner ad whose container is shown once an ad loads, and sends
 * an analytics screen hit. The item click listener does nothing, and the long-click listener
 * returns false, so long clicks are not consumed.
 */
package com.misator.recipebook.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.misator.pakistani.R;
import com.misator.pakistani.RecipeBookApplication;
import com.misator.recipebook.adapter.PinnedListAdapter;
import com.misator.recipebook.model.IngredientsModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class ShoppingList extends Fragment {
	PinnedListAdapter adp;
	ArrayList<IngredientsModel> incrds;

	ListView list;
	LinearLayout layout;

	private AdView adView;
	private static final String MY_BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdRequest adRequest;
	private AdRequest myadRequest;

	public ShoppingList() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		incrds = new ArrayList<IngredientsModel>();
		View rootView = inflater.inflate(R.layout.listactivity_main, container,
				false);
		list = (ListView) rootView.findViewById(R.id.list);

		// Replaces the empty list made above and is read on every view creation, so the screen
		// shows the current database contents.
		incrds = RecipeBookApplication.DB.getAllIncredents();
		adp = new PinnedListAdapter(this, incrds);

		list.setAdapter(adp);

		// Any error in building the ad is caught, so the list still appears.
		try {
			// Advertisement
			adView = new AdView(getActivity());
			adView.setAdUnitId(MY_BANNER_AD_UNIT_ID);
			adView.setAdSize(AdSize.SMART_BANNER);
			myadRequest = new AdRequest.Builder().build();
			adView.loadAd(myadRequest);
			layout = (LinearLayout) rootView
					.findViewById(R.id.shopping_list_ad_view);
			layout.addView(adView);

			adView.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The ad container is made visible only after an ad has actually loaded.
					layout.setVisibility(View.VISIBLE);
					super.onAdLoaded();

				}
			});
		} catch (Exception e) {
		}

		// The adapter count comes from the rows read above; zero rows gives an alert in place of
		// an empty screen.
		if (adp.getCount() == 0)
			Crouton.makeText(getActivity(),
					"Not added any ingredients to shopping list yet.",
					Style.ALERT).show();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			}
		});
				

		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
			
				// Returning false leaves the long click unconsumed.
				return false;
			}
		});

		Tracker t = ((RecipeBookApplication) getActivity().getApplication())
				.getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);
		t.setScreenName("Shopping List");
		t.send(new HitBuilders.AppViewBuilder().build());

		return rootView;
	}

	

}
