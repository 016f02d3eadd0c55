/*
 * Drives the recipe page through Driver against the local recipe server that WithServer starts,
 * and checks that the heart, an ingredient row and Share each change what is shown and what lands
 * in RecipeBookApplication.DB or a started intent. Each test reaches the page from a fresh home
 * screen, and the assertions on list positions assume the favourites and shopping lists hold no
 * rows from earlier tests.
 */
package com.misator.pakistani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recipe screen's heart, ingredient taps and share control. */
@RunWith(RobolectricTestRunner.class)
public class RecipeActionsTest extends WithServer {

	/**
	 * Reads which R.drawable id the view's current image was created from, through Robolectric's
	 * drawable shadow, so tests can tell the plain icon from the selected one.
	 */
	static int shownIcon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theHeartAddsThenRemovesTheFavourite() {
		View page = Driver.openRecipe(Driver.launchHome());
		ImageView heart = (ImageView) page.findViewById(R.id.iv_thirpage_fav);
		// Before the first tap the recipe is not a favourite, so the plain heart shows.
		assertEquals(R.drawable.ic_fav, shownIcon(heart));

		heart.performClick();
		assertEquals(R.drawable.ic_fav_red, shownIcon(heart));
		// The favourite row is keyed by the recipe's full page URL; with the list empty before,
		// row 0 is the one just added.
		assertEquals("http://cook.example/recipe/chicken-tikka-102",
				RecipeBookApplication.DB.getAllfavourates().get(0).url);

		heart.performClick();
		assertEquals(R.drawable.ic_fav, shownIcon(heart));
		assertTrue(RecipeBookApplication.DB.getAllfavourates().isEmpty());
	}

	@Test
	public void anIngredientTapAddsItToTheShoppingListAndASecondTapRemovesIt() {
		View page = Driver.openRecipe(Driver.launchHome());
		// Child 1 is the second ingredient row, which for the recipe Driver opens is "1 cup
		// yogurt".
		View yogurt = ((LinearLayout) page.findViewById(R.id.lin_thirdpage_ingredients)).getChildAt(1);
		ImageView icon = (ImageView) yogurt.findViewById(R.id.lv_thirpage_innerImage);

		yogurt.performClick();
		assertEquals(R.drawable.ic_ing_selected, shownIcon(icon));
		// The row is stored under the dish name and the full ingredient line, while its ingredents
		// field holds the short form, read at index 1 because getAllIncredents puts the dish's
		// heading row first (see RulesTest).
		assertTrue(RecipeBookApplication.DB.isIncredientsPresent("Chicken Tikka", "1 cup yogurt"));
		assertEquals("yogurt", RecipeBookApplication.DB.getAllIncredents().get(1).ingredents);

		yogurt.performClick();
		assertEquals(R.drawable.ic_ing, shownIcon(icon));
		assertFalse(RecipeBookApplication.DB.isIncredientsPresent("Chicken Tikka", "1 cup yogurt"));
	}

	@Test
	public void shareSendsALinkFromTheRecipesUrlAndName() {
		MainActivity main = Driver.launchHome();
		View page = Driver.openRecipe(main);
		Driver.findText(page, "Share").performClick();
		// Share goes through a chooser, so the send intent is the chooser's EXTRA_INTENT extra,
		// not the started intent itself.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("http://recipes.example/Share.html#url=/recipe/chicken-tikka-102&name=Chicken%20Tikka",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
