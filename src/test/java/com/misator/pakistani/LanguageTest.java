/*
 * Checks the first-run language chooser. A launch with no saved language shows a dialog of 26
 * languages. Clicking Arabic's row and then the positive button stores the code ar and leaves Home
 * in front.
 */
package com.misator.pakistani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.misator.recipebook.fragment.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	@Test
	public void firstRunChooserSavesTheCodeAndOpensHome() {
		MainActivity main = Driver.launch();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Choose Preferred Language", shadowOf(chooser).getTitle());
		ListView languages = (ListView) chooser.findViewById(R.id.list_languages);
		assertEquals(26, languages.getAdapter().getCount());

		((View) Driver.findText(languages, "Arabic").getParent()).performClick();
		// The click above goes to the row, the parent of the name text. The positive button then
		// saves the language last clicked.
		Driver.press(chooser, DialogInterface.BUTTON_POSITIVE);

		assertEquals("ar", Driver.preference("CAKE_BOOK_LANGUAGE"));
		assertTrue(Driver.front(main) instanceof HomePageFragment);
	}
}
