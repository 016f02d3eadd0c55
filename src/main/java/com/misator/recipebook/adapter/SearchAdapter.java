/*
 * Shows search suggestions whose text comes from a list indexed by the cursor's position, not from
 * the cursor's columns. Tapping a row sends ACTION_SEARCH with that text to SearchResultActivity,
 * the same path a submitted query takes.
 */
package com.misator.recipebook.adapter;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.misator.pakistani.R;
import com.misator.pakistani.SearchResultActivity;

import java.util.List;

/**
 * Suggestion rows for the action bar's search box; a tap searches for the row's text as
 * submitting the box does.
 */
public class SearchAdapter extends CursorAdapter {

	/**
	 * Row texts in cursor order. The list must hold at least as many entries as the cursor has
	 * rows, or the get in bindView throws.
	 */
	private List<String> items;

	public SearchAdapter(Context context, Cursor cursor, List<String> items) {
		// With false, the adapter does not requery the cursor when its data changes.
		super(context, cursor, false);
		this.items = items;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor) {
		final String text = items.get(cursor.getPosition());
		((TextView) view.findViewById(R.id.txt_search_item)).setText(text);
		// The listener is set on every bind because rows are recycled. Otherwise a reused row
		// would keep a listener that searches for another row's text.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SearchResultActivity.class);
				// Without ACTION_SEARCH, SearchResultActivity forwards nothing and only finishes.
				intent.setAction(Intent.ACTION_SEARCH);
				intent.putExtra(SearchManager.QUERY, text);
				context.startActivity(intent);
			}
		});
	}
}
