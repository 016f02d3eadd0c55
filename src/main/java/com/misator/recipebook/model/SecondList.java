/*
 * Builds a list of SecondListModelclass entries from JSON. A string is parsed into an object, the
 * object's "list" array is taken, and each element becomes one entry. Parse errors are printed and
 * swallowed, so the list may end up partial or empty. Repeated createObject calls append to the
 * list instead of replacing it.
 */
package com.misator.recipebook.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondList {

    public ArrayList<SecondListModelclass> list;

    public SecondList() {
        list = new ArrayList<SecondListModelclass>();
    }

    public SecondList(String jString) {
        list = new ArrayList<SecondListModelclass>();
        createObject(jString);
    }

    public SecondList(JSONObject jsonObject) {
        list = new ArrayList<SecondListModelclass>();
        createObject(jsonObject);
    }

    public SecondList(JSONArray jsonArray) {
        list = new ArrayList<SecondListModelclass>();
        createObject(jsonArray);
    }

    public void createObject(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            createObject(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void createObject(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            // Only an element that is not an object is skipped here. SecondListModelclass catches
            // its own missing-field errors, so partly filled items are still added.
            try {
                list.add(new SecondListModelclass(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void createObject(String jString) {

        try {
            JSONObject ob = new JSONObject(jString);
            createObject(ob);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
