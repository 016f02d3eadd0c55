/*
 * Shows a paged list of dishes from a search service for the query passed in the fragment
 * arguments, and opens a detail fragment when a row is tapped. onCreateView runs initFields and
 * then initCallbacks, which starts the first background request. Each request posts the query,
 * language and page number, and onPostExecute parses the JSON into the shared SecondList whose
 * list backs the adapter. The first parsed response attaches a scroll listener that raises
 * curr_page and starts another request when the list end is visible, guarded by the paginating and
 * end_reached flags. A banner ad and an analytics screen hit are added when the view is created.
 */
package com.misator.recipebook.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.misator.pakistani.CakeBookHelpers;
import com.misator.pakistani.R;
import com.misator.pakistani.RecipeBookApplication;
import com.misator.pakistani.ServiceHandler;
import com.misator.recipebook.adapter.SecondListAdapter;
import com.misator.recipebook.model.SecondList;
import com.misator.recipebook.model.SecondListModelclass;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondPageFragment extends Fragment {

	/**
	 * Built over objects.list, so rows that createObject puts into that list appear after
	 * notifyDataSetChanged.
	 */
	SecondListAdapter adpter;
	private String lang;
	private SmoothProgressBar Spb;
	LinearLayout layout;

	public static final String ITEM_URL = "item_url";
	String url = "http://recipes.example/test/foodv3/final.php";
	String new_url = "http://recipes.example/test/foodv3/search.php";
	SecondList objects;
	/**
	 * Sent as the "pg" parameter; it starts at 1 and only the scroll listener raises it.
	 */
	private int curr_page = 1;
	private JsonObjectRequest request;
	private ListView secondListView;
	private int loaded = 0;
	public ServiceHandler service;
	public String mydata;
	/**
	 * Set once a response has no "list" array, which stops all further page requests.
	 */
	private boolean end_reached = false;
	/**
	 * True while a next-page request is in flight, so repeated scroll events start only one
	 * request; onPostExecute clears it.
	 */
	private boolean paginating = false;
	/**
	 * Makes sure the scroll listener is attached once, after the first parsed response.
	 */
	private boolean scroll_set = false;

	private AdView adView;
	private static final String MY_BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdRequest adRequest;
	private AdRequest myadRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.homepage_listview, container,
				false);

		// initFields must run first because the request started by initCallbacks reads mydata,
		// lang and service.
		initFields(view);
		initCallbacks();

		// Advertisement
		adView = new AdView(getActivity());
		adView.setAdUnitId(MY_BANNER_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		myadRequest = new AdRequest.Builder().build();
		adView.loadAd(myadRequest);
		layout = (LinearLayout) view
				.findViewById(R.id.Layout_home_page_list_advertisement);
		layout.addView(adView);

		Tracker t = ((RecipeBookApplication) getActivity().getApplication())
				.getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);
		t.setScreenName("Dish List");
		t.send(new HitBuilders.AppViewBuilder().build());

		return view;
	}

	void initFields(View view) {

		lang = CakeBookHelpers
				.getCurrLanguage(getActivity().getApplicationContext()
						.getSharedPreferences("CAKE_BOOK_PREF",
								Context.MODE_PRIVATE));
		CakeBookHelpers.getTypeFace(lang, getActivity()
				.getAssets());

		objects = new SecondList();

		secondListView = (ListView) view.findViewById(R.id.lv_homepage);
		Spb = (SmoothProgressBar) view.findViewById(R.id.spb_secondpage);
		adpter = new SecondListAdapter(getActivity(), getActivity()
				.getSupportFragmentManager(), objects.list);
		secondListView.setAdapter(adpter);

		Bundle args = getArguments();
		// The arguments must be present and hold ITEM_URL, since mydata becomes the search query.
		mydata = args.getString(ITEM_URL);
		service = new ServiceHandler();

	}

	void initCallbacks() {

		// First request, sent with curr_page still at 1.
		new requests().execute();

		secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle args = new Bundle();
				Fragment fragment = new ThirdPageFragment();

				SecondListModelclass s = (SecondListModelclass) adpter
						.getItem(position);
				// The tapped item's url, image and name are what ThirdPageFragment reads from its
				// arguments.
				args.putString(ThirdPageFragment.ITEM_URL, s.url);
				args.putString(ThirdPageFragment.ITEM_IMAGE_URL, s.image);
				args.putString(ThirdPageFragment.ITEM_NAME, s.name);
				fragment.setArguments(args);

				FragmentManager frgManager = getFragmentManager();
				// add keeps this list fragment underneath, and the back-stack entry lets Back
				// return to the list.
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

	private class requests extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... arg0) {
			List<NameValuePair> Params = new ArrayList<NameValuePair>(3);
			// Hyphens become plus signs, e.g. "chicken-curry" is sent as "chicken+curry".
			String qn = mydata.replace('-', '+');
			Params.add(new BasicNameValuePair("qn", qn));
			Log.e("DBG", mydata);
			// Either branch sends the current language as "ln", so the parameter is always
			// present.
			if (!lang.equals("en")) {
				Params.add(new BasicNameValuePair("ln", lang));
			} else {
				Params.add(new BasicNameValuePair("ln", "en"));
			}
			Params.add(new BasicNameValuePair("pg", curr_page + ""));
			// Stays empty when the call throws; new JSONObject("") then throws a JSONException,
			// which onPostExecute logs.
			String n = "";
			try {
				n = service.makeServiceCall(new_url, 1, Params);
			}catch(Exception e)
			{
				CakeBookHelpers.showToastFromBackground(getActivity(), "No Internet Connection");
			}
			
			return n;

		}

		@Override
		protected void onPostExecute(String result) {

			// Cleared before parsing so that a scroll after this response can request the next
			// page.
			paginating = false;

			if (result == null) {
				
			} else {
				try {

					JSONObject completeData = new JSONObject(result);
					// a page without a "list" array marks the end of the results
					try {
						// Only checks that the array exists; a missing "list" lands in the catch
						// below.
						completeData.getJSONArray("list");
					} catch (Exception e) {
						end_reached = true;
						Spb.setVisibility(View.GONE);
						// the fragment may have been left while the page was on its way
						if (getActivity() != null)
							Toast.makeText(getActivity(), "No more recipes",
									Toast.LENGTH_SHORT).show();
					}
					// Errors thrown while parsing the page or refreshing the adapter are caught
					// and ignored.
					try {
						Spb.setVisibility(View.GONE);
						objects.createObject(completeData);
						adpter.notifyDataSetChanged();
					} catch (Exception e) {
					}

					// Attached after the first response, even when that response already ended the
					// results.
					if (!scroll_set) {
						scroll_set = true;
						// load the next page once the end of the list is visible
						secondListView
								.setOnScrollListener(new AbsListView.OnScrollListener() {
									@Override
									public void onScrollStateChanged(
											AbsListView view, int scrollState) {
									}

									@Override
									public void onScroll(AbsListView view,
											int firstVisibleItem,
											int visibleItemCount,
											int totalItemCount) {

										// Fires when the last row is on screen, e.g. first visible
										// 15 plus 5 visible rows reaches a total of 20.
										if ((firstVisibleItem + visibleItemCount >= totalItemCount)
												&& (!paginating)
												&& (!end_reached)) {
											try {
												// Raised before execute so the new request reads the
												// next page number.
												curr_page++;
												paginating = true;
												new requests().execute();
												Toast.makeText(getActivity(),
														"Loading....",
														Toast.LENGTH_SHORT)
														.show();
												Spb.setVisibility(View.VISIBLE);
											} catch (Exception e) {
												// Reset so a later scroll can try again.
												paginating = false;
											}

										}
									}
								});
					}
				} catch (JSONException e) {
					Log.e("ERR", e.getMessage());
					e.printStackTrace();
				}
			}
			

			super.onPostExecute(result);
		}

	}

}
