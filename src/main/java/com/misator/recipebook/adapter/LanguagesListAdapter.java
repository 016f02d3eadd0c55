/*
 * Lists languages as NameValuePairs, showing the name and using the value as the language code.
 * The selected index starts at the position that CakeBookStatic maps the stored current language
 * to. It changes when a radio button is checked or a row is tapped. notifyDataSetChanged then
 * redraws the list so the selected row is checked. Callers read the choice through getSelected.
 */
package com.misator.recipebook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TextView;

import com.misator.pakistani.CakeBookHelpers;
import com.misator.pakistani.CakeBookStatic;
import com.misator.pakistani.R;

import java.util.List;

import org.apache.http.NameValuePair;

public class LanguagesListAdapter extends BaseAdapter implements
		OnClickListener {

	List<NameValuePair> languagesList;
	private Activity activity;

	private LayoutInflater inflater = null;

	int selected;

	public LanguagesListAdapter(Activity a, List<NameValuePair> langauges) {

		this.activity = a;
		this.languagesList = langauges;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		SharedPreferences prefrence = activity.getSharedPreferences(
				"CAKE_BOOK_PREF", Context.MODE_PRIVATE);
		String curr_lang = CakeBookHelpers.getCurrLanguage(prefrence);
		// The selected index comes from the code-to-position mapping, not from the list, so the
		// list order must match that mapping.
		selected = CakeBookStatic.getLangPosition(curr_lang);

	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	@Override
	public int getCount() {
		return languagesList.size();
	}

	@Override
	public Object getItem(int position) {
		return languagesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is ignored, so each radio starts
		// unchecked and only the selected row gets checked below.
		View view = inflater.inflate(R.layout.language_listitem, null);

		TextView txt_language = (TextView) view
				.findViewById(R.id.txt_language);

		final RadioButton radio_language = (RadioButton) view
				.findViewById(R.id.radio_language);
		SharedPreferences prefrence = activity.getSharedPreferences(
				"CAKE_BOOK_PREF", Context.MODE_PRIVATE);
		String curr_lang = CakeBookHelpers.getCurrLanguage(prefrence);
		NameValuePair lang = languagesList.get(position);

		Typeface custom_font = Typeface.createFromAsset(activity.getAssets(),
				"fonts/Roboto-Regular.ttf");

		// The typeface is picked per language code by CakeBookHelpers.
		custom_font = CakeBookHelpers.getTypeFace(lang.getValue(),
				activity.getAssets());

		txt_language.setTypeface(custom_font);

		txt_language.setText(lang.getName());
		txt_language.setTag(lang.getValue());
		// The radio button carries the language code so its listener can map it back to a
		// position.
		radio_language.setTag(lang.getValue());
		radio_language.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton btn, boolean isChecked) {

				String lang_code = btn.getTag().toString();
				// The position comes from the code, not from this row's index, so it matches the
				// list only when the list follows CakeBookStatic's ordering.
				selected = CakeBookStatic.getLangPosition(lang_code);
				notifyDataSetChanged();
			}
		});

		// For example, with selected at 2, only the third row's radio is checked after a redraw.
		if (selected == position) {
			radio_language.setChecked(true);
		}

		view.setOnClickListener(this);
		// The row's tag holds its radio button so onClick can check it.
		view.setTag(radio_language);

		return view;
	}

	/**
	 * Tapping anywhere on a row checks its radio, which runs the checked listener that updates
	 * selected. The list is then redrawn.
	 */
	@Override
	public void onClick(View v) {
		((RadioButton) v.getTag()).setChecked(true);
		notifyDataSetChanged();

	}
}
