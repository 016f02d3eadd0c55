/*
 * Stores the app's offline data in one SQLite database with three tables: a cached copy of the
 * home list, the user's favourites, and a shopping list of ingredients per dish with a yes/no
 * purchase flag. Each public method calls getWritableDatabase, runs its statements with bound
 * arguments, and reads cursors by column index, so the column order in onCreate must match those
 * indexes. getAllHomeData and getAllIncredents clear and refill static lists held on
 * RecipeBookApplication and return those shared objects. getAllfavourates instead builds a new
 * list.
 */
package com.misator.recipebook.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.misator.pakistani.RecipeBookApplication;
import com.misator.recipebook.model.FirstListModelClass;
import com.misator.recipebook.model.IngredientsModel;
import com.misator.recipebook.model.SecondListModelclass;

import java.util.ArrayList;

public class RecipebookDB extends SQLiteOpenHelper {

	// Database Name
	private static final String DATABASE_NAME = "RecipebookDB";
	// table_fav Column Names
	private static final String FAV_KEY_URL = "url";
	private static final String FAV_KEY_IMAGE = "image";
	private static final String FAV_KEY_NAME = "name";
	private static final String[] FAV_COLUMNS = { FAV_KEY_URL, FAV_KEY_IMAGE,
			FAV_KEY_NAME };
	private static final String FAV_KEY_Name = null;

	// table_home
	private static final String HOME_KEY_URL = "url";
	private static final String HOME_KEY_IMAGE = "image";
	private static final String HOME_KEY_NAME = "name";
	private static final String HOME_KEY_Name = null;

	private static final String[] HOME_COLUMNS = { HOME_KEY_URL,
			HOME_KEY_IMAGE, HOME_KEY_NAME };
	// table_ingredents

	private static final String INGREDIENTS_KEY_NAME = "name";

	private static final String INGREDIENTS_DISH_NAME = "dish_name";

	private static final String INGREDIENTS_DISH_URL = "dish_url";

	private static final String INGREDENTS = "ingredents";

	private static final String INGREDIENTS_DISH_IMAGE = "image";

	private static final String INGREDENTS_PURCHASE = "purchase";

	private static final String TABLE_INCREDINTS = "table_incredents";
	private static final String TABLE_HOME = "table_home";
	private static final String TABLE_FAV = "table_fav";
	private static final String[] INGREDIENTS_COLUMNS = { INGREDIENTS_DISH_NAME,
			INGREDENTS, INGREDIENTS_KEY_NAME, INGREDIENTS_DISH_URL,
			INGREDIENTS_DISH_IMAGE

	};
	/**
	 * Raising this value makes onUpgrade run on existing installs, which drops all three tables.
	 */
	private static final int DATABASE_VERSION = 2;

	public RecipebookDB(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Column order is name, image, url. setAllHomeData inserts with positional VALUES(?,?,?),
		// and getAllHomeData reads indexes 0 to 2, so both depend on this order.
		String QUERY = "CREATE TABLE "
				+ TABLE_HOME
				+ " ( "
				+ HOME_KEY_NAME
				+ " TEXT PRIMARY KEY , "
				+ HOME_KEY_IMAGE
				+ " TEXT,"
				+ HOME_KEY_URL
				+ " TEXT " +  " )";
		db.execSQL(QUERY);
		// Favourites are keyed by name, so insertfav's INSERT OR REPLACE overwrites the image and
		// url of an existing name instead of adding a second row.
		QUERY = "CREATE TABLE " + TABLE_FAV + " ( " + FAV_KEY_NAME
				+ " TEXT PRIMARY KEY , " + FAV_KEY_IMAGE + " TEXT," + FAV_KEY_URL
				+ " TEXT "  +  " )";
		db.execSQL(QUERY);

		// The composite key (dish_name, name) allows one row per ingredient per dish. The column
		// order name, dish_name, dish_url, ingredents, image, purchase is what insertIncredents'
		// positional VALUES and getAllIncredents' indexes 0 to 5 rely on.
		QUERY = "CREATE TABLE " + TABLE_INCREDINTS + " ( "
				+ INGREDIENTS_KEY_NAME + " TEXT , " + INGREDIENTS_DISH_NAME
				+ " TEXT, " + INGREDIENTS_DISH_URL + " TEXT, " + INGREDENTS
				+ " TEXT ," + INGREDIENTS_DISH_IMAGE + " TEXT, "
				+ INGREDENTS_PURCHASE + " TEXT ," + "PRIMARY KEY("
				+ INGREDIENTS_DISH_NAME + "," + INGREDIENTS_KEY_NAME + "))";
		db.execSQL(QUERY);
	}

