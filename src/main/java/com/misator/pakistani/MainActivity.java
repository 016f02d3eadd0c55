/*
 * Hosts the app's main screen: a navigation drawer whose entries swap fragments into one content
 * frame, a search view that fetches live suggestions from a web service, and startup prompts for
 * language, rating and an interstitial ad. onCreate builds the drawer, then either opens a search
 * result passed in the launching intent or, on a fresh start, shows the language chooser or the
 * home page. Drawer clicks and the language dialog both go through SelectItem, which needs a
 * network connection before it changes screens. The current title lives in mTitle and survives
 * recreation through the saved state bundle.
 */
package com.misator.pakistani;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.misator.recipebook.adapter.CustomDrawerAdapter;
import com.misator.recipebook.adapter.LanguagesListAdapter;
import com.misator.recipebook.adapter.SearchAdapter;
import com.misator.recipebook.fragment.AboutFragment;
import com.misator.recipebook.fragment.HomePageFragment;
import com.misator.recipebook.fragment.OurRecipeappFragement;
import com.misator.recipebook.fragment.SecondPageFragment;
import com.misator.recipebook.fragment.ShoppingList;
import com.misator.recipebook.fragment.favourates;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity {

	/**
	 * url is written by loadSearchData and read by the background task when its work starts, so a
	 * newer keystroke can change the address an already queued task fetches; search_result holds
	 * the item passed in the launching intent for position 10.
	 */
	String url, search_result;
	List<String> items;
	String sugg_url = "http://203.0.113.10/test/foodv2/sug.php?key=";
	/**
	 * Kept from onCreateOptionsMenu so the suggestion task can find the search view after its
	 * results arrive.
	 */
	Menu menu;
	boolean fetching_suggestions = false;
	ServiceHandler srvice;
	private ActionBarDrawerToggle mDrawerToggle;
	Fragment fragment = null;
	/**
	 * One Bundle is handed to every fragment SelectItem creates, so a key put into it, such as
	 * item_url for a search result, stays in the arguments of later fragments too.
	 */
	Bundle args = new Bundle();

	private DrawerLayout mDrawerLayout;

	private ListView mDrawerList;
	private LinearLayout mDrawerListLayout;

	// nav drawer title
	private CharSequence mDrawerTitle;

	// used to store app title
	private CharSequence mTitle;

	SharedPreferences sharedPreferences;
	List<DrawerItem> dataList;
	CustomDrawerAdapter adapter;
	LanguagesListAdapter dialogAdapter;

	AlertDialog rateusDialog;
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	// Google Analytics
	private Tracker tracker;

	private GoogleApiClient mClient;
	/**
	 * Passed to the app-index view and viewEnd calls in onStart and onStop, which must name the
	 * same app URI.
	 */
	static final Uri APP_URI = Uri.parse("android-app://com.misator.pakistani/recipes/pakistan");
	static final Uri WEB_URL = Uri.parse("http://recipes.example/");
	static final Uri EMPTY_WEB_URL = Uri.parse("");

	private AdRequest myadRequest;
	private static final String MY_INTERST_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private Netconnection net; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		sharedPreferences = getSharedPreferences("CAKE_BOOK_PREF", Context.MODE_PRIVATE);

		mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.APP_INDEX_API).build();

		try {
			// getActionBar exists only from Honeycomb on, so each action bar call is gated on the
			// SDK level; any exception thrown in this block is ignored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				this.getActionBar().setDisplayHomeAsUpEnabled(false);
				getActionBar().setDisplayShowHomeEnabled(true);
				getActionBar().setIcon(android.R.color.transparent);
				getActionBar().setDisplayShowTitleEnabled(true);

			}
			srvice = new ServiceHandler();
		
		} catch (Exception ex) {
		}
		try {
			// set up tracker
			((RecipeBookApplication) getApplication())
					.getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
			Tracker t = ((RecipeBookApplication) getApplication())
					.getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);
			t.setScreenName("Home Page");
			t.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_SHORT).show();
		}

		dataList = new ArrayList<DrawerItem>();

		/* drawer */
		mTitle = mDrawerTitle = getTitle();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerListLayout = (LinearLayout) findViewById(R.id.left_drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

		// The order of these entries fixes the positions SelectItem switches on, 0 for Home
		// through 7 for Follow Us, and the index 2 it uses for the shopping list, so reordering
		// them needs matching changes there.
		dataList.add(new DrawerItem("Home", R.drawable.ic_home));
		dataList.add(new DrawerItem("Favourites", R.drawable.ic_fav_menu));
		dataList.add(new DrawerItem("Shopping List", R.drawable.ic_shoplist));
		dataList.add(new DrawerItem("Language", R.drawable.languge));
		dataList.add(new DrawerItem("Feedback", R.drawable.feedback));
		dataList.add(new DrawerItem("Rate Us", R.drawable.rate_us));
		dataList.add(new DrawerItem("Other Apps", R.drawable.ic_our_res));
		dataList.add(new DrawerItem("Follow Us", R.drawable.ic_about));

		adapter = new CustomDrawerAdapter(this, R.layout.custom_drawer_item,
				dataList);

		// Assign adapter to ListView
		mDrawerList.setAdapter(adapter);

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// enabling action bar app icon and behaving it as toggle button

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getActionBar().setDisplayHomeAsUpEnabled(true);
				getActionBar().setHomeButtonEnabled(true);

			}
		} catch (Exception ex) {
		}

		// Both drawer callbacks reapply mTitle and rebuild the options menu, so whatever setTitle
		// stored last is what the action bar shows once the drawer settles.
		mDrawerToggle = new ActionBarDrawerToggle(this,
				mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {
			public void onDrawerClosed(View view) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					getActionBar().setTitle(mTitle);
				}

				// rebuild the options menu
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					getActionBar().setTitle(mTitle);
				}
				// rebuild the options menu
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		Intent intent = getIntent();
		// A search result in the intent wins over every other case, including recreation. Only a
		// fresh start shows the language chooser or home page, loads the ad and runs the rating
		// prompt; a recreated activity restores just its title.
		if (intent.hasExtra(SearchResultActivity.SEARCH_RESULT)) {
			search_result = intent.getStringExtra(SearchResultActivity.SEARCH_RESULT);
			SelectItem(10);
		} else if (savedInstanceState == null) {
			// When the stored language preference equals the empty string the chooser is shown
			// first, and its Save button then opens the home page.
			if (CakeBookHelpers
					.getPrefrence(sharedPreferences, "CAKE_BOOK_LANGUAGE")
					.equals("")) {
				showLanguageChooser();
			} else
				SelectItem(0);

			try {
				interstitial = new InterstitialAd(getApplicationContext());
				adRequest = new AdRequest.Builder()
		         .build();

				interstitial.setAdUnitId(MY_INTERST_AD_UNIT_ID);

				interstitial.loadAd(adRequest);

				// The listener shows the ad as soon as it has loaded, so it appears over whatever
				// screen is current at that moment; a failure to show is ignored.
				interstitial.setAdListener(new AdListener() {

					public void onAdLoaded() {
						super.onAdLoaded();
						try {

							interstitial.show();

						} catch (Exception ex) {

						}
					}

				});
			} catch (Exception ex) {

			}
			try{
				review();
			}catch (Exception ex) {

			}
		} else if (savedInstanceState.getBoolean("isDrawerOpen") == true) {
			// The drawer was open when state was saved, so only mTitle is restored; onDrawerClosed
			// applies it to the action bar later.
			mTitle = savedInstanceState.getCharSequence("title");
		} else {
			setTitle(savedInstanceState.getCharSequence("title"));
		}

	}
	/**
	 * Counts app starts in the OPENED_NO preference and shows the rating dialog on every fourth
	 * fresh start. The three buttons are wired first because the dialog is only built below once
	 * the count is high enough.
	 */
	public void review(){
		LayoutInflater inflater = getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.review_layout, null);

		Button btnRateUs = (Button) dialoglayout.findViewById(R.id.btnRateUs);
		btnRateUs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=" + getBaseContext().getPackageName()));
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					// no app store on this device
				}
				rateusDialog.dismiss();
				// Writing "0" switches the prompt off for good, because review keeps a stored "0"
				// at zero.
				CakeBookHelpers.setPrefrence(sharedPreferences, "OPENED_NO","0");
			}
		});
		Button btnLater= (Button) dialoglayout.findViewById(R.id.btnLater);
		btnLater.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				rateusDialog.dismiss();
			}
		});
		Button btnFeedback= (Button) dialoglayout.findViewById(R.id.btnFeedback);
		btnFeedback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				rateusDialog.dismiss();
				CakeBookHelpers.setPrefrence(sharedPreferences, "OPENED_NO","0");
				showFeedback();
			}
		});
		
		String opened_no=CakeBookHelpers.getPrefrence(sharedPreferences, "OPENED_NO");
		if(opened_no.equals("")){
			CakeBookHelpers.setPrefrence(sharedPreferences, "OPENED_NO","1");
		}else{
			// Trace of the counter: an empty value becomes "1", then "1" becomes "2" and "2"
			// becomes "3"; at "3" the dialog shows and the count restarts at "1". A value that is
			// not a number makes parseInt throw, which onCreate swallows.
			int num=Integer.parseInt(opened_no);
			if(opened_no.equals("0")){
				num=0;
			}
			else if (num>2){

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setMessage("");
				alertDialogBuilder.setView(dialoglayout);
				rateusDialog = alertDialogBuilder.create();
				rateusDialog.show();
				num=1;
			}else{
				num++;
				CakeBookHelpers.setPrefrence(sharedPreferences, "OPENED_NO",""+num);
			}
			CakeBookHelpers.setPrefrence(sharedPreferences, "OPENED_NO",""+num);
		}
		
		
	}
	/**
	 * Opens an email composer through a mailto URI whose subject names the app and whose body
	 * lists device brand, model, SDK level and the app's version name and code. Any exception,
	 * such as no app able to send mail, is ignored.
	 */
	private void showFeedback(){
	try{
		String subject="Submitted a feedback for "+getResources().getString(R.string.app_name)+" Android App";
		String body="------------------------------\n";
		body+="Device Name:"+Build.BRAND+"-"+Build.MODEL+"\n";
		body+="Device OS Version:"+Build.VERSION.SDK+"\n";
		body+="App Name:"+getResources().getString(R.string.app_name)+"\n";
		PackageInfo pinfo=getPackageManager().getPackageInfo(getPackageName(), 0);
		body+="App Version:"+pinfo.versionName+"("+pinfo.versionCode+")"+"\n";
		StringBuilder  uriText =  new StringBuilder ("mailto:" + Uri.encode("support@recipes.example"));
		if (subject != null)
		{
			uriText.append("?subject=" + subject);
		}
		uriText.append("&body=" + body);
		String uri=uriText.toString();
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
		startActivity(emailIntent);
		
		
	}catch (Exception ex) {

	}
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the title and whether the drawer is open; onCreate reads both back to decide how
		// to restore the title.
		super.onSaveInstanceState(outState);
		try {

			outState.putCharSequence("title", mTitle);
			outState.putBoolean("isDrawerOpen",
					mDrawerLayout.isDrawerOpen(mDrawerListLayout));

		} catch (Exception ex) {

		}

	}

	@Override
	public void onBackPressed() {
		// Each online drawer selection adds one back stack entry, so with a single entry left
		// going back would leave an empty frame; the activity finishes instead.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		} else
			super.onBackPressed();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	

	/** On Share button Click listener */
	public void do_share(View v) {
		try {
			String url = CakeBookHelpers.getPrefrence(getApplicationContext()
					.getSharedPreferences("CAKE_BOOK_PREF",
							Context.MODE_PRIVATE), "CURR_ITEM");
			// Drops the first 19 characters of the stored CURR_ITEM value before building the
			// share link; a stored value shorter than that throws, and the catch below shows the
			// message as a toast.
			url = url.substring(19, url.length());
			String name = CakeBookHelpers.getPrefrence(getApplicationContext()
					.getSharedPreferences("CAKE_BOOK_PREF",
							Context.MODE_PRIVATE), "CURR_ITEM_NAME");
			String share_url = "http://recipes.example/Share.html#url=" + url
					+ "&name=" + Uri.encode(name);

			Tracker t = ((RecipeBookApplication) getApplication())
					.getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);

			// The recipe name is sent as the analytics label, so share events can be grouped by
			// recipe.
			t.send(new HitBuilders.EventBuilder().setCategory("Action Share")
					.setAction("Share").setLabel(name).build());
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, share_url);
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share Recipe"));
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), ex.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		this.menu = menu;
		getMenuInflater().inflate(R.menu.option_menu, menu);

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();

		// Assumes current activity is the searchable activity
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		// Typed text fetches suggestions; a submitted query is left to the SearchView, which
		// sends it to SearchResultActivity.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves the submit to the SearchView's default handling.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Every text change, including deletions, starts a new suggestion request.
				loadSearchData(newText);
				return true;
			}
		});

		return true;
	}

	private void loadSearchData(String query) {
		// Suggestions are fetched only from Honeycomb on, matching the SearchView used in the
		// menu.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			fetching_suggestions = true;
			url = sugg_url + query;
			new requests().execute();
		}
	}

	/**
	 * Fetches suggestions for url in the background, then turns the JSON reply into a cursor for
	 * the search view. The reply it reads looks like
	 * {"responseType":"SUCCESS","suggestion":[{"name":"..."}]}; any other responseType leaves the
	 * current suggestions in place.
	 */
	class requests extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPostExecute(String result) {
			try {
				items = new ArrayList<String>();
				JSONObject json = null;
				try {
					// An empty or non-JSON reply, such as the empty string returned after a
					// network failure, leaves json null, so nothing below runs.
					json = new JSONObject(result);
				} catch (Exception ex) {

				}
				if (json != null) {
					String response = json.getString("responseType");
					if (response.equals("SUCCESS")) {
						JSONArray suggestions = json.getJSONArray("suggestion");
						try {
							for (int i = 0; i < suggestions.length(); i++) {

								JSONObject sug = (JSONObject) suggestions
										.get(i);
								String name = sug.getString("name");
								Log.e("DBG",name);
								items.add(name);

							}
						} catch (Exception ex) {
							Log.d("exp",ex.getMessage());
							fetching_suggestions = false;
							throw ex;
						}
						// A cursor adapter needs an _id column; addRow copies the values, so the
						// one temp array can be reused for every row, for example row 0 holding
						// the first name.
						String[] columns = new String[] { "_id", "text" };
						Object[] temp = new Object[] { 0, "default" };
						MatrixCursor cursor = new MatrixCursor(columns);
						for (int i = 0; i < items.size(); i++) {
							temp[0] = i;
							temp[1] = items.get(i);
							cursor.addRow(temp);
						}
						try {
							SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
							SearchView searchView = (SearchView) menu
									.findItem(R.id.action_search).getActionView();
							searchView.setSearchableInfo(searchManager
									.getSearchableInfo(getComponentName()));
							try {
								searchView.setSuggestionsAdapter(null);
							} catch (Exception ex) {

							}
							searchView.setSuggestionsAdapter(new SearchAdapter(
									MainActivity.this, cursor, items));
							fetching_suggestions = false;
						} catch (Exception ex) {

						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				fetching_suggestions = false;
			}
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(Void... params) {
			Log.e("URL", url);
			String result = "";
			try {
				// On failure the result stays the empty string and a toast is posted to the UI
				// thread, since this method runs on a worker thread.
				result = srvice.makeServiceCall(url, 1);
			} catch (Exception ex) {
				// toasts must be shown on the UI thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "No Internet Connection",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			return result;
		}
	}

	/**
	 * Slide menu item click listener
	 * */

	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			SelectItem(position);
		}
	}

	/**
	 * Drawer positions 0 to 7 and the special value 10 for a search result pick a fragment, title
	 * or action. With no connection nothing here runs except a dialog offering the shopping list.
	 */
	public void SelectItem(int possition) {
		net = new Netconnection();
		 if (!net.hasConnection(getApplicationContext())) {
		 try{
		new AlertDialog.Builder(this)
		 .setTitle("No Internet Connection!")
		 .setMessage("Access your shopping list offline.")
		 .setPositiveButton("Okay", new
		 DialogInterface.OnClickListener() {

		 @Override
		 public void onClick(DialogInterface dialog, int which) {
		 // This offline path replaces the frame without adding to the back stack and highlights
		 // the shopping list entry at index 2 directly.
		 fragment = new ShoppingList();
		 fragment.setArguments(args);
		 FragmentManager frgManager = getSupportFragmentManager();
		 frgManager.beginTransaction().replace(R.id.content_frame,
		 fragment).commit();
		 mDrawerList.setItemChecked(2, true);
			setTitle(dataList.get(2).getItemName());
		 mDrawerLayout.closeDrawer(mDrawerListLayout);
		 }
		 }).setNegativeButton("Cancel", new
		 DialogInterface.OnClickListener() {
		
		 @Override
		 public void onClick(DialogInterface dialog, int which) {
		
		 }
		 }).setIcon(android.R.drawable.ic_dialog_alert).show();
		} catch (Exception ex) {
		
		}
		 } else {
		switch (possition) {
		case 0:

			setTitle(R.string.app_name);
			fragment = new HomePageFragment();
			break;
		case 1:
			setTitle("Favourites");
			fragment = new favourates();
			break;
		case 2:
			setTitle("Shopping List");
			fragment = new ShoppingList();
			break;
		case 3:
			setTitle("Language");
			// Language and Feedback open a dialog or another app instead of a fragment, so
			// fragment is cleared and no transaction runs.
			fragment = null;
			showLanguageChooser();

			break;
		case 4:
			setTitle("Feedback");
			fragment = null;
			this.showFeedback();
			break;
		case 5:

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=" + getBaseContext().getPackageName()));
			try {
				startActivity(i);
			} catch (ActivityNotFoundException e) {
				// no app store on this device
			}
			// After opening the store page the home fragment is shown, but the title is left as it
			// was.
			fragment = new HomePageFragment();
			break;
		case 6:
			setTitle("Other Apps");
			fragment = new OurRecipeappFragement();
			break;
		case 7:
			setTitle("Follow Us");
			fragment = new AboutFragment();
			break;
		case 10:
			fragment = new SecondPageFragment();
			args.putString("item_url", search_result);
			// The search result page has no drawer entry, so the Home entry at position 0 is
			// highlighted instead.
			possition = 0;
			break;
		default:
			break;
		}
		// Each new fragment is named on the back stack by its class name and gets the shared args
		// bundle.
		if (fragment != null) {
			// Insert the fragment by replacing any existing fragment
			fragment.setArguments(args);
			FragmentManager frgManager = getSupportFragmentManager();
			FragmentTransaction ft = frgManager.beginTransaction();
			ft.replace(R.id.content_frame, fragment);
			ft.addToBackStack(fragment.getClass().getName());
			ft.commit();

			// Highlight the selected item
			mDrawerList.setItemChecked(possition, true);

		}
		// The drawer closes after every online selection, including those that opened a dialog.
		mDrawerLayout.closeDrawer(mDrawerListLayout);
		 }
	}

	/**
	 * Lists the languages from CakeBookStatic in a dialog; only the Save button is offered, and it
	 * stores the chosen language's value, sends its name to analytics and opens the home page.
	 */
	private void showLanguageChooser() {
		LayoutInflater inflater = getLayoutInflater();
		View dialoglayout = inflater.inflate(R.layout.languages, null);
		ListView languageListView = (ListView) dialoglayout
				.findViewById(R.id.list_languages);
		dialogAdapter = new LanguagesListAdapter(this,
				CakeBookStatic.getLanguages());
		languageListView.setAdapter(dialogAdapter);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose Preferred Language");
		builder.setView(dialoglayout);
		builder.setPositiveButton("Save",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The adapter's selected index is used to look up both the stored value
						// and the display name in the same language list.
						int selected = dialogAdapter.getSelected();
						String selected_lang = CakeBookStatic.getLanguages()
								.get(selected).getValue();
						String language = CakeBookStatic.getLanguages()
								.get(selected).getName();
						Tracker t = ((RecipeBookApplication) getApplication())
								.getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);

						t.send(new HitBuilders.EventBuilder()
								.setCategory("Action Language")
								.setAction("Language").setLabel(language)
								.build());

						CakeBookHelpers.setPrefrence(sharedPreferences,
								"CAKE_BOOK_LANGUAGE", selected_lang);
						SelectItem(0);
					}
				});
		builder.show();

	}

	@Override
	public void setTitle(CharSequence title) {
		// Storing the title in mTitle lets the drawer callbacks, configuration changes and saved
		// state reapply it later.
		mTitle = title;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setTitle(mTitle);
		}
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Syncs the toggle icon with the drawer's restored open or closed state.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				this.getActionBar().setTitle(mTitle);
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// toggle nav drawer on selecting action bar app icon/title
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return false;
	}

	@Override
	protected void onStart() {
		// The client connects before the view is recorded, and in onStop viewEnd runs before
		// disconnecting, so each recorded view is closed with the same client.
		mClient.connect();
		AppIndex.AppIndexApi.view(mClient, this, APP_URI, "App Indexing API Title", WEB_URL, null);
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		AppIndex.AppIndexApi.viewEnd(mClient, this, APP_URI);
		mClient.disconnect();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}
}
