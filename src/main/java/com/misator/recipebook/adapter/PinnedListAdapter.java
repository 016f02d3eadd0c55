/*
 * Binds a flat list of IngredientsModel entries to a pinned-section shopping list, drawing each
 * entry as either a heading row or an ingredient row inside one shared layout. Ingredient rows
 * read their purchased state from RecipeBookApplication.DB on every bind: purchased rows show
 * ic_incnotclick with struck-through text, and others show ic_ing_selected without it. Each row's
 * Holder is stored as the view tag and records the position it was last bound to, which onClick
 * and onLongClick use to find the entry again. A tap on a heading opens that dish in
 * ThirdPageFragment, a tap on an unpurchased ingredient marks it purchased, a tap on a purchased
 * one asks to delete it, and a long press asks to toggle the state.
 */
package com.misator.recipebook.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misator.pakistani.R;
import com.misator.pakistani.RecipeBookApplication;
import com.misator.recipebook.fragment.ShoppingList;
import com.misator.recipebook.fragment.ThirdPageFragment;
import com.misator.recipebook.model.IngredientsModel;
import com.hb.views.PinnedSectionListView;

import java.util.ArrayList;

/**
 * Adapter for the shopping list. Each IngredientsModel of type SECTION is a dish heading, which
 * stays pinned at the top while its rows scroll; type ITEM is an ingredient row. The adapter itself
 * handles clicks and long clicks on every row.
 */
public class PinnedListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter,View.OnClickListener, View.OnLongClickListener{
    /**
     * Owning ShoppingList fragment; its host activity supplies the inflater, the font assets and
     * the dialog context, and its fragment manager hosts the dish page.
     */
    ShoppingList activity;
    /**
     * Rows in display order; after a delete the whole list is replaced by the database's full
     * list, so positions always refer to whichever list is current.
     */
    ArrayList<IngredientsModel> Data= new ArrayList<IngredientsModel>();
    /**
     * Static, so it is shared by every instance and reassigned by each constructor call.
     */
    private static LayoutInflater inflater = null;
    private static final int[] COLORS = new int[] { R.color.green_light, R.color.orange_light, R.color.blue_light, R.color.red_light };
    public PinnedListAdapter(ShoppingList a, ArrayList<IngredientsModel> data)
    {
        this.Data = data;
        activity = a;
        inflater = (LayoutInflater) activity.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
    }
    @Override
    public int getCount() {
        return Data.size();
    }

