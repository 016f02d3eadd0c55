/*
 * Shows the about screen, records a screen view with the app's analytics tracker, and makes six
 * social icons open web pages. Each icon stores its link as its view tag, and one shared click
 * listener reads that tag and sends a browsable VIEW intent. The same listener therefore works for
 * every icon.
 */
package com.misator.recipebook.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.misator.pakistani.R;
import com.misator.pakistani.RecipeBookApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AboutFragment extends Fragment {

	ImageView img_fb, img_insta, img_gplus, img_tumb, img_twit, img_pin;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.about_us, container, false);
		initFields(view);
		// The cast assumes the hosting activity's Application is a RecipeBookApplication, which
		// supplies the tracker.
		Tracker t = ((RecipeBookApplication) getActivity().getApplication())
				.getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);
		t.setScreenName("Other Apps Page");
		t.send(new HitBuilders.AppViewBuilder().build());
		return view;
	}

	void initFields(View view) {

		// Reads the link from whichever view was clicked, so adding an icon only needs a tag and
		// this listener.
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = v.getTag().toString();

				Intent intent = new Intent();
				// A VIEW intent with the BROWSABLE category lets a browser, or an app that handles
				// the link, open the page.
				intent.setAction("android.intent.action.VIEW");
				intent.addCategory("android.intent.category.BROWSABLE");
				intent.setData(Uri.parse(url));
				startActivity(intent);
			}
		};
		// The tag set here is the URL the shared listener opens for this icon.
		img_fb = (ImageView) view.findViewById(R.id.img_fb);
		img_fb.setTag("http://facebook.com/samplekitchen");
		img_fb.setOnClickListener(clickListener);
		img_twit = (ImageView) view.findViewById(R.id.imgTwit);
		img_twit.setTag("http://twitter.com/samplekitchen");
		img_twit.setOnClickListener(clickListener);
		img_gplus = (ImageView) view.findViewById(R.id.img_gplus);
		img_gplus.setTag("http://google.com/+samplekitchen");
		img_gplus.setOnClickListener(clickListener);
		img_tumb = (ImageView) view.findViewById(R.id.img_tumblr);
		img_tumb.setTag("http://samplekitchen.tumblr.com");
		img_tumb.setOnClickListener(clickListener);
		img_insta = (ImageView) view.findViewById(R.id.img_insta);
		img_insta.setTag("http://instagram.com/samplekitchen");
		img_insta.setOnClickListener(clickListener);
		img_pin = (ImageView) view.findViewById(R.id.img_pin);
		img_pin.setTag("http://www.pinterest.com/samplekitchen");
		img_pin.setOnClickListener(clickListener);

	}

}
