/*
 * Fetches the app list from the server in a background task started when the view is created. It
 * parses the reply with OurRecipiesJson into a GridViewAdapter. A tap opens the tapped entry's url
 * with ACTION_VIEW. The adapter field is set only in onPostExecute, and the grid has no items
 * before then.
 */
package com.misator.recipebook.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.misator.pakistani.R;
import com.misator.pakistani.ServiceHandler;
import com.misator.recipebook.adapter.GridViewAdapter;
import com.misator.recipebook.model.OurRecipiesJson;

import org.json.JSONObject;

/**
 * "Other Apps": a grid of the maker's other apps from the server; a tap opens the app's page.
 */
public class OurRecipeappFragement extends Fragment {

	String url = "http://recipes.example/test/foodv3/apps.php";
	GridView grid;
	GridViewAdapter adpter;
	ServiceHandler service = new ServiceHandler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.our_recipie_apps, container, false);
		grid = (GridView) view.findViewById(R.id.grid_ourrecipie);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adpter
						.getItem(position).url)));
			}
		});
		new requests().execute();
		return view;
	}

	class requests extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			try {
				return service.makeServiceCall(url, 1);
			} catch (Exception e) {
				// A failed request becomes an empty string, which JSONObject rejects in
				// onPostExecute. So every network failure ends in the Network Error toast.
				return "";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Parsing, adapter creation and setAdapter share one try. A reply that can't be parsed
			// leaves the grid without an adapter and shows the toast instead.
			try {
				adpter = new GridViewAdapter(getActivity(),
						new OurRecipiesJson(new JSONObject(result)).list);
				grid.setAdapter(adpter);
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
