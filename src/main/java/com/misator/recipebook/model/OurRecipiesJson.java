/*
 * Reads the "list" array of a JSON object into OurRecipes entries. Any element whose "name" is
 * exactly "recipe" is left out. The list is created where it is declared, so both constructors
 * start empty, and each createObject call appends.
 */
package com.misator.recipebook.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OurRecipiesJson {

	public ArrayList<OurRecipes> list = new ArrayList<OurRecipes>();

	public OurRecipiesJson() {
	}

	public OurRecipiesJson(JSONObject jason) {
		createObject(jason);
	}


	public void createObject(JSONArray jsonArray) {
		for (int i = 0; i < jsonArray.length(); i++) {
			try {

				// An element without a "name" key throws here. The catch below skips that element
				// and carries on with the rest.
				if (!jsonArray.getJSONObject(i).getString("name")
						.equals("recipe")) {

					list.add(new OurRecipes(jsonArray.getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}
	public void createObject(JSONObject jason) {
		try {
			createObject(jason.getJSONArray("list"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
