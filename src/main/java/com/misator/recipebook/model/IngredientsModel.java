/*
 * Holds one ingredient line together with the dish it belongs to. The type field is meant to take
 * SECTION or ITEM; since neither constructor sets it, it starts as 0, which equals SECTION.
 * getIngredents reduces the raw line to a bare ingredient name.
 */
package com.misator.recipebook.model;

import java.util.Arrays;

public class IngredientsModel {
    public String dish_name, dish_url, ing_name, ingredents, image;
    public int type;
    public static final int SECTION = 0;
    public static final int ITEM = 1;
    public boolean isPurchased;

    public IngredientsModel(String ing_name, String dish_name, String url, String img) {
        this.dish_name = dish_name;
        this.dish_url = url;
        this.ing_name = ing_name;
        this.image = img;
    }

    /**
     * Leaves image null, unlike the four-argument constructor, which copies whatever it is given.
     */
    public IngredientsModel() {
        this.dish_name = "";
        this.dish_url = "";
        this.ing_name = "";
        ingredents = "";
    }

    /**
     * Take "2 cups chopped onion (about 1 large)". Digits are removed, the text is cut before the
     * first "(", and the rest is split on spaces. That gives "", "cups", "chopped", "onion". Stop
     * words become empty, leaving "onion" after the join, bracket removal and trim. Matching is
     * exact and case-sensitive, so "Chopped" survives where "chopped" does not. The final replace
     * makes a single pass, so a run of blanks only shrinks and can keep a double space.
     */
    public String getIngredents() {
        String[] stopWords = new String[]{"/", ",", ".", "teaspoon", "teaspoons", "tablespoon", "tablespoons", "packet", "packets", "warm", "cup", "cups", "fresh", "large", "Rinsed", "Cut", "Lengthwise", "in", "half", "centre", "and", "chopped", "coarsely", "ounces", "package", "Roasted", "Dressing", "or", "wedges", "slice", "slices", "shredded", "Beaten", "well", "small", "unsalted","butter"};

        String[] array = ing_name.replaceAll("[0-9]", "").replaceAll("/", "").replaceAll("-", "").split("\\(")[0].split(" ");
        for (int j = 0; j < stopWords.length; j++) {
            for (int i = 0; i < array.length; i++) {

                if (stopWords[j].equals(array[i])) {
                    array[i] = "";
                }

            }
        }
        return Arrays.toString(array).replace(",", "").replace("[", "")
                .replace("]", "").trim().replace("  ", " ");
    }
}
