/*
 * Holds the full detail of one recipe. It is usually created with the name, image and url carried
 * over from the list page, then filled by createObject. In the JSON, each section is an object
 * with a "name" label and a "value", and both pass through Jsoup to turn HTML into plain text. The
 * ingredients value is split into IngredientsModel rows, each stamped with this object's name, url
 * and imageFromPrv. Those three must therefore be set before createObject runs. Sections are read
 * in a fixed order, and the first missing one stops parsing, leaving every later field at its
 * default.
 */
package com.misator.recipebook.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class ThirdModelClass {
    public String image;
    public String content;
    public String serves;
    public String calories;
    public String cholesterol;
    public String carbohydrates;
    public String protein;
    public ArrayList<IngredientsModel> ingredients;
    public String directions;
    public String time;
    public String name = "";
    public String url = "";
    public String imageFromPrv;//image was not containing and got from prv page

    public ArrayList<String> dir;

    public String content_txt, serves_txt, calories_txt, cholesterol_txt,
            carbohydrates_txt, protein_txt, ingredients_txt, directions_txt, time_txt;

    /**
     * Seeds image, content, calories, directions and time with empty strings. Serves, cholesterol,
     * carbohydrates, protein and all the label fields stay null until createObject reaches them.
     */
    public ThirdModelClass(String name, String img, String url) {
        this.image = "";
        content = "";
        calories = "";
        ingredients = new ArrayList<IngredientsModel>();
        directions = "";
        time = "";
        this.imageFromPrv = img;
        this.name = name;
        this.url = url;

    }

    /**
     * Leaves imageFromPrv null, so ingredient rows built after this constructor carry a null
     * image.
     */
    public ThirdModelClass() {
        name = "";
        url = "";
        ingredients = new ArrayList<IngredientsModel>();
    }

    public void createObject(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            createObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void createObject(JSONObject jsonObject) {
        try {
            // Jsoup.parse(...).text() keeps only the visible text of the HTML fragment, so tags
            // and entities do not reach the UI.
            image = Jsoup.parse(jsonObject.getString("image")).text();

            JSONObject conOb = jsonObject.getJSONObject("content");
            content_txt = Jsoup.parse(conOb.getString("name")).text();
            content = Jsoup.parse(conOb.getString("value")).text();
            // Removes every ordinary space from the content value; for example, "Main Course"
            // becomes "MainCourse".
            content = content.replace(" ", "");

            JSONObject servOb = jsonObject.getJSONObject("serves");
            serves_txt = Jsoup.parse(servOb.getString("name")).text();
            serves = Jsoup.parse(servOb.getString("value")).text();

            JSONObject calOb = jsonObject.getJSONObject("calories");
            calories_txt = Jsoup.parse(calOb.getString("name")).text();
            calories = Jsoup.parse(calOb.getString("value")).text();

            JSONObject choOb = jsonObject.getJSONObject("cholesterol");
            cholesterol_txt = Jsoup.parse(choOb.getString("name")).text();
            cholesterol = Jsoup.parse(choOb.getString("value")).text();

            JSONObject carOb = jsonObject.getJSONObject("carbohydrates");
            carbohydrates_txt = Jsoup.parse(carOb.getString("name")).text();
            carbohydrates = Jsoup.parse(carOb.getString("value")).text();

            JSONObject proOb = jsonObject.getJSONObject("protein");
            protein_txt = Jsoup.parse(proOb.getString("name")).text();
            protein = Jsoup.parse(proOb.getString("value")).text();

            JSONObject ingOb = jsonObject.getJSONObject("ingredients");
            ingredients_txt = Jsoup.parse(ingOb.getString("name")).text();

            // The HTML is turned into text first, and that text is then split into rows. So the
            // "~" separators must survive as plain text.
            ingredients = getIngredentsList(Jsoup.parse(ingOb.getString("value")).text());

            JSONObject dirOb = jsonObject.getJSONObject("directions");
            directions_txt = Jsoup.parse(dirOb.getString("name")).text();
            directions = Jsoup.parse(dirOb.getString("value")).text();

            JSONObject timOb = jsonObject.getJSONObject("time");
            time_txt = Jsoup.parse(timOb.getString("name")).text();
            time = Jsoup.parse(timOb.getString("value")).text();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ArrayList<IngredientsModel> getIngredentsList(String value) {

        // Double spaces are deleted outright rather than shortened to one, and the text is then
        // split on "~"; "rice~1 onion" gives two rows. An empty value still yields one row with an
        // empty ingredient, because splitting "" returns a single empty string.
        String[] values = value.replace("  ", "").split("~");
        ArrayList<IngredientsModel> temp = new ArrayList<IngredientsModel>();
        IngredientsModel ing_temp;

        for (int i = 0; i < values.length; i++) {
            ing_temp = new IngredientsModel(values[i], name, url, imageFromPrv);
            temp.add(ing_temp);
        }

        return temp;
    }

}
