/*
 * Builds every row up front, one inflated description view per string, and appends them in array
 * order to the LinearLayout passed in, instead of serving views to a list widget.
 */
package com.misator.recipebook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misator.pakistani.R;

public class DirectionsListAdapter {
	public String[] data;
	private Activity mContext;

	public DirectionsListAdapter(Activity mContext,LinearLayout view, String[] data) {

		this.data = data;
		this.mContext = mContext;
		// All rows are inflated in the constructor, so a long array costs one inflation per entry
		// at once.
		for (int i = 0; i < data.length; i++) {
			view.addView(getView(i));
		}
	}

	public String getData(int position) {
		return data[position];
	}

	public View getView(int position) {
		View v = null;
		// Any exception while inflating or binding is swallowed, and the method returns whatever v
		// held at that point.
		try {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.listview_thirdpage_description, null);
			TextView mTVItem = (TextView) v
					.findViewById(R.id.tv_thirpage_description_Details);
			mTVItem.setText(getData(position));
		} catch (Exception e) {
		}
		return v;
	}
}
