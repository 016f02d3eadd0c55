package com.misator.pakistani;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

/**
 * The searchable activity: hands a submitted query to MainActivity as SEARCH_RESULT, which opens
 * the recipe list for it.
 */
public class SearchResultActivity extends Activity {

	public static final String SEARCH_RESULT = "SEARCH_RESULT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			Intent main = new Intent(this, MainActivity.class);
			main.putExtra(SEARCH_RESULT, intent.getStringExtra(SearchManager.QUERY));
			startActivity(main);
		}
		// Finishes in every case, searches or not, so this activity never stays on the back stack.
		finish();
	}
}
