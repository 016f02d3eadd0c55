/*
 * Builds one row per ingredient into a LinearLayout at construction. Each row shows the ingredient
 * name and a selected or plain icon, depending on whether the app-wide DB already holds that dish
 * and ingredient pair. Each row's tag carries its IngredientsModel, so the single click handler
 * knows which ingredient was tapped. A tap toggles the pair in the DB, swaps the icon and shows a
 * toast when an ingredient is added.
 */
package com.misator.recipebook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.misator.pakistani.R;
import com.misator.pakistani.RecipeBookApplication;
import com.misator.recipebook.model.IngredientsModel;

import java.util.ArrayList;

public class IngredebtsListAdapter implements OnClickListener {
	public ArrayList<IngredientsModel> data;
	private Activity mContext;

	public IngredebtsListAdapter(Activity mContext, LinearLayout view,
			ArrayList<IngredientsModel> data) {

		this.data = data;
		this.mContext = mContext;
		for (int i = 0; i < data.size(); i++) {
			view.addView(getView(i));
		}
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public View getView(int position) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.listview_thirdpage_innercontent,
				null);
		TextView mTVItem = (TextView) v
				.findViewById(R.id.tv_thirpage_IngredentsdData);
		ImageView mImage = (ImageView) v
				.findViewById(R.id.lv_thirpage_innerImage);
		mTVItem.setText(data.get(position).ing_name);
		// Runs one DB lookup per row while building, so the initial icon reflects stored state.
		if (RecipeBookApplication.DB.isIncredientsPresent(
				data.get(position).dish_name, data.get(position).ing_name)) {
			mImage.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_ing_selected));
		} else {
			mImage.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_ing));

		}
		// The click handler depends on this tag to recover the model.
		v.setTag(data.get(position));
		v.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		ImageView mImage = (ImageView) v
				.findViewById(R.id.lv_thirpage_innerImage);
		IngredientsModel item = (IngredientsModel) v.getTag();
		// The DB is queried again rather than reading the icon, so the toggle follows stored state
		// even if the icon is out of date.
		if (RecipeBookApplication.DB.isIncredientsPresent(item.dish_name,
				item.ing_name)) {
			mImage.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_ing));
			RecipeBookApplication.DB.deleteIncredents(item.dish_name,
					item.ing_name);
		} else {
			mImage.setImageDrawable(mContext.getResources().getDrawable(
					R.drawable.ic_ing_selected));
			// Ingredient name comes first and dish name second here, unlike the lookup and delete
			// calls, which take the dish first.
			RecipeBookApplication.DB.insertIncredents(item.ing_name,
					item.dish_name, item.dish_url, item.getIngredents(),
					item.image);
			Toast.makeText(
					mContext,
					item.getIngredents() + " " + "Added to shopping list",
					Toast.LENGTH_SHORT).show();
		}
	}
}
