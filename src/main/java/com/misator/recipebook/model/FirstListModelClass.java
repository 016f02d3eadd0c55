/*
 * Holds one tile's name, url and thumbnail image, read from the "name", "url" and "thumb" keys. If
 * any key is missing, all three fields are reset to empty strings, so a partially read entry never
 * keeps mixed values.
 */
package com.misator.recipebook.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstListModelClass {
    public String name = "";
    public String url = "";
    public String image = "";

    public FirstListModelClass() {

    }

    public FirstListModelClass(JSONObject jsonObject) {

        try {
            name = jsonObject.getString("name");
            url = jsonObject.getString("url");
            image = jsonObject.getString("thumb");
        } catch (JSONException e) {
            name = "";
            url = "";
            image = "";

            e.printStackTrace();
        }

    }

}
