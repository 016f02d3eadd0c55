/*
 * Supplies image-only grid cells for a list of OurRecipes, loading each item's image through
 * Universal Image Loader. Placeholder drawables are shown while loading, on empty URI and on
 * failure. Cells are recycled through a Holder kept in the view tag. A static listener fades each
 * URI in only on its first completed load. The backing list can be swapped with setData.
 */
package com.misator.recipebook.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.misator.pakistani.R;
import com.misator.recipebook.model.OurRecipes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<OurRecipes> data;
	/**
	 * Static and reassigned by each constructor call, so all instances share the most recently
	 * fetched inflater.
	 */
	private static LayoutInflater inflater = null;
	ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	DisplayImageOptions options;
	DisplayImageOptions defaultOptions;

	public GridViewAdapter(Activity mContext, ArrayList<OurRecipes> data) {

		this.animateFirstListener = new AnimateFirstDisplayListener();
		// The options give one default drawable for all three non-loaded states and cache images
		// in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_default_image)
				.showImageForEmptyUri(R.drawable.ic_default_image)
				.showImageOnFail(R.drawable.ic_default_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		this.activity = mContext;
		this.data = data;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public ArrayList<OurRecipes> getData() {
		return data;
	}

	/**
	 * Only the reference changes. Callers must call notifyDataSetChanged for the grid to redraw
	 * with the new list.
	 */
	public void setData(ArrayList<OurRecipes> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public OurRecipes getItem(int position) {

		return data.get(position);
	}

	@Override
	public long getItemId(int position) {

		// All cells report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		Holder mHolder;
		final OurRecipes item = data.get(position);
		// A fresh cell is inflated only when nothing is recycled. A recycled cell keeps its Holder
		// in the tag, which is read back below.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.our_recipie_apps_adapter, null);
			mHolder = new Holder();

			mHolder.image = (ImageView) vi
					.findViewById(R.id.img_ourrecipie_sliderhome);
			vi.setTag(mHolder);
		}

		else {

			mHolder = (Holder) vi.getTag();

		}

		mHolder.position = position;

		// Each bind requests the image again. With caching enabled, repeat binds of the same URI
		// can be served without another download.
		ImageLoader.getInstance().displayImage(item.image, mHolder.image,
				options, animateFirstListener);

		return vi;
	}

	class Holder {
		private int position;
		private ImageView image;
	}

	private static class AnimateFirstDisplayListener extends
	SimpleImageLoadingListener {

		/**
		 * This set is separate from FirstListAdapter's, so the same URI can fade in once in each
		 * adapter.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
