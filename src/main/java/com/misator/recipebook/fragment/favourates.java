/*
 * Shows the user's saved favourite recipes in a list, with a banner ad above it. Favourites are
 * read from the database held on the application class and wrapped in a SecondListAdapter. If
 * there are none, a Crouton alert is shown. Tapping a row opens a ThirdPageFragment with that
 * row's url, image and name. A long press asks for confirmation, deletes the row by name, then
 * reloads the whole list into a new adapter. Ad setup runs inside a try block whose exceptions are
 * ignored, so the list still loads if building the ad fails.
 */
package com.misator.recipebook.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.misator.pakistani.R;
import com.misator.pakistani.RecipeBookApplication;
import com.misator.recipebook.adapter.SecondListAdapter;
import com.misator.recipebook.model.SecondListModelclass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

public class favourates extends Fragment {
    ListView list;
    SecondListAdapter adpter;
    /**
     * This is the list the current adapter was built from. The long-press delete indexes into it
     * by position, so it must be replaced together with the adapter, as the delete handler does.
     */
    ArrayList<SecondListModelclass> fav;
    LinearLayout layout;

    // Put your Publisher ID here. This is what AdMob gives you on sign-up.
    private static final String MY_BANNER_AD_UNIT_ID =
            "ca-app-pub-0000000000000000/0000000000";
    // The library's AdView class.
    private AdView adView;
    private AdRequest myadRequest;
    private AdRequest adRequest;

    /**
     * Sets the activity's action bar title each time this fragment resumes. It uses the framework
     * action bar, not a support one.
     */
    public void onResume() {
        getActivity().getActionBar().setTitle("Favourites");
        super.onResume();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.favourate, container,
                false);
        list = (ListView) view.findViewById(R.id.list_favourates);

        // Any exception in ad setup is caught and dropped. The ad container is then left as it is,
        // and the fragment goes on to build the list.
        try{
            adView = new AdView(getActivity());
            adView.setAdUnitId(MY_BANNER_AD_UNIT_ID);
            adView.setAdSize(AdSize.SMART_BANNER);
            myadRequest = new AdRequest.Builder().build();
            adView.loadAd(myadRequest);
            layout = (LinearLayout) view.findViewById(R.id.favorite_ad_layout);
            layout.addView(adView);
            // The listener is attached after loadAd is called. The container is made visible only
            // from onAdLoaded, so the ad area stays in whatever state the layout gives it until an
            // ad actually arrives.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    layout.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
        }
        catch (Exception ex){

        }

        // Reads every favourite from the shared database field on the application class.
        fav = RecipeBookApplication.DB.getAllfavourates();

        adpter = new SecondListAdapter(getActivity(), getActivity()
                .getSupportFragmentManager(), fav);

        list.setAdapter(adpter);

        // Get tracker.
        Tracker t = ((RecipeBookApplication) getActivity().getApplication())
                .getTracker(
                        RecipeBookApplication.TrackerName.APP_TRACKER);

        // Set screen name.
        // Where path is a String representing the screen name.
        t.setScreenName("Favourite List");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());

        // Checked after the adapter is installed, so the count reflects exactly what the list
        // shows.
        if (adpter.getCount() == 0)
            Crouton.makeText(getActivity(), "Not favorited any recipes yet.",
                    Style.ALERT).show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Bundle args = new Bundle();
                Fragment fragment = new ThirdPageFragment();
                // Reads the row from the current adapter, not from fav directly, so after a delete
                // it sees the reloaded list. The cast assumes the adapter's items are
                // SecondListModelclass.
                SecondListModelclass s = (SecondListModelclass) adpter.getItem(position);
                args.putString("item_url", s.url);
                args.putString("item_image_url", s.image);
                args.putString("item_name", s.name);
                fragment.setArguments(args);
                FragmentManager frgManager = getFragmentManager();
                // Uses add with a back-stack entry rather than replace, so this fragment stays
                // underneath the detail page and Back returns to it. The four animations cover
                // enter, exit, pop-enter and pop-exit.
                frgManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .add(R.id.content_frame, fragment).addToBackStack(null)
                        .commit();
            }
        });

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {

                AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                b.setIcon(android.R.drawable.ic_dialog_alert);
                b.setMessage("Are you sure delete favourate?");

                b.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // The database is told which favourite to remove by its name, not
                                // by its position. The row's name is looked up in fav at the
                                // long-pressed position.
                                RecipeBookApplication.DB.deletefav(fav.get(position).name);
                                fav = RecipeBookApplication.DB.getAllfavourates();
                                // A new adapter is built instead of changing the old one in place.
                                // fav was reassigned on the line before, so later clicks and long
                                // presses index the fresh list.
                                adpter = new SecondListAdapter(getActivity(),
                                        getActivity().getSupportFragmentManager(), fav);
                                list.setAdapter(adpter);

                            }
                        });
                b.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();

                // Returning true consumes the long press, so the click listener does not also run.
                return true;

            }

        });
        return view;
    }
}
