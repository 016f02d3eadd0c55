/*
 * Builds a list of FirstListModelClass entries from JSON. A string is parsed into an object, the
 * object's "tiles" array is taken, and each element of that array becomes one entry. Every parse
 * error is printed and swallowed, so a failure leaves the list partly filled or empty and never
 * throws. Calling any createObject again appends to the existing list rather than replacing it.
 */
package com.misator.recipebook.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstList {

    public ArrayList<FirstListModelClass> list;

    public FirstList() {
        list = new ArrayList<FirstListModelClass>();
    }

    public FirstList(String jString) {
        list = new ArrayList<FirstListModelClass>();
        createObject(jString);
    }

    public FirstList(JSONObject jsonObject) {
        list = new ArrayList<FirstListModelClass>();
        createObject(jsonObject);
    }

    public FirstList(JSONArray jsonArray) {
        list = new ArrayList<FirstListModelClass>();
        createObject(jsonArray);
    }

    public void createObject(JSONObject jsonObject) {
        try {
            // If the "tiles" key is missing or is not an array, nothing is added and the list
            // stays empty.
            JSONArray jsonArray = jsonObject.getJSONArray("tiles");
            createObject(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void createObject(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element gets its own try block, so one element that is not an object is skipped
            // without losing the rest. Missing fields inside an element are handled by
            // FirstListModelClass itself, so such elements are still added.
            try {
                list.add(new FirstListModelClass(jsonArray.getJSONObject(i)));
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
