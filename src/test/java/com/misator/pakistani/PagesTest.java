/*
 * Exercises the drawer's other pages through Driver, with positions 1 to 7 being favourites,
 * shopping list, language, feedback mail, rate us, Other Apps and about. Tests seed data through
 * RecipeBookApplication.DB and read saved settings through Driver.preference. Dialogs are
 * inspected with ShadowAlertDialog and started intents with the activity's shadow. The review
 * prompt depends on the OPENED_NO count, and the offline dialog on the connectivity shadow.
 */
package com.misator.pakistani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.misator.recipebook.fragment.AboutFragment;
import com.misator.recipebook.fragment.HomePageFragment;
import com.misator.recipebook.fragment.ShoppingList;
import com.misator.recipebook.fragment.ThirdPageFragment;
import com.misator.recipebook.fragment.favourates;
import com.misator.recipebook.fragment.feedbackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import recipeserver.RecipeServer;

/** The drawer's pages other than Home and Other Apps, the prompts and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends WithServer {

	@Test
	public void favouritesListTapOpensLongPressDeletesAfterYesAndEmptySaysSo() {
		// Seeded before launch, so the page lists both when it opens.
		RecipeBookApplication.DB.insertfav("Kheer", "http://cook.example/img/kheer-113.jpg",
				"http://cook.example/recipe/kheer-113");
		RecipeBookApplication.DB.insertfav("Nihari", "http://cook.example/img/nihari-109.jpg",
				"http://cook.example/recipe/nihari-109");
		MainActivity main = Driver.launchHome();
		Driver.drawer(main, 1);
		ListView list = Driver.list(main, favourates.class, R.id.list_favourates);
		assertEquals(2, list.getAdapter().getCount());

		// Opening row 1 saves its name as CURR_ITEM_NAME. Popping the back stack then returns to
		// the same list view.
		Driver.tapRow(list, 1);
		Driver.awaitFront(main, ThirdPageFragment.class);
		assertEquals("Nihari", Driver.preference("CURR_ITEM_NAME"));
		main.getSupportFragmentManager().popBackStackImmediate();

		// A long press only asks. The row goes after Yes, leaving one row and no Kheer in the
		// database.
		Driver.longPress(list, 0);
		assertTrue(Driver.front(main) instanceof favourates);
		Driver.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, list.getAdapter().getCount());
		assertFalse(RecipeBookApplication.DB.isdatapresent("Kheer"));

		// With the last favourite deleted directly, reopening the page shows its empty-state text.
		RecipeBookApplication.DB.deletefav("Nihari");
		Driver.drawer(main, 1);
		Driver.await(() -> Driver.findText(main.getWindow().getDecorView(),
				"Not favorited any recipes yet.") != null);
	}

	@Test
	public void shoppingListMarksBoughtDeletesAfterYesFlipsOnLongPressAndOpensTheDish() {
		// Two ingredients of one dish. The fourth argument is the shown text, so yogurt is shown
		// without its 1 cup while the stored ingredient keeps it.
		for (String ingredient : new String[] { "1 cup yogurt", "1 lemon" }) {
			RecipeBookApplication.DB.insertIncredents(ingredient, "Chicken Tikka",
					"http://cook.example/recipe/chicken-tikka-102", ingredient.replace("1 cup ", ""),
					"http://cook.example/img/chicken-tikka-102.jpg");
		}
		MainActivity main = Driver.launchHome();
		Driver.drawer(main, 2);
		ListView list = Driver.list(main, ShoppingList.class, R.id.list);
		// Three rows: the dish heading, then one per ingredient.
		Driver.await(() -> list.getChildCount() == 3);
		assertEquals("Chicken Tikka", ((TextView) list.getChildAt(0)
				.findViewById(R.id.tv_list_item_headding)).getText().toString());
		TextView yogurt = (TextView) list.getChildAt(1).findViewById(R.id.tv_list_item);
		assertEquals("yogurt", yogurt.getText().toString());

		// A first tap marks the ingredient bought and strikes it through. A second tap on the
		// bought one asks to delete it.
		list.getChildAt(1).performClick();
		assertTrue(RecipeBookApplication.DB.isIncredientsPurchased("Chicken Tikka", "1 cup yogurt"));
		assertTrue((yogurt.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

		list.getChildAt(1).performClick();
		Driver.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertFalse(RecipeBookApplication.DB.isIncredientsPresent("Chicken Tikka", "1 cup yogurt"));
		// Two rows remain: the heading and the lemon.
		Driver.await(() -> list.getAdapter().getCount() == 2);

		Driver.await(() -> list.getChildCount() == 2);
		// A long press on the unbought lemon, then Yes, marks it bought.
		Driver.longPress(list, 1);
		Driver.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(RecipeBookApplication.DB.isIncredientsPurchased("Chicken Tikka", "1 lemon"));

		// Tapping the heading opens the dish and saves its url as CURR_ITEM.
		list.getChildAt(0).performClick();
		Driver.awaitFront(main, ThirdPageFragment.class);
		assertEquals("http://cook.example/recipe/chicken-tikka-102", Driver.preference("CURR_ITEM"));
	}

	@Test
	public void anEmptyShoppingListSaysSo() {
		MainActivity main = Driver.launchHome();
		Driver.drawer(main, 2);
		Driver.await(() -> Driver.findText(main.getWindow().getDecorView(),
				"Not added any ingredients to shopping list yet.") != null);
	}

	@Test
	public void languageSaveStoresTheCodeAndHomeAsksInIt() {
		MainActivity main = Driver.launchHome();
		Driver.drawer(main, 3);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		ListView languages = (ListView) chooser.findViewById(R.id.list_languages);
		((View) Driver.findText(languages, "Danish").getParent()).performClick();
		// Cleared so the await can only match Home's request made after the save. That request
		// carries ln=da.
		RecipeServer.requests.clear();
		Driver.press(chooser, DialogInterface.BUTTON_POSITIVE);
		assertEquals("da", Driver.preference("CAKE_BOOK_LANGUAGE"));
		Driver.awaitFront(main, HomePageFragment.class);
		Driver.await(() -> RecipeServer.requests.contains(
				"http://api.samplekitchen.example/test/foodv3/final.php?r=pakistani&ln=da"));
	}

	@Test
	public void feedbackSendsAMailWithTheDeviceAndAppDetails() {
		MainActivity main = Driver.launchHome();
		Driver.drawer(main, 4);
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		String uri = mail.getDataString();
		// The mailto data encodes the address's @ as %40. The body carries the device name and the
		// app version.
		assertTrue(uri, uri.startsWith("mailto:support%40recipes.example?subject="
				+ "Submitted a feedback for Pakistani Recipes Android App&body="));
		assertTrue(uri, uri.contains("Device Name:") && uri.contains("App Version:1.0(1)"));
	}

	@Test
	public void rateUsOpensTheStorePageAndHome() {
		MainActivity main = Driver.launchHome();
		Driver.drawer(main, 1);
		// Rate us is tapped from another page. After the store opens, Home is brought to the
		// front.
		Driver.drawer(main, 5);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=com.misator.pakistani", store.getDataString());
		Driver.awaitFront(main, HomePageFragment.class);
	}

	@Test
	public void withNoStoreRateUsInTheDrawerAndThePromptStillGoOn() {
		// With checkActivities on, starting an intent that nothing resolves throws, as on a device
		// without a store. Both the prompt's button and the drawer entry must carry on.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// A count of 3 makes this launch show the review prompt. Its Rate Us button resets the
		// count to 0.
		Driver.setPreference("OPENED_NO", "3");
		MainActivity main = Driver.launchHome();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnRateUs).performClick();
		assertEquals("0", Driver.preference("OPENED_NO"));
		Driver.drawer(main, 1);
		Driver.drawer(main, 5);
		Driver.awaitFront(main, HomePageFragment.class);
	}

	@Test
	public void followUsIconsOpenTheirOwnPages() {
		MainActivity main = Driver.launchHome();
		Driver.drawer(main, 7);
		View page = Driver.awaitFront(main, AboutFragment.class).getView();
		int[] icons = { R.id.img_fb, R.id.imgTwit, R.id.img_gplus, R.id.img_tumblr, R.id.img_insta, R.id.img_pin };
		String[] pages = { "http://facebook.com/samplekitchen", "http://twitter.com/samplekitchen",
				"http://google.com/+samplekitchen", "http://samplekitchen.tumblr.com",
				"http://instagram.com/samplekitchen", "http://www.pinterest.com/samplekitchen" };
		for (int i = 0; i < icons.length; i++) {
			page.findViewById(icons[i]).performClick();
			assertEquals(pages[i], shadowOf(main).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void reviewPromptShowsOnTheFourthLaunchAndNeverAfterRateUs() {
		// Three launches show nothing. The fourth shows the prompt and restarts OPENED_NO at 1.
		for (int launch = 1; launch <= 3; launch++) {
			Driver.launchHome();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		MainActivity fourth = Driver.launchHome();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals("1", Driver.preference("OPENED_NO"));

		// After Rate Us opens the store, four more launches bring no prompt.
		prompt.findViewById(R.id.btnRateUs).performClick();
		assertEquals("market://details?id=com.misator.pakistani",
				shadowOf(fourth).getNextStartedActivity().getDataString());
		// Drops the recorded dialog so the null check below sees only later launches.
		ShadowAlertDialog.reset();
		for (int launch = 1; launch <= 4; launch++) {
			Driver.launchHome();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineAnyChoiceOffersTheShoppingList() {
		MainActivity main = Driver.launchHome();
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes Netconnection.hasConnection false. Any drawer choice then
		// shows the offline dialog, whose positive button opens the shopping list.
		shadowOf(manager).setActiveNetworkInfo(null);
		Driver.drawer(main, 1);
		AlertDialog offline = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection!", shadowOf(offline).getTitle());
		Driver.press(offline, DialogInterface.BUTTON_POSITIVE);
		Driver.awaitFront(main, ShoppingList.class);
		assertEquals("Shopping List", main.getActionBar().getTitle());
	}

	@Test
	public void feedbackFormSendsSubjectAndMessageToAnEmailChooser() {
		MainActivity main = Driver.launchHome();
		// The form is put in the content frame directly, since drawer row 4 sends mail instead.
		main.getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, new feedbackFragment()).commit();
		View form = Driver.awaitFront(main, feedbackFragment.class).getView();
		((EditText) form.findViewById(R.id.ed_feedback_subject)).setText("Idea");
		((EditText) form.findViewById(R.id.ed_feedback_message)).setText("More desserts");
		form.findViewById(R.id.btn_feedback_send).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		// The started intent is a chooser, and the mail itself rides in its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(mail);
		assertEquals("support@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Idea", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("More desserts", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
