/*
 * Checks database and helper rules directly, with no screen and no server: the shopping list's
 * purchase flag and how a repeated insert replaces a row, how getAllIncredents groups rows under
 * dish headings, how IngredientsModel shortens an ingredient line, and how CakeBookStatic maps a
 * language code to a list position. It uses the shared RecipeBookApplication.DB, so exact counts
 * hold only when the database starts the test empty.
 */
package com.misator.pakistani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.misator.recipebook.database.RecipebookDB;
import com.misator.recipebook.model.IngredientsModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the shopping list and the language chooser. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void purchaseTogglesBothWaysAndReinsertingReplacesTheRowUnbought() {
		RecipebookDB db = RecipeBookApplication.DB;
		// Arguments run ingredient line, dish name, dish URL, short name, then a last value; the
		// lookups below take dish first and line second.
		db.insertIncredents("2 onions", "Nihari", "u", "onions", "i");
		db.toggleIncridentsPurchase("Nihari", "2 onions");
		assertTrue(db.isIncredientsPurchased("Nihari", "2 onions"));
		db.toggleIncridentsPurchase("Nihari", "2 onions");
		assertFalse(db.isIncredientsPurchased("Nihari", "2 onions"));

		// Marking the row bought and then inserting the same dish and line again leaves it
		// unbought, so the insert replaces the row instead of keeping its flag.
		db.toggleIncridentsPurchase("Nihari", "2 onions");
		db.insertIncredents("2 onions", "Nihari", "u", "onions", "i");
		assertFalse(db.isIncredientsPurchased("Nihari", "2 onions"));
		// Two rows are one Nihari heading row plus the single ingredient row, with no duplicate
		// from the second insert.
		assertEquals(2, db.getAllIncredents().size());
	}

	@Test
	public void allIngredientsComeGroupedUnderOneHeadingPerDish() {
		RecipebookDB db = RecipeBookApplication.DB;
		db.insertIncredents("1 lemon", "Tikka", "u1", "lemon", "i1");
		db.insertIncredents("1 cup rice", "Kheer", "u2", "rice", "i2");
		db.insertIncredents("8 thighs", "Tikka", "u1", "thighs", "i1");
		ArrayList<IngredientsModel> all = db.getAllIncredents();
		StringBuilder grouped = new StringBuilder();
		String heading = null;
		for (IngredientsModel row : all) {
			// Type 0 marks a dish heading; every row after it until the next heading must belong
			// to that dish.
			if (row.type == 0) {
				heading = row.dish_name;
				grouped.append('|').append(heading).append(':').append(row.dish_url);
			} else {
				assertEquals(heading, row.dish_name);
				grouped.append(' ').append(row.ing_name);
			}
		}
		String tikka = "|Tikka:u1 1 lemon 8 thighs", kheer = "|Kheer:u2 1 cup rice";
		// Lemon and thighs, inserted apart, still come together under one Tikka heading in
		// insertion order; the order of the two dishes is not fixed, so either is accepted.
		assertTrue(grouped.toString(), grouped.toString().equals(tikka + kheer)
				|| grouped.toString().equals(kheer + tikka));
	}

	@Test
	public void ingredientsShortFormDropsAmountsBracketsAndListedWords() {
		// Worked cases: "2 cups", the word "fresh" and "(warm)" go, leaving "milk"; the range
		// "1-2" goes but capitalised "Fresh" stays; "1/2 teaspoon" goes.
		assertEquals("milk", new IngredientsModel("2 cups fresh milk (warm)", "", "", "").getIngredents());
		assertEquals("Fresh ginger", new IngredientsModel("1-2 Fresh ginger", "", "", "").getIngredents());
		assertEquals("red chilli powder",
				new IngredientsModel("1/2 teaspoon red chilli powder", "", "", "").getIngredents());
	}

	@Test
	public void languagePositionIsTheListIndexOrOneWhenUnknown() {
		// Codes in the list give their index, such as 9 for gu and 25 for lv; a code not in it,
		// such as zh-cn, and null both give 1, not -1 or 0.
		assertEquals(0, CakeBookStatic.getLangPosition("en"));
		assertEquals(9, CakeBookStatic.getLangPosition("gu"));
		assertEquals(25, CakeBookStatic.getLangPosition("lv"));
		assertEquals(1, CakeBookStatic.getLangPosition("zh-cn"));
		assertEquals(1, CakeBookStatic.getLangPosition(null));
	}
}
