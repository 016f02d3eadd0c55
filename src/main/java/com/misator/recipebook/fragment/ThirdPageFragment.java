/*
 * Shows one dish's details: the name and image come from the fragment arguments, and times,
 * servings, nutrition, ingredients, directions and section headings come from a background POST to
 * the description service. onCreate sets up the shared ImageLoader; onCreateView runs initFields
 * for views, arguments, fonts and the image, then initCallbacks starts the request and wires the
 * favourite toggle backed by the application database. onPostExecute parses the JSON into the
 * ThirdModelClass made in initFields, and setDataElements fills the views while the loading panel
 * is swapped for the content panel. The item url and name are also saved to shared preferences as
 * the current item.
 */
package com.misator.recipebook.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.misator.pakistani.CakeBookHelpers;
import com.misator.pakistani.R;
import com.misator.pakistani.RecipeBookApplication;
import com.misator.pakistani.ServiceHandler;
import com.misator.recipebook.adapter.DirectionsListAdapter;
import com.misator.recipebook.adapter.IngredebtsListAdapter;
import com.misator.recipebook.model.SecondListModelclass;
import com.misator.recipebook.model.ThirdModelClass;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPageFragment extends Fragment {
	public static final String ITEM_URL = "item_url";
	public static final String ITEM_IMAGE_URL = "item_image_url";
	public static final String ITEM_NAME = "item_name";

	TextView total_time;
	TextView prep_time;
	TextView cook_time;
	TextView servings;
	TextView carbohydrates;
	TextView protien;
	TextView cholestrol;
	TextView calories;
	TextView titleName;
	TextView txt_time_title, txt_ingredients_title, txt_directions_title;
	ImageView iv, imageView;

	LinearLayout layout;



	/**
	 * Static, so every instance shares these; each new fragment overwrites them in initFields, and
	 * the request and the favourite click read them.
	 */
	private static String item_url;
	private static String item_image;
	private static String item_name;
	/**
	 * Created in initFields from the arguments, then filled by createObject once the response
	 * arrives.
	 */
	private ThirdModelClass data;
	LinearLayout ingredents;
	LinearLayout directons;
	LinearLayout lin_loading, lin_content;
	DirectionsListAdapter directionAdapter;
	public IngredebtsListAdapter mListAdapter;
	ServiceHandler service;
	String url = "http://recipes.example/test/foodv3/description.php";
	private ArrayList<SecondListModelclass> favlist;
	private SmoothProgressBar Spb;
	private String lang;
	private JsonObjectRequest request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Every later displayImage call in this fragment uses these defaults, so images are cached
		// in memory and on disk.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity().getApplicationContext()).defaultDisplayImageOptions(
				defaultOptions).build();
		ImageLoader.getInstance().init(config);

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Stays null when inflation throws, and initFields is then skipped.
		View view =null;
		
		try
		{
		view= inflater.inflate(R.layout.third_page, container, false);
		}
		catch(Exception e)
		{
			
		}

		if(view!=null)
		{
			initFields(view);
		}
		// Errors from starting the request or setting up the favourite icon are caught and
		// ignored.
		try
		{initCallbacks();}catch(Exception e){}

		layout = (LinearLayout) view
				.findViewById(R.id.Layout_third_page_list_advertisement);

		// Analytics screen tracking
		Tracker t = ((RecipeBookApplication) getActivity().getApplication())
				.getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);
		t.setScreenName("Dish Details");
		t.send(new HitBuilders.AppViewBuilder().build());

		return view;

	}

	void initFields(View view) {

		service = new ServiceHandler();
		lang = CakeBookHelpers
				.getCurrLanguage(getActivity().getApplicationContext()
						.getSharedPreferences("CAKE_BOOK_PREF",
								Context.MODE_PRIVATE));

		Typeface typ = CakeBookHelpers.getTypeFace(lang, getActivity()
				.getAssets());

		ingredents = (LinearLayout) view
				.findViewById(R.id.lin_thirdpage_ingredients);
		directons = (LinearLayout) view
				.findViewById(R.id.lin_thirdpage_directions);
		lin_loading = (LinearLayout) view
				.findViewById(R.id.lin_thirdpage_loading);
		lin_content = (LinearLayout) view
				.findViewById(R.id.lin_thirdpage_content);
		iv = (ImageView) view.findViewById(R.id.iv_thirpage_fav);

		imageView = (ImageView) view.findViewById(R.id.iv_thirpage_image);

		titleName = (TextView) view.findViewById(R.id.tv_thirdpage_dishname);
		total_time = (TextView) view.findViewById(R.id.tv_thirdpage_total_time);
		prep_time = (TextView) view.findViewById(R.id.tv_thirdpage_prep_time);
		cook_time = (TextView) view.findViewById(R.id.tv_thirdpage_cook_time);
		servings = (TextView) view.findViewById(R.id.tv_thirdpage_servings);

		calories = (TextView) view.findViewById(R.id.tv_thirdpage_calories);
		carbohydrates = (TextView) view.findViewById(R.id.tv_thirdpage_carbo);
		cholestrol = (TextView) view
				.findViewById(R.id.tv_thirdpage_cholestrol);
		protien = (TextView) view.findViewById(R.id.tv_thirdpage_protien);

		Bundle b = getArguments();

		item_url = b.getString(ITEM_URL);
		item_image = b.getString(ITEM_IMAGE_URL);
		item_name = b.getString(ITEM_NAME);
		
		// Stores the item url and name under CURR_ITEM and CURR_ITEM_NAME in CAKE_BOOK_PREF.
		CakeBookHelpers.setPrefrence(getActivity().getApplicationContext()
				.getSharedPreferences("CAKE_BOOK_PREF", Context.MODE_PRIVATE),
				"CURR_ITEM", item_url);
		CakeBookHelpers.setPrefrence(getActivity().getApplicationContext()
				.getSharedPreferences("CAKE_BOOK_PREF", Context.MODE_PRIVATE),
				"CURR_ITEM_NAME", item_name);

		data = new ThirdModelClass(item_name, item_image, item_url);

		Typeface tf, prime;
		
		// English uses the bundled Noto Sans for both the title and the headings; other languages
		// use the helper's typeface for both.
		if(lang.equals("en"))
		{
			 tf = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/NotoSans-Regular.ttf");

			 prime = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/NotoSans-Regular.ttf");
		}

		else
		{
			tf=typ;
			prime=typ;
		}
		
	// Heading lookups and font setting are wrapped, so a failure here does not stop the image and
	// title from being set.
	try
	{
		titleName.setTypeface(tf);

		txt_time_title = (TextView) view
				.findViewById(R.id.tv_thirdpage_time_heading);
		txt_ingredients_title = (TextView) view
				.findViewById(R.id.tv_thirdpage_ingredients_heading);
		txt_directions_title = (TextView) view
				.findViewById(R.id.tv_thirdpage_directions_heading);

		txt_time_title.setTypeface(prime);
		txt_ingredients_title.setTypeface(prime);
		txt_directions_title.setTypeface(prime);
	}catch(Exception e){}
		

		// the site's placeholder image is replaced by a bundled drawable
		if (item_image
				.equals("http://img.food.com/fdc/img/recipe/fdc-default.jpg")) {
			 ImageLoader.getInstance().displayImage("drawable://" + R.drawable.unnamed,imageView);

		} else {
			ImageLoader.getInstance().displayImage(
					item_image,
					imageView);

		}

		titleName.setText(item_name);
		
		
			}

	void setDataElements() {
		// Time is "~"-separated into total, prep and cook, e.g. "1 hr~20 min~40 min" gives three
		// parts.
		String[] times = data.time.split("\\~");

		// With only two parts, total and prep are set, and the missing third index throws and is
		// caught, leaving cook time unchanged.
		try {
			total_time.setText(times[0]);
			prep_time.setText(times[1]);
			cook_time.setText(times[2]);

		} catch (Exception e) {
		}

		servings.setText(data.serves_txt + "- " + data.serves);

		try {
			calories.setText("Calories \n" + data.calories);
			cholestrol.setText("Cholestrol \n" + data.cholesterol);
			carbohydrates.setText("Carbohydrates \n" + data.carbohydrates);
			protien.setText("Protien \n" + data.protein);
		} catch (Exception e) {
		}

		try {
			// The ingredients container layout is handed to the adapter along with the parsed
			// ingredients.
			mListAdapter = new IngredebtsListAdapter(getActivity(),
					ingredents, data.ingredients);
		} catch (Exception e) {
		}

		// Directions are split at every period into steps, e.g. "Boil water. Add rice." gives
		// "Boil water" and " Add rice"; trailing empty parts are dropped by split.
		String[] array = data.directions.split("\\.");

		try {
			directionAdapter = new DirectionsListAdapter(getActivity(),
					directons, array);
		} catch (Exception e) {
		}
		try {
			txt_time_title.setText(data.time_txt + " & " + data.serves_txt);
			txt_ingredients_title.setText(data.ingredients_txt);
			txt_directions_title.setText(data.directions_txt);
		} catch (Exception e) {
		}

	}

	void initCallbacks() {

		// The request runs in the background, so the favourite icon below is set before the
		// details arrive.
		new request().execute();

		try {
			// Favourite state is keyed by the dish name alone.
			if (RecipeBookApplication.DB.isdatapresent(item_name )) {
				iv.setImageDrawable(getActivity().getResources().getDrawable(
						R.drawable.ic_fav_red));
			} else {
				iv.setImageDrawable(getActivity().getResources().getDrawable(
						R.drawable.ic_fav));
			}
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Toggles the favourite: an existing entry is deleted and the plain icon
					// shown; otherwise an analytics event is sent, name, image and url are stored,
					// and the red icon and a toast are shown.
					if (RecipeBookApplication.DB.isdatapresent(item_name )) {
						RecipeBookApplication.DB.deletefav(item_name );

						iv.setImageDrawable(getActivity().getResources()
								.getDrawable(R.drawable.ic_fav));
					} else {
						Tracker t = ((RecipeBookApplication) getActivity()
								.getApplication())
								.getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);
						t.send(new HitBuilders.EventBuilder()
								.setCategory("Action Favourite")
								.setAction("Favourite").setLabel(item_name )
								.build());
						RecipeBookApplication.DB.insertfav(item_name , item_image,
								item_url);
						iv.setImageDrawable(getActivity().getResources()
								.getDrawable(R.drawable.ic_fav_red));
						Toast.makeText(getActivity(), "Added as Favourite",
								Toast.LENGTH_LONG).show();
					}
				}
			});
		} catch (Exception e) {
		}

	}

	public class request extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... arg0) {
			// Returned empty on any failure, so new JSONObject("") throws in onPostExecute and the
			// loading panel stays visible.
			String n="";
			try
			{
			List<NameValuePair> Params = new ArrayList<NameValuePair>(2);
			Params.add(new BasicNameValuePair("url", item_url));
			// Unlike the list request, "ln" is left out for English.
			if(!lang.equals("en"))
			{
				Params.add(new BasicNameValuePair("ln", lang));
			}
			try{
			 n = service.makeServiceCall(url, 1, Params);
			}catch(Exception e)
			{
			CakeBookHelpers.showToastFromBackground(getActivity(), "No Internet Connection");
			}}catch(Exception e){}

			return n;

		}

		@Override
		protected void onPostExecute(String result) {

			if (result != null) {

				JSONObject maindata;
				try {
					maindata = new JSONObject(result);

					// The panels switch only after the response parses as JSON.
					lin_loading.setVisibility(View.GONE);
					lin_content.setVisibility(View.VISIBLE);

					data.createObject(maindata);
					setDataElements();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			super.onPostExecute(result);
		}
	}

	@Override
	public void onDestroyView() {
		// Shows the activity's action bar again when this detail view is torn down.
		getActivity().getActionBar().show();
		super.onDestroyView();
	}

}