    @Override
    public Object getItem(int position) {
        return Data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Cached child views of one row plus the position last bound to it; both the heading and the
     * content blocks exist in every row, and getView toggles which one is visible.
     */
    class Holder {
        LinearLayout lin_content;
        LinearLayout lin_heading;
        TextView text_heading;
        TextView text_content;
        ImageView imgicon;
        int position;
        
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	Holder holder;
        if(convertView == null){
        	
            // Every row inflates the same layout whatever its type, so a recycled view can switch
            // between heading and ingredient just by visibility.
            convertView = inflater.inflate(R.layout.list_item_incredients, null);
            holder = new Holder();
            holder.lin_content = (LinearLayout) convertView.findViewById(R.id.lin_list_item_content);
            holder.lin_heading = (LinearLayout) convertView.findViewById(R.id.lin_list_item_headding);
            holder.text_heading = (TextView)convertView.findViewById(R.id.tv_list_item_headding);
            // The font is loaded from assets each time a new row is inflated, and only the heading
            // text uses it.
            Typeface custom_font = Typeface.createFromAsset(activity.getActivity().getAssets(),  "fonts/HelveticaNeue_Lt.ttf");
            holder.text_heading.setTypeface(custom_font);
            holder.text_content = (TextView)convertView.findViewById(R.id.tv_list_item); 
            holder.imgicon= (ImageView) convertView.findViewById( R.id.img_list_item );
            
        }
        else
        	holder  = (Holder)convertView.getTag();
        
    	// Rebound on every call, since a recycled view may last have shown another position; the
    	// click handlers index Data with this value.
    	holder.position = position;
    	if(Data.get(position).type == IngredientsModel.SECTION){
    		holder.lin_content.setVisibility(View.GONE);
    		holder.lin_heading.setVisibility(View.VISIBLE);
    		holder.text_heading.setText(Data.get(position).dish_name);
    	}
    	else{
    		// Purchase state is looked up in the database by dish name and ingredient name on each
    		// bind rather than kept in the model.
    		if(RecipeBookApplication.DB.isIncredientsPurchased(Data.get(position).dish_name,Data.get(position).ing_name)){
    			holder.imgicon.setImageDrawable(activity.getResources().getDrawable( R.drawable.ic_incnotclick ));
    			// OR-ing in the flag turns strike-through on; the other branch clears it with
    			// AND-NOT, which a recycled row needs so strike-through does not carry over from a
    			// purchased item.
    			holder.text_content.setPaintFlags(holder.text_content.getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);
    		}
    		else{
    			holder.imgicon.setImageDrawable(activity.getResources().getDrawable( R.drawable.ic_ing_selected ));
    			holder.text_content.setPaintFlags(holder.text_content.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
    		}
    		holder.lin_heading.setVisibility(View.GONE);
    		holder.lin_content.setVisibility(View.VISIBLE);
    		holder.text_content.setText(Data.get(position).ingredents);
    		
    	}
    	 
    	   	
    	// Listeners and tag are set on every bind; the tag has to be set here because a freshly
    	// inflated row's holder is not attached anywhere else.
    	convertView.setOnClickListener( this );
		convertView.setOnLongClickListener( this );
		convertView.setTag(holder);
        return convertView;
    }
    
    
	@Override
	public int getViewTypeCount() {
		// getItemViewType passes the model's type through unchanged, and ListView expects every
		// view type to be below this count, so the type constants have to fall in 0..1.
		return 2;
	}
    
	@Override
	public int getItemViewType(int position) {
		int type;
			try{
				type = Data.get(position).type;
			}
			catch(IndexOutOfBoundsException e){
				// fall back to the previous row's type when the position is past the end
				type = Data.get(position-1).type;
			}
		return type;
	}
	/**
	 * Only headings (SECTION) are pinned.
	 */
	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == IngredientsModel.SECTION ;
	}

	@Override
	public void onClick(View v) {
		// The holder comes from the view tag set in getView, and its position indexes Data as it
		// was last bound.
		Holder holder =(Holder)v.getTag();
		if(Data.get(holder.position).type == IngredientsModel.SECTION ){
			Bundle bundle = new Bundle();
			Fragment fragment = new ThirdPageFragment();
			IngredientsModel s = Data.get(holder.position);
			bundle.putString("item_url",s.dish_url);
			bundle.putString("item_image_url", s.image);
			bundle.putString("item_name", s.dish_name);
			fragment.setArguments(bundle);
			FragmentManager frgManager = activity.getFragmentManager();
			// The dish page is added over content_frame rather than replacing it, and goes on the
			// back stack so Back returns to the shopping list.
			frgManager.beginTransaction()
			.setCustomAnimations( R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right )
			.add(R.id.content_frame, fragment)
			.addToBackStack(null)
			.commit();
			
		}else{
			// A tap on a purchased ingredient does not toggle it back; instead it offers to delete
			// it, and only a long press can clear the purchase.
			if(RecipeBookApplication.DB.isIncredientsPurchased(Data.get(holder.position).dish_name,Data.get(holder.position).ing_name)){
				
				AlertDialog.Builder b = new AlertDialog.Builder(activity.getActivity());
				b.setIcon(android.R.drawable.ic_dialog_alert);
				b.setMessage("Are you sure delete the Incredient?");
				b.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				     @Override
				     public void onClick(DialogInterface dialog, int whichButton) {
				    	 // After the delete, the whole list is reloaded from the database and the
				    	 // adapter refreshed, because the remaining rows' positions shift; the
				    	 // holder used here is the one captured when the dialog opened.
				    	 RecipeBookApplication.DB.deleteIncredents(Data.get(holder.position).dish_name, Data.get(holder.position).ing_name);
				    	 Data = RecipeBookApplication.DB.getAllIncredents();
				    	 notifyDataSetChanged();
				     }
				 });
				b.setNegativeButton("No",new DialogInterface.OnClickListener() {
				     @Override
				     public void onClick(DialogInterface dialog, int whichButton) {
				    	 
				     }
				 }).show();
				
			}else{
				// An unpurchased tap toggles the flag in the database and restyles this row in
				// place without notifyDataSetChanged; the next getView draws the same state from
				// the database.
				RecipeBookApplication.DB.toggleIncridentsPurchase(Data.get(holder.position).dish_name,Data.get(holder.position).ing_name);
				holder.imgicon.setImageDrawable(activity.getResources().getDrawable( R.drawable.ic_incnotclick ));
    			holder.text_content.setPaintFlags(holder.text_content.getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);
			}
		}
		
	}
	/**
	 * A long press on an ingredient asks to flip its purchase state; headings ignore it. Returning
	 * true consumes the long press, so the click handler does not also run.
	 */
	@Override
	public boolean onLongClick(View v) {
		Holder holder =(Holder)v.getTag();
		 if(Data.get(holder.position).type == IngredientsModel.ITEM ){
			 // Both branches show a confirmation dialog, and on Yes each toggles the database flag
			 // and restyles the row directly, the first back to unpurchased and the second to
			 // purchased.
			 if(RecipeBookApplication.DB.isIncredientsPurchased(Data.get(holder.position).dish_name,Data.get(holder.position).ing_name)){
				  
				  AlertDialog.Builder b = new AlertDialog.Builder(activity.getActivity());
				  b.setIcon(android.R.drawable.ic_dialog_alert);
				  b.setMessage("change to un-purchase?");
				  b.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int whichButton) {
				            
				        	holder.imgicon.setImageDrawable(activity.getResources().getDrawable( R.drawable.ic_ing_selected ));
				        	RecipeBookApplication.DB.toggleIncridentsPurchase(Data.get(holder.position).dish_name,Data.get(holder.position).ing_name);
				        	holder.text_content.setPaintFlags(holder.text_content.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
				            
				        }
				    });
				  b.setNegativeButton("No",new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int whichButton) {
				            
				        }
				    }).show();
				  
			 }else{
				 
				 AlertDialog.Builder b = new AlertDialog.Builder(activity.getActivity());
				  b.setIcon(android.R.drawable.ic_dialog_alert);
				  b.setMessage("change to un-purchase?");
				  b.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int whichButton) {
				            
				        	holder.imgicon.setImageDrawable(activity.getResources().getDrawable( R.drawable.ic_incnotclick ));
				        	RecipeBookApplication.DB.toggleIncridentsPurchase(Data.get(holder.position).dish_name,Data.get(holder.position).ing_name);
				        	holder.text_content.setPaintFlags(holder.text_content.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				            
				        }
				    });
				  b.setNegativeButton("No",new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int whichButton) {
				            
				        }
				    }).show();
				
			 }
		}
		return true;
	}
  
    
}