	/**
	 * Any version change discards stored favourites, the shopping list and the home cache, then
	 * recreates the empty tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_INCREDINTS);

		// Create tables again
		onCreate(db);
	}

	/**
	 * Because of the composite primary key the count is 0 or 1, so this returns true exactly when
	 * the pair is stored. Arguments are bound ingredient first and dish second, matching the WHERE
	 * clause order.
	 */
	public boolean isIncredientsPresent(String dish_name, String ing_name) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor mCount = db.rawQuery("select count(*)from " + TABLE_INCREDINTS
				+ " where " + INGREDIENTS_KEY_NAME + "=? AND "
				+ INGREDIENTS_DISH_NAME + "=?",
				new String[] { String.valueOf(ing_name), String.valueOf(dish_name) });
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		mCount.close();

		if (count == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Expects the row to exist (see isIncredientsPresent), because it reads column 0 of the first
	 * row directly. Only the stored string "yes" counts as purchased.
	 */
	public boolean isIncredientsPurchased(String dish_name, String ing_name) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor mCount = db.rawQuery("select " + INGREDENTS_PURCHASE + " from "
				+ TABLE_INCREDINTS + " where " + INGREDIENTS_KEY_NAME + "=? AND "
				+ INGREDIENTS_DISH_NAME + "=?",
				new String[] { String.valueOf(ing_name), String.valueOf(dish_name) });
		mCount.moveToFirst();
		String purchase = mCount.getString(0);
		mCount.close();
		if (purchase.equals("yes")) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the current flag and writes the opposite one. "yes" becomes "no", and any other stored
	 * value becomes "yes". The cursor stays open across the UPDATE and is closed afterwards.
	 */
	public void toggleIncridentsPurchase(String dish_name, String ing_name) {

		SQLiteDatabase db = getWritableDatabase();
		Cursor mCount = db.rawQuery("select " + INGREDENTS_PURCHASE + " from "
				+ TABLE_INCREDINTS + " where " + INGREDIENTS_KEY_NAME + "=? AND "
				+ INGREDIENTS_DISH_NAME + "=?",
				new String[] { String.valueOf(ing_name), String.valueOf(dish_name) });
		mCount.moveToFirst();

		if (mCount.getString(0).equals("yes")) {

			db.execSQL("UPDATE " + TABLE_INCREDINTS + " SET "
					+ INGREDENTS_PURCHASE + "='no' WHERE " + INGREDIENTS_KEY_NAME
					+ "=? AND " + INGREDIENTS_DISH_NAME + "=?",
					new Object[] { String.valueOf(ing_name), String.valueOf(dish_name) });
		} else {

			db.execSQL("UPDATE " + TABLE_INCREDINTS + " SET "
					+ INGREDENTS_PURCHASE + "='yes' WHERE " + INGREDIENTS_KEY_NAME
					+ "=? AND " + INGREDIENTS_DISH_NAME + "=?",
					new Object[] { String.valueOf(ing_name), String.valueOf(dish_name) });
		}
		mCount.close();

	}

	/**
	 * A new row always starts with purchase 'no'. Re-inserting an existing (dish, ingredient) pair
	 * replaces the row, which also resets the flag to 'no'. String.valueOf turns a null argument
	 * into the text "null".
	 */
	public void insertIncredents(String ing_name, String dish_name,
			String dish_url, String incredents, String image) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("insert or replace into " + TABLE_INCREDINTS
				+ " values(?,?,?,?,?,'no')",
				new Object[] { String.valueOf(ing_name), String.valueOf(dish_name),
						String.valueOf(dish_url), String.valueOf(incredents),
						String.valueOf(image) });
		db.close();
	}

