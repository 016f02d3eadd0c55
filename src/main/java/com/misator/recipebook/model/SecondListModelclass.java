/*
 * Holds one recipe summary: name, url, thumbnail, categories, an ingredient string, rating and
 * total time, with plain getters and setters. The JSON constructor reads its keys one after
 * another inside a single try block. On the first missing or wrongly typed key it stops and does
 * not reset anything. Fields read before that point keep their values, while later ones stay null
 * or 0.
 */
package com.misator.recipebook.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondListModelclass {

    public int rating, totaltime;

    public String name, url, image,category,category_list,all_ingredients;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(int totaltime) {
        this.totaltime = totaltime;
    }
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
    public String getCategory_list() {
        return category_list;
    }

    public void setCategory_list(String category_list) {
        this.category_list = category_list;
    }
    public String getAll_ingredients() {
        return all_ingredients;
    }

    public void setAll_ingredients(String all_ingredients) {
        this.all_ingredients = all_ingredients;
    }
    /**
     * Only name, url and image are set to empty strings. The category and ingredient strings stay
     * null, and rating and totaltime stay 0.
     */
    public SecondListModelclass() {
        name = "";
        url = "";
        image = "";
    }

    public SecondListModelclass(String name, String url, String image) {
        this.name = name;
        this.url = url;
        this.image = image;

    }

    /**
     * Because of the read order, a JSON object without "category" still yields a usable name, url
     * and image, but null categories and zero rating and time.
     */
    public SecondListModelclass(JSONObject jsonObject) {

        try {
            name = jsonObject.getString("name");
            url = jsonObject.getString("url");
            image = jsonObject.getString("thumb");
            // The image URL is cut at the first "&fit", so "abc.jpg&fit=200" becomes "abc.jpg". If
            // the text has no "&fit", split returns the whole string as element 0, so it is
            // unchanged.
            String temp[] = image.split("&fit");
            image = temp[0];
            category = jsonObject.getString("category");
            category_list = jsonObject.getString("category_list");
            all_ingredients = jsonObject.getString("all_ingredients");
            rating = jsonObject.getInt("rating");
            totaltime = jsonObject.getInt("totaltime");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
