/*
 * Binds recipe summaries to list rows showing a name, an image loaded through Universal Image
 * Loader, an optional rating and total time, and up to three hashtag links. Each tag view carries
 * its value as its view tag, and one click listener per row opens SecondPageFragment with that
 * value as item_url, replacing content_frame and adding to the back stack. Images fade in only the
 * first time a URI finishes loading, tracked by a static list shared by all instances. The
 * typeface from setCurrTypeface is applied on each bind, so a typeface set later only reaches rows
 * bound after that.
 */
package com.misator.recipebook.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misator.pakistani.R;
import com.misator.recipebook.fragment.SecondPageFragment;
import com.misator.recipebook.model.SecondListModelclass;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SecondListAdapter extends BaseAdapter
{
	/**
	 * Static, so it is shared by every instance and reassigned by each constructor call.
	 */
	private static LayoutInflater inflater = null;
	private ImageLoader imageLoder;
	private Activity activity;
	/**
	 * Used by the tag click listener to swap in the list page for the tapped tag.
	 */
	FragmentManager frgManager;
	private ArrayList<SecondListModelclass> data;
	
	/**
	 * One listener instance is passed with every image request from this adapter.
	 */
	private ImageLoadingListener animateFirstListener;
	
	DisplayImageOptions options;
	DisplayImageOptions defaultOptions;
	private Typeface currTypeface;
	public Typeface getCurrTypeface() {
		return currTypeface;
	}
	public void setCurrTypeface(Typeface currTypeface) {
		this.currTypeface = currTypeface;
	}
	
	
	public SecondListAdapter(Activity act, FragmentManager frgManager, ArrayList<SecondListModelclass> d)
	{
		activity = act;
		this.frgManager = frgManager;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		
		animateFirstListener = new AnimateFirstDisplayListener();

		 // ic_default_image stands in while loading, for an empty URI and on failure; images are
		 // cached in memory and on disk, and EXIF orientation is applied.
		 options = new DisplayImageOptions.Builder().showImageOnLoading( R.drawable.ic_default_image )
				.showImageForEmptyUri( R.drawable.ic_default_image )
				.showImageOnFail( R.drawable.ic_default_image )
				.cacheInMemory( true )
				.cacheOnDisk( true )
				.considerExifParams( true )
				.build();
		
	}
	@Override
	public int getCount()
	{
		return data.size();
	}
	
	
	@Override
	public Object getItem( int position )
	{
		return data.get( position );
	}
	
	
	@Override
	public long getItemId( int position )
	{
		return 0;
	}
	
	
	/**
	 * A row is inflated once and then reused for other positions, so every view is rebound for
	 * each position.
	 */
	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		Holder holder;
		View vi;
		vi = convertView;
		SecondListModelclass item = data.get( position );
		
		if( convertView == null )
		{
			vi = inflater.inflate( R.layout.home_listitem, null );
			holder = new Holder();
			holder.text = (TextView) vi.findViewById( R.id.tv_homelistitem_footer );
			holder.image = (ImageView) vi.findViewById( R.id.img_homelistitem_image );
			holder.txt_rating = (TextView) vi.findViewById( R.id.tv_home_rating );
			holder.img_rating = (ImageView) vi.findViewById( R.id.img_home_rating );
			holder.txt_time = (TextView) vi.findViewById( R.id.tv_home_time );
			holder.img_time = (ImageView) vi.findViewById( R.id.img_home_time );
			holder.txt_tag1 = (TextView) vi.findViewById( R.id.tv_home_tag1 );
			holder.txt_tag2 = (TextView) vi.findViewById( R.id.tv_home_tag2 );
			holder.txt_tag3 = (TextView) vi.findViewById( R.id.tv_home_tag3 );
			
			// opens the list for the tapped tag, whose view tag holds the value
			View.OnClickListener tag_Listener = new View.OnClickListener() {
			
				@Override
				public void onClick( View v )
				{
					// Reading the tag at click time, not when the listener is made, lets one
					// listener per row serve every position the row is recycled into.
					String tag = v.getTag().toString();
					Bundle bundle = new Bundle();
					Fragment fragment = new SecondPageFragment();
					bundle.putString( "item_url", tag );
					if( fragment != null )
					{
						fragment.setArguments( bundle );
						FragmentTransaction ft = frgManager.beginTransaction();
						ft.replace( R.id.content_frame, fragment );
						// The back stack entry is named after the fragment class.
						ft.addToBackStack( fragment.getClass().getName() );
						ft.commit();
					}
					
				}
			};
			
			try
			{
				holder.txt_tag1.setOnClickListener( tag_Listener );
				holder.txt_tag2.setOnClickListener( tag_Listener );
				holder.txt_tag3.setOnClickListener( tag_Listener );
			}
			catch( Exception e )
			{
				
			}
			// The holder is tagged only once, at inflation; recycled rows get it back from the
			// tag.
			vi.setTag( holder );
		}
		else
		{
			holder = (Holder) vi.getTag();
		}
		
		// A rating of zero or below hides both the number and its icon, so unrated rows drop that
		// slot.
		if( item.rating > 0 )
		{
			holder.txt_rating.setTypeface( currTypeface );
			holder.txt_rating.setText( item.rating + "" );
			holder.txt_rating.setVisibility( View.VISIBLE );
			holder.img_rating.setVisibility( View.VISIBLE );
		}
		else
		{
			holder.txt_rating.setVisibility( View.GONE );
			holder.img_rating.setVisibility( View.GONE );
		}
		
		// Time follows the same rule: 45 is shown as "45 mins", while zero or below hides the text
		// and its icon.
		if( item.totaltime > 0 )
		{
			holder.txt_time.setTypeface( currTypeface );
			holder.txt_time.setText( item.totaltime + " mins" );
			holder.txt_time.setVisibility( View.VISIBLE );
			holder.img_time.setVisibility( View.VISIBLE );
		}
		else
		{
			holder.txt_time.setVisibility( View.GONE );
			holder.img_time.setVisibility( View.GONE );
		}
		
		// Each non-null tag is shown with a leading '#', while the view tag keeps the bare value
		// for the click listener; for example a category of Dessert shows "#Dessert" and opens the
		// list with "Dessert". A null field hides its tag view.
		if( item.all_ingredients != null )
		{
			holder.txt_tag1.setTypeface( currTypeface );
			holder.txt_tag1.setText( "#" + item.all_ingredients );
			holder.txt_tag1.setTag( "" + item.all_ingredients );
			holder.txt_tag1.setVisibility( View.VISIBLE );
			
		}
		else
		{
			holder.txt_tag1.setVisibility( View.GONE );
		}
		if( item.category != null )
		{
			holder.txt_tag2.setTypeface( currTypeface );
			holder.txt_tag2.setText( "#" + item.category );
			holder.txt_tag2.setTag( "" + item.category );
			holder.txt_tag2.setVisibility( View.VISIBLE );
		}
		else
		{
			holder.txt_tag2.setVisibility( View.GONE );
		}
		if( item.category_list != null )
		{
			holder.txt_tag3.setTypeface( currTypeface );
			holder.txt_tag3.setText( "#" + item.category_list );
			holder.txt_tag3.setTag( "" + item.category_list );
			holder.txt_tag3.setVisibility( View.VISIBLE );
		}
		else
		{
			
			holder.txt_tag3.setVisibility( View.GONE );
		}
		
		holder.position = position;
		// Names over 25 characters are shown at text size 17, others at the layout's 19.
		if( item.name.length() > 25 )
		{
			holder.text.setTextSize( 17 );
		}
		else
		{
			holder.text.setTextSize( 19 );
		}
		
		holder.text.setTypeface( currTypeface );
		holder.text.setText( item.name );
		
		// the site's placeholder image is replaced by a bundled drawable
		if( item.image.equals( "http://img.food.com/fdc/img/recipe/fdc-default.jpg" ) )
		{
			
			ImageLoader.getInstance().displayImage( "drawable://" + R.drawable.unnamed, holder.image, options, animateFirstListener );
		}
		else
		{
			ImageLoader.getInstance().displayImage( item.image, holder.image, options, animateFirstListener );
		}
		
		return vi;
	}
	
	/**
	 * Fades an image in over 500 ms the first time its URI finishes loading; later loads of the
	 * same URI, such as from cache when a row is recycled, appear without the animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener
	{
		
		/**
		 * Static and synchronized, so the record is shared by every adapter instance for the life
		 * of the process; entries are only ever added.
		 */
		static final List<String> displayedImages = Collections.synchronizedList( new LinkedList<>() );
		
		
		@Override
		public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage )
		{
			// A null bitmap is skipped, so its URI is not recorded and can still fade in on a
			// later successful load.
			if( loadedImage != null )
			{
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains( imageUri );
				if( firstDisplay )
				{
					FadeInBitmapDisplayer.animate( imageView, 500 );
					displayedImages.add( imageUri );
				}
			}
		}
	}
	
	/**
	 * Child views of one row, found once at inflation; position is rewritten on each bind.
	 */
	class Holder
	{
		
		private TextView text;
		private ImageView image;
		private int position;
		private TextView txt_rating, txt_time, txt_tag1, txt_tag2, txt_tag3;
		private ImageView img_rating, img_time;
	}
	
}
