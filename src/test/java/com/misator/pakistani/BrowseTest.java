/*
 * Drives the browsing screens through Driver and checks them against what RecipeServer serves: the
 * home tiles and their database cache, paged recipe lists, tags, a recipe's details and the Other
 * Apps grid. Requests run on background threads while Driver.await idles the main looper. Two
 * tests instead capture requests with ShadowPausedAsyncTask. That lets Back be pressed while a
 * page is in flight, and the page is released by hand afterwards.
 */
package com.misator.pakistani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.misator.recipebook.fragment.HomePageFragment;
import com.misator.recipebook.fragment.OurRecipeappFragement;
import com.misator.recipebook.fragment.SecondPageFragment;
import com.misator.recipebook.model.FirstListModelClass;
import com.misator.recipebook.model.OurRecipes;
import com.misator.recipebook.model.SecondListModelclass;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import recipeserver.RecipeServer;

/** Home, the recipe list, the recipe and Other Apps, served by the recipe server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends WithServer {

	@Test
	public void homeShowsTheServersTilesAndCachesThem() {
		MainActivity main = Driver.launchHome();
		ListView tiles = Driver.list(main, HomePageFragment.class, R.id.lv_fontpage_listview);
		// The server's home reply has four tiles. await polls because the request finishes on
		// another thread.
		Driver.await(() -> tiles.getAdapter().getCount() == 4);
		assertEquals("Chicken", ((FirstListModelClass) tiles.getAdapter().getItem(0)).name);
		// The loaded tiles are also saved, so the database returns the same four, the last with
		// url desserts.
		ArrayList<FirstListModelClass> cached = RecipeBookApplication.DB.getAllHomeData();
		assertEquals(4, cached.size());
		assertEquals("desserts", cached.get(3).url);
	}

	@Test
	public void homeShowsTheCacheAtOnceAndNetworkErrorWithTheServerDown() {
		// With the server stopped, the only tile shown can come from the database row saved before
		// launch.
		RecipeServer.stop();
		ArrayList<FirstListModelClass> tiles = new ArrayList<FirstListModelClass>();
		tiles.add(new FirstListModelClass());
		tiles.get(0).name = "Cached";
		RecipeBookApplication.DB.setAllHomeData(tiles);
		MainActivity main = Driver.launchHome();
		ListView list = Driver.list(main, HomePageFragment.class, R.id.lv_fontpage_listview);
		// This is checked right after Home's view exists, with no await. The cached tile must
		// already be in the adapter before the failed refresh reports.
		assertEquals("Cached", ((FirstListModelClass) list.getAdapter().getItem(0)).name);
		TextView loading = (TextView) Driver.front(main).getView().findViewById(R.id.txt_loading);
		// The failed refresh then writes Network Error into the loading text.
		Driver.await(() -> "Network Error".contentEquals(loading.getText()));
	}

	@Test
	public void aTileOpensItsListWhichLoadsPageTwoAtItsEndThenSaysNoMore() {
		MainActivity main = Driver.launchHome();
		Driver.tapRow(Driver.list(main, HomePageFragment.class, R.id.lv_fontpage_listview), 0);
		ListView recipes = Driver.list(main, SecondPageFragment.class, R.id.lv_homepage);
		// The first page holds four recipes. Selecting row 3, the last one, reaches the end and
		// loads page two, bringing the count to six.
		Driver.await(() -> recipes.getAdapter().getCount() == 4);
		recipes.setSelection(3);
		Driver.await(() -> recipes.getAdapter().getCount() == 6);
		// Each visible row must show its all_ingredients value as a #-prefixed tag. The row's name
		// is the failure message.
		for (int i = 0; i < recipes.getChildCount(); i++) {
			SecondListModelclass shown = (SecondListModelclass) recipes.getItemAtPosition(recipes.getFirstVisiblePosition() + i);
			assertNotNull(shown.name, Driver.findText(recipes.getChildAt(i), "#" + shown.all_ingredients));
		}
		// Reaching row 5 asks for more. The list answers with the No more recipes toast and keeps
		// Chicken Pulao as row 5.
		recipes.setSelection(5);
		Driver.await(() -> ShadowToast.showedToast("No more recipes"));
		assertEquals("Chicken Pulao", ((SecondListModelclass) recipes.getAdapter().getItem(5)).name);
	}

	/**
	 * Tasks captured by overrideExecutor instead of running. release runs them one at a time,
	 * oldest first.
	 */
	private final List<Runnable> held = new ArrayList<Runnable>();

	/** Opens the Beef list, whose second page is its last, and goes Back while that page is held. */
	private MainActivity backWhileTheListsLastPageIsHeld() throws InterruptedException {
		MainActivity main = Driver.launchHome();
		ListView tiles = Driver.list(main, HomePageFragment.class, R.id.lv_fontpage_listview);
		// From here on, each AsyncTask is queued in held, so the list's first request waits for
		// release.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		Driver.tapRow(tiles, 2);
		ListView recipes = Driver.list(main, SecondPageFragment.class, R.id.lv_homepage);
		// Lets the first page, three Beef recipes, arrive. Selecting row 2 then queues the last
		// page, which stays held while Back is pressed.
		release();
		recipes.setSelection(2);
		Driver.await(() -> recipes.getAdapter().getCount() == 3 && !held.isEmpty());
		main.onBackPressed();
		// Idles a second of looper time so Back's fragment change completes before the held page
		// is released.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return main;
	}

	/** Runs the first held request on its own thread, then its answer on the main looper. */
	private void release() throws InterruptedException {
		// An array so the lambda can record an exception from the request thread. Rethrowing it
		// here fails the test instead of losing it on that thread.
		Throwable[] crash = { null };
		Thread request = new Thread(held.remove(0));
		request.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		request.start();
		request.join();
		if (crash[0] != null) {
			throw new AssertionError(crash[0]);
		}
		// Runs onPostExecute, which the finished task posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backWhileTheListsLastPageIsOnItsWayGoesHome() throws InterruptedException {
		MainActivity main = backWhileTheListsLastPageIsHeld();
		// The last page arrives after the list has gone. Home must stay in front with no
		// end-of-list toast.
		release();
		assertTrue(Driver.front(main) instanceof HomePageFragment);
		assertFalse(ShadowToast.showedToast("No more recipes"));
	}

	@Test
	public void backWhileTheListsLastPageFailsOnItsWayGoesHome() throws InterruptedException {
		MainActivity main = backWhileTheListsLastPageIsHeld();
		// Stopping the server first makes the held request fail. The failure must not show the
		// offline toast once the list has gone.
		RecipeServer.stop();
		release();
		assertTrue(Driver.front(main) instanceof HomePageFragment);
		assertFalse(ShadowToast.showedToast("No Internet Connection"));
	}

	@Test
	public void offlineTheListsNextPageAndTheRecipeSayNoInternet() {
		MainActivity main = Driver.launchHome();
		Driver.tapRow(Driver.list(main, HomePageFragment.class, R.id.lv_fontpage_listview), 0);
		ListView recipes = Driver.list(main, SecondPageFragment.class, R.id.lv_homepage);
		Driver.await(() -> recipes.getAdapter().getCount() == 4);
		// Both the next page and a recipe need the server. With it stopped, each one toasts No
		// Internet Connection.
		RecipeServer.stop();
		recipes.setSelection(3);
		Driver.await(() -> ShadowToast.showedToast("No Internet Connection"));
		// Cleared so the second await can only pass on a toast from the recipe tap.
		ShadowToast.reset();
		Driver.tapRow(recipes, 1);
		Driver.await(() -> ShadowToast.showedToast("No Internet Connection"));
	}

	@Test
	public void aTagOpensTheListForThatTag() {
		MainActivity main = Driver.launchHome();
		Driver.tapRow(Driver.list(main, HomePageFragment.class, R.id.lv_fontpage_listview), 0);
		ListView recipes = Driver.list(main, SecondPageFragment.class, R.id.lv_homepage);
		Driver.await(() -> recipes.getChildCount() > 1);
		// Row 1's #Barbecue tag opens a new SecondPageFragment. The await needs a ListView other
		// than the old one, holding the two Barbecue recipes.
		TextView tag = Driver.findText(recipes.getChildAt(1), "#Barbecue");
		tag.performClick();
		Driver.await(() -> Driver.list(main, SecondPageFragment.class, R.id.lv_homepage) != recipes && Driver.list(main, SecondPageFragment.class, R.id.lv_homepage).getAdapter().getCount() == 2);
	}

	@Test
	public void aRowOpensTheRecipeWithItsDetails() {
		MainActivity main = Driver.launchHome();
		// openRecipe lands on Chicken Tikka. The fields show how the page formats the server's
		// values, such as the Serves- prefix and the newline after Calories and Protien.
		View page = Driver.openRecipe(main);
		assertEquals("Chicken Tikka", text(page, R.id.tv_thirdpage_dishname));
		assertEquals("2 hr 20 min", text(page, R.id.tv_thirdpage_total_time));
		assertEquals("2 hr", text(page, R.id.tv_thirdpage_prep_time));
		assertEquals("20 min", text(page, R.id.tv_thirdpage_cook_time));
		assertEquals("Serves- 4", text(page, R.id.tv_thirdpage_servings));
		assertEquals("Calories \n310", text(page, R.id.tv_thirdpage_calories));
		assertEquals("Protien \n40 g", text(page, R.id.tv_thirdpage_protien));
		// One child per ingredient and per direction step: four and three for this recipe.
		assertEquals(4, ((LinearLayout) page.findViewById(R.id.lin_thirdpage_ingredients)).getChildCount());
		assertEquals(3, ((LinearLayout) page.findViewById(R.id.lin_thirdpage_directions)).getChildCount());
	}

	@Test
	public void otherAppsShowsTheGridWithoutRecipeAndATapOpensTheApp() {
		MainActivity main = Driver.launchHome();
		// Drawer row 6 is Other Apps.
		Driver.drawer(main, 6);
		GridView grid = (GridView) Driver.awaitFront(main, OurRecipeappFragement.class).getView()
				.findViewById(R.id.grid_ourrecipie);
		Driver.await(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Cake Recipes", ((OurRecipes) grid.getAdapter().getItem(1)).name);
		// performItemClick with a null view still reaches the listener, which opens the second
		// entry's store link.
		grid.performItemClick(null, 1, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=com.misator.cakes", opened.getDataString());
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}
}