	/**
	 * Removes at most one row, since the pair is the primary key.
	 */
	public void deleteIncredents(String dish_name, String ing_name) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("delete from " + TABLE_INCREDINTS + " where "
				+ INGREDIENTS_KEY_NAME + "=? AND "
				+ INGREDIENTS_DISH_NAME + "=?",
				new Object[] { String.valueOf(ing_name), String.valueOf(dish_name) });
		db.close();
	}

	/**
	 * Builds a flat list: each distinct dish gives one header entry (SECTION), followed by its
	 * ingredient rows (ITEM).
	 */
	public ArrayList<IngredientsModel> getAllIncredents() {

		// Clears the shared list first, so repeated calls do not append duplicates, and the caller
		// receives the same list object each time.
		RecipeBookApplication.mIngredansArryList
				.removeAll(RecipeBookApplication.mIngredansArryList);

		// Each distinct (dish_name, dish_url, image) triple becomes one SECTION header. If two
		// rows of one dish differ in url or image, that dish yields two headers. Because the inner
		// query filters by dish_name only, both headers are then followed by all of that dish's
		// items.
		String que1 = "SELECT DISTINCT " + INGREDIENTS_DISH_NAME + ","
				+ INGREDIENTS_DISH_URL + "," + INGREDIENTS_DISH_IMAGE
				+ "  FROM " + TABLE_INCREDINTS + ";";
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(que1, null);
		if (cursor.moveToFirst()) {
			do {
				IngredientsModel dish = new IngredientsModel();
				dish.dish_name = cursor.getString(0);
				dish.dish_url = cursor.getString(1);
				dish.image = cursor.getString(2);
				dish.type = IngredientsModel.SECTION;

				RecipeBookApplication.mIngredansArryList.add(dish);

				// One extra query runs per header, so a list of 3 dishes runs 4 queries in total.
				String que = "SELECT *  FROM " + TABLE_INCREDINTS
						+ " where " + INGREDIENTS_DISH_NAME + " = ? ;";
				Cursor cursor1 = db.rawQuery(que,
						new String[] { String.valueOf(cursor.getString(0)) });

				if (cursor1.moveToFirst()) {
					do {
						IngredientsModel ingredient = new IngredientsModel();
						ingredient.ing_name = cursor1.getString(0);
						ingredient.dish_name = cursor1.getString(1);
						ingredient.dish_url = cursor1.getString(2);
						ingredient.ingredents = cursor1.getString(3);
						ingredient.image = cursor1.getString(4);
						// Converts the stored "yes"/"no" text into the model's boolean. Any value
						// other than "yes" reads as not purchased.
						if (cursor1.getString(5).equals("yes")) {
							ingredient.isPurchased = true;
						} else {
							ingredient.isPurchased = false;
						}
						ingredient.type = IngredientsModel.ITEM;
						RecipeBookApplication.mIngredansArryList.add(ingredient);
					} while (cursor1.moveToNext());
				}
				cursor1.close();
			} while (cursor.moveToNext());

		}
		cursor.close();
		db.close();
		return RecipeBookApplication.mIngredansArryList;
	}

	/**
	 * Returns true only when the favourites table holds exactly one row. With 0 rows or with 2 or
	 * more it returns false.
	 */
	public boolean favlistnull() {
		SQLiteDatabase db = getWritableDatabase();
		Cursor mCount = db.rawQuery("select count(*)from " + TABLE_FAV, null);
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		mCount.close();

		if (count == 1) {
			return true;
		}
		return false;

	}

	/**
	 * Same rule as favlistnull, applied to the ingredients table: true only for exactly one row.
	 */
	public boolean shoppinglistnull() {
		SQLiteDatabase db = getWritableDatabase();
		Cursor mCount = db.rawQuery("select count(*)from "
				+ TABLE_INCREDINTS, null);
		mCount.moveToFirst();
		int count = mCount.getInt(0);
		mCount.close();

		if (count == 1) {
			return true;
		}
		return false;

	}

	/**
	 * Checks whether a favourite with this name exists. Any exception during the query is reported
	 * as false.
	 */
	public boolean isdatapresent(String primary) {

		SQLiteDatabase db = getWritableDatabase();
		try {
			Cursor mCount = db.rawQuery("select count(*)from " + TABLE_FAV
					+ " where name=?", new String[] { String.valueOf(primary) });
			mCount.moveToFirst();
			int count = mCount.getInt(0);
			mCount.close();
			if (count == 1) {
				return true;
			}
			return false;

		}

		catch (Exception e) {

			return false;

		}

	}

	/**
	 * Exceptions are swallowed, so a failed insert leaves no trace for the caller.
	 */
	public void insertfav(String name, String image, String url) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			db.execSQL("insert or replace into " + TABLE_FAV + " values(?,?,?)",
					new Object[] { String.valueOf(name), String.valueOf(image),
							String.valueOf(url) });
			db.close();

		}

		catch (Exception e) {
		}
	}

	public void deletefav(String name) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			db.execSQL("delete from " + TABLE_FAV + " where " + FAV_KEY_NAME
					+ "= ?", new Object[] { String.valueOf(name) });
			db.close();

		} catch (Exception e) {
		}
	}

	// Get All Home page frag

	public ArrayList<FirstListModelClass> getAllHomeData() {
		// Refills the shared static list in place. HomePageFragment's adapter holds this same
		// object, so refreshing it here changes what the adapter shows.
		RecipeBookApplication.mHomedata
				.removeAll(RecipeBookApplication.mHomedata);
		String query = "SELECT  * FROM " + TABLE_HOME;

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				FirstListModelClass home = new FirstListModelClass();
				home.name = cursor.getString(0);
				home.image = cursor.getString(1);
				home.url = cursor.getString(2);
				RecipeBookApplication.mHomedata.add(home);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return RecipeBookApplication.mHomedata;
	}

	/**
	 * Unlike the home data, the favourites come back in a fresh list on every call.
	 */
	public ArrayList<SecondListModelclass> getAllfavourates() {
		ArrayList<SecondListModelclass> fav = new ArrayList<SecondListModelclass>();
		String query = "SELECT  * FROM " + TABLE_FAV;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		if (cursor.moveToFirst()) {
			do {
				SecondListModelclass favourite = new SecondListModelclass();
				favourite.name = cursor.getString(0);
				favourite.image = cursor.getString(1);
				favourite.url = cursor.getString(2);
				fav.add(favourite);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return fav;
	}

	/**
	 * Replaces the whole cache: all rows are deleted, then each item is inserted. With INSERT OR
	 * REPLACE, two items sharing a name leave only the later one. An empty list leaves the table
	 * empty.
	 */
	public void setAllHomeData(ArrayList<FirstListModelClass> homeList) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM " + TABLE_HOME);
		for (int i = 0; i < homeList.size(); i++) {
			FirstListModelClass item = homeList.get(i);
			db.execSQL("INSERT OR REPLACE INTO " + TABLE_HOME + " VALUES (?,?,?);",
					new Object[] { String.valueOf(item.name),
							String.valueOf(item.image), String.valueOf(item.url) });

		}
		db.close();

	}

}
