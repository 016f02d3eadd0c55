package com.misator.pakistani;

import android.app.Application;

import com.misator.recipebook.database.RecipebookDB;
import com.misator.recipebook.model.FirstListModelClass;
import com.misator.recipebook.model.IngredientsModel;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds what the screens share: the database, the lists its getters refill, and one analytics
 * tracker per name.
 */
public class RecipeBookApplication extends Application {

	/**
	 * Names for analytics trackers; the screens report through APP_TRACKER.
	 */
	public enum TrackerName {
		APP_TRACKER,
	    GLOBAL_TRACKER,
	    ECOMMERCE_TRACKER,
	}

	/**
	 * These are set in onCreate, so they are only usable once the application has been created.
	 * All screens share these single instances.
	 */
	public static RecipebookDB DB;
	public static ArrayList<FirstListModelClass> mHomedata;
	public static ArrayList<IngredientsModel> mIngredansArryList;

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		mHomedata = new ArrayList<FirstListModelClass>();
		mIngredansArryList = new ArrayList<IngredientsModel>();
		DB = new RecipebookDB(this);
		// The home list's adapter shows images before any recipe page has set the loader up.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Synchronized so that two threads asking for the same name cannot each create a tracker. Each
	 * name gets one tracker, made on its first request and reused afterwards.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(trackerId.name()));
		}
		return mTrackers.get(trackerId);
	}
}
