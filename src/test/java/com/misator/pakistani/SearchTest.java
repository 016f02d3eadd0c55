/*
 * Types into the home screen's action-bar search box, then follows a picked suggestion through
 * SearchResultActivity back into a MainActivity showing that recipe list, all against the local
 * recipe server. The menu and the suggestions adapter appear only some time after launch and
 * typing, so type() waits for each before a test reads it.
 */
package com.misator.pakistani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import com.misator.recipebook.fragment.SecondPageFragment;
import com.misator.recipebook.model.SecondListModelclass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithServer {

	private static SearchView type(MainActivity main, String text) {
		Driver.await(() -> main.menu != null);
		SearchView box = (SearchView) main.menu.findItem(R.id.action_search).getActionView();
		box.setQuery(text, false);
		Driver.await(() -> box.getSuggestionsAdapter() != null);
		return box;
	}

	@Test
	public void typedTextSuggestsAndAPickedSuggestionOpensItsRecipeList() {
		MainActivity main = Driver.launchHome();
		CursorAdapter suggestions = type(main, "biry").getSuggestionsAdapter();
		// "biry" matches only the Sindhi Biryani name, so exactly one suggestion shows.
		assertEquals(1, suggestions.getCount());

		suggestions.getView(0, null, null).performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		// The captured search intent is handed to a freshly built SearchResultActivity, which in
		// turn starts MainActivity with the picked text under SEARCH_RESULT.
		SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, search)
				.setup().get();
		Intent opened = shadowOf(result).getNextStartedActivity();
		assertEquals("Sindhi Biryani", opened.getStringExtra(SearchResultActivity.SEARCH_RESULT));

		MainActivity found = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
		ListView list = (ListView) Driver.awaitFront(found, SecondPageFragment.class).getView()
				.findViewById(R.id.lv_homepage);
		// The list fills only after the search answer comes back, so the test waits until it holds
		// its one row.
		Driver.await(() -> list.getAdapter().getCount() == 1);
		assertEquals("Sindhi Biryani", ((SecondListModelclass) list.getAdapter().getItem(0)).name);
	}

	@Test
	public void textWithNoSuggestionGivesAnEmptyList() {
		MainActivity main = Driver.launchHome();
		// Text with no match still yields an adapter, just an empty one.
		assertEquals(0, type(main, "pizza").getSuggestionsAdapter().getCount());
	}
}
