/*
 * Binds FirstListAdapter's items to slider rows that show the item's name in an optional typeface
 * and the item's image, loaded through Universal Image Loader. Rows are recycled through a Holder
 * kept in the view tag, so views are looked up only once per inflated row. One placeholder image
 * URL is swapped for a bundled drawable. A shared static listener fades an image in only the first
 * time its URI finishes loading in the process.
 */
package com.misator.recipebook.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misator.pakistani.R;
import com.misator.recipebook.model.FirstListModelClass;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FirstListAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<FirstListModelClass> data;
	/**
	 * Static, so every new adapter overwrites the inflater that all instances share.
	 */
	private static LayoutInflater inflater = null;
	private ImageLoadingListener animateFirstListener;
	/**
	 * Stays null until setCurrTypeface is called, and getView applies whatever value it holds at
	 * bind time.
	 */
	private Typeface currTypeface;

	public Typeface getCurrTypeface() {
		return currTypeface;
	}

	public void setCurrTypeface(Typeface currTypeface) {
		this.currTypeface = currTypeface;
	}

	ImageLoader imageLoader;
	DisplayImageOptions options;
	DisplayImageOptions defaultOptions;

	public FirstListAdapter(Activity mContext,
			ArrayList<FirstListModelClass> data) {

		this.activity = mContext;
		this.data = data;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.animateFirstListener = new AnimateFirstDisplayListener();
		// The same drawable covers loading, empty URI and failure, so a row never shows a stale or
		// blank image while its own URI resolves. Images are cached in memory and on disk, and
		// EXIF orientation is honoured.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_default_image)
				.showImageForEmptyUri(R.drawable.ic_default_image)
				.showImageOnFail(R.drawable.ic_default_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();

	}
	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public Object getItem(int position) {

		return data.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		Holder mHolder;
		final FirstListModelClass item = data.get(position);
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// child views are cached in a Holder. Otherwise the Holder is read back from the tag.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.slider_homepage, null);
			mHolder = new Holder();
			mHolder.text = (TextView) vi
					.findViewById(R.id.tv_frontpage_footer_sliderhome);
			mHolder.image = (ImageView) vi
					.findViewById(R.id.img_frontpage_sliderhome);
			vi.setTag(mHolder);

		}

		else {

			mHolder = (Holder) vi.getTag();

		}

		mHolder.position = position;
		final Typeface custom_font = getCurrTypeface();
		mHolder.text.setTypeface(custom_font);
		mHolder.text.setText(item.name);

		if (item.image.equals("http://img.food.com/fdc/img/recipe/fdc-default.jpg")) {
			ImageLoader.getInstance().displayImage("drawable://" + R.drawable.unnamed,
					mHolder.image, options, animateFirstListener);

		} else {

			ImageLoader.getInstance().displayImage(item.image,
					mHolder.image, options, animateFirstListener);

		}

		return vi;

	}

	class Holder {
		private int position;

		private TextView text;

		private ImageView image;

	}

	private static class AnimateFirstDisplayListener extends
	SimpleImageLoadingListener {

		/**
		 * The list is static and shared by every adapter instance. Nothing here removes entries,
		 * so it grows by one per distinct URI that completes.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {

			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// For example, the first completed load of a URI fades in over 500 ms. When a
				// recycled row later shows the same URI, it appears without the fade.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
