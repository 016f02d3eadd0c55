/*
 * Holds one recipe's name, url and image, read from the "name", "url" and "img" keys. The
 * constructors are package-private, so only this model package can create these objects. A missing
 * key resets all three fields to empty strings.
 */
package com.misator.recipebook.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OurRecipes {
    public String name, url, image;

    OurRecipes() {
        name = "";
        url = "";
        image = "";
    }

    OurRecipes(JSONObject jsonObject) {
        try {
            name = jsonObject.getString("name");
            url = jsonObject.getString("url");
            image = jsonObject.getString("img");
        } catch (JSONException e) {
            name = "";
            url = "";
            image = "";
            e.printStackTrace();

        }
    }
}
