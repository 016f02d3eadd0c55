/*
 * A manual entry point with no assertions. It starts RecipeServer, launches the app with whatever
 * preferences are stored, and prints the action bar title. It then prints every visible, non-empty
 * text of the first screen: the language dialog when it is showing, else the content frame.
 */
package com.misator.pakistani;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import recipeserver.RecipeServer;

/** Starts the app as a launcher would and prints its first screen: mvn -B test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		RecipeServer.start();
		MainActivity main = Driver.launch();
		// Idles once more so a dialog posted during launch is showing before the check below.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Action bar: " + main.getActionBar().getTitle());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		print(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
				: main.findViewById(R.id.content_frame));
	}

	private static void print(View view) {
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			// Rows are built straight from the adapter, so entries scrolled off screen are printed
			// too.
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				print(list.getAdapter().getView(i, null, list));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && view.getVisibility() == View.VISIBLE
				&& ((TextView) view).length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
	}
}
