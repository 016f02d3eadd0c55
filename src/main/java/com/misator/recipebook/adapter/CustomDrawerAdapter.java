/*
 * Turns a list of DrawerItem values into drawer rows. It inflates the layout given at construction
 * and fills each row's icon and name from the item at that position.
 */
package com.misator.recipebook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misator.pakistani.DrawerItem;
import com.misator.pakistani.R;

import java.util.List;

/**
 * Drawer rows: each item's icon beside its name.
 */
public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

	/**
	 * This layout is used for every row that isn't recycled. It must contain drawer_icon and
	 * drawer_itemName, or getView throws on the missing view.
	 */
	int layoutResID;

	public CustomDrawerAdapter(Context context, int layoutResourceID,
			List<DrawerItem> listItems) {
		super(context, layoutResourceID, listItems);
		this.layoutResID = layoutResourceID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row is reused when the list offers one. Only a fresh row is inflated, with
		// attachToRoot false so the list attaches it itself.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutResID, parent, false);
		}
		DrawerItem item = getItem(position);
		((ImageView) view.findViewById(R.id.drawer_icon)).setImageResource(item.getImgResID());
		((TextView) view.findViewById(R.id.drawer_itemName)).setText(item.getItemName());
		return view;
	}
}
