/*
 * Shows the home recipe list: rows cached in the database appear at once, and a background task
 * then fetches fresh JSON. On success the JSON is parsed, written over the home table, and the
 * adapter is notified. The adapter and the database share one static list, so reloading refills
 * what is displayed. A banner ad is added to its container and made visible when it loads. Tapping
 * a row opens SecondPageFragment with that row's url.
 */
package com.misator.recipebook.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.misator.pakistani.CakeBookHelpers;
import com.misator.pakistani.Netconnection;
import com.misator.pakistani.R;
import com.misator.pakistani.RecipeBookApplication;
import com.misator.pakistani.ServiceHandler;
import com.misator.recipebook.adapter.FirstListAdapter;
import com.misator.recipebook.model.FirstList;
import com.misator.recipebook.model.FirstListModelClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomePageFragment extends Fragment {
	private ListView homeListView;
	private ArrayList<FirstListModelClass> homeList;
	FirstListAdapter adpter;
	FirstList objects;
	public Netconnection net;
	ServiceHandler srvice;
	private JsonObjectRequest request;
	private SmoothProgressBar Spb;
	/**
	 * For any language other than "en", initFields appends a language parameter to this address.
	 */
	String url = "http://api.samplekitchen.example/test/foodv3/final.php?r=pakistani";
	TextView txt_loading;
	private AdRequest myadRequest;
	LinearLayout layout;

	private static final String MY_BANNER_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	private AdView adView;

	private AdRequest adRequest;

	Tracker t;

	@Override
	public void onResume() {

		getActivity().getActionBar().setTitle("Home");
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.front_page_listview, container,
				false);
		txt_loading = (TextView) view.findViewById(R.id.txt_loading);
		layout = (LinearLayout) view.findViewById(R.id.add_frnt_page_list);

		// initFields must run before initCallbacks, because the callbacks use homeListView, the
		// adapter and the service handler created there.
		initFields(view);
		initCallbacks();
		adView = new AdView(getActivity());

		adView.setAdUnitId(MY_BANNER_AD_UNIT_ID);

		adView.setAdSize(AdSize.SMART_BANNER);

		myadRequest = new AdRequest.Builder().build();

		// Load the adView.

		adView.loadAd(myadRequest);

		layout.addView(adView);

		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// Reveals the ad container only after an ad has actually arrived.
				layout.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}
		});

		t = ((RecipeBookApplication) getActivity().getApplication())
				.getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);
		t.setScreenName("Home Page");
		t.send(new HitBuilders.AppViewBuilder().build());
		return view;
	}

	void initFields(View view) {
		net = new Netconnection();
		String lang = CakeBookHelpers.getCurrLanguage(getActivity()
				.getApplicationContext().getSharedPreferences(
				"CAKE_BOOK_PREF", Context.MODE_PRIVATE));
		Typeface typeface = CakeBookHelpers.getTypeFace(lang, getActivity()
				.getAssets());

		if (!lang.equals("en")) {
			url += "&ln=" + lang;
		}

		homeListView = (ListView) view
				.findViewById(R.id.lv_fontpage_listview);

		Spb = (SmoothProgressBar) view.findViewById(R.id.spb_fontpage);
		// The returned list is RecipeBookApplication's shared home list, so the adapter keeps a
		// reference that later database reloads refill.
		homeList = RecipeBookApplication.DB.getAllHomeData();
		adpter = new FirstListAdapter(getActivity(), homeList);
		adpter.setCurrTypeface(typeface);
		homeListView.setAdapter(adpter);
		objects = new FirstList();

		srvice = new ServiceHandler();

	}

	void initCallbacks() {
		// Starts the network fetch while the cached rows are already on screen.
		new requests().execute();
		
		homeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle args = new Bundle();
				Fragment fragment = new SecondPageFragment();
				// Passes the tapped row's url to the next page under the "item_url" key.
				args.putString(
						"item_url",
						((FirstListModelClass) adpter.getItem(position)).url);
				fragment.setArguments(args);				
				FragmentManager frgManager = getFragmentManager();
				frgManager
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_right,
								R.anim.slide_out_left, R.anim.slide_in_left,
								R.anim.slide_out_right)
						.add(R.id.content_frame, fragment).addToBackStack(null)
						.commit();
			}
		});
	}

	/**
	 * doInBackground fetches the raw response off the UI thread, and onPostExecute runs on the UI
	 * thread to parse it and update views.
	 */
	class requests extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPostExecute(String result) {

			// A failed fetch returns "", the JSONObject constructor throws, json stays null, and
			// the loading text changes to "Network Error".
			JSONObject json = null;
			try {
				json = new JSONObject(result);
			} catch (Exception e) {

			}

			try {

				if (json != null) {

					txt_loading.setVisibility(View.INVISIBLE);
					homeListView.setVisibility(View.VISIBLE);

					Spb.setVisibility(View.GONE);

					objects.createObject(json);

					// Overwrites the cached table with the parsed items. The following reload
					// refills the shared list the adapter already holds, so notifyDataSetChanged
					// then shows the new rows.
					RecipeBookApplication.DB.setAllHomeData(objects.list);
					homeList = RecipeBookApplication.DB.getAllHomeData();
					adpter.notifyDataSetChanged();
				} else {
					txt_loading.setText("Network Error");

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(Void... params) {

			Log.e("URL", url);

			String s = "";
			try {
				// Any exception here leaves s as "", which onPostExecute treats as a network
				// error. The toast is shown through a helper because this code runs off the UI
				// thread.
				s = srvice.makeServiceCall(url, 1);

			} catch (Exception e) {
				CakeBookHelpers.showToastFromBackground(getActivity(), "No Internet Connection");
			}

			return s;
		}
	}
}
