package com.misator.pakistani;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.misator.recipebook.fragment.HomePageFragment;
import com.misator.recipebook.fragment.SecondPageFragment;
import com.misator.recipebook.fragment.ThirdPageFragment;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app the way a user does: from Splash, through the drawer and the screens. */
class Driver {

	static void setPreference(String key, String value) {
		// This is the same preferences file the app reads, so tests can preset its state and
		// inspect it.
		CakeBookHelpers.setPrefrence(RuntimeEnvironment.getApplication()
				.getSharedPreferences("CAKE_BOOK_PREF", Context.MODE_PRIVATE), key, value);
	}

	static String preference(String key) {
		return CakeBookHelpers.getPrefrence(RuntimeEnvironment.getApplication()
				.getSharedPreferences("CAKE_BOOK_PREF", Context.MODE_PRIVATE), key);
	}

	/** Launches Splash and follows it into MainActivity, waiting out a first launch's delay. */
	static MainActivity launch() {
		// Crouton queues its notices in a static manager, which outlives an earlier test's app.
		Crouton.cancelAllCroutons();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Two seconds covers a first launch's splash delay, after which Splash starts
		// MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
	}

	/** A launch with English already chosen, so Home comes up. */
	static MainActivity launchHome() {
		// A preset language skips the first-run chooser.
		setPreference("CAKE_BOOK_LANGUAGE", "en");
		return launch();
	}

	/** Runs the main looper until the condition holds, while background requests finish. */
	static void await(BooleanSupplier condition) {
		// The 15-second deadline covers real HTTP requests on background threads. That is why the
		// loop sleeps 20 ms between polls rather than only idling the looper.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static Fragment front(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static <T extends Fragment> T awaitFront(MainActivity main, Class<T> type) {
		// Also waits for the view, because a fragment can be in front before its onCreateView has
		// run.
		await(() -> type.isInstance(front(main)) && front(main).getView() != null);
		return type.cast(front(main));
	}

	static ListView list(MainActivity main, Class<? extends Fragment> type, int id) {
		return (ListView) awaitFront(main, type).getView().findViewById(id);
	}

	/** Home, its first tile (Chicken), then the list's second row: Chicken Tikka's loaded page. */
	static View openRecipe(MainActivity main) {
		tapRow(list(main, HomePageFragment.class, R.id.lv_fontpage_listview), 0);
		tapRow(list(main, SecondPageFragment.class, R.id.lv_homepage), 1);
		View page = awaitFront(main, ThirdPageFragment.class).getView();
		await(() -> page.findViewById(R.id.lin_thirdpage_content).getVisibility() == View.VISIBLE);
		return page;
	}

	/** Taps a drawer row, as a user does after opening the drawer. */
	static void drawer(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.left_drawer);
		list.performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row at position once the list has it, laid out as on screen. */
	static void tapRow(ListView list, int position) {
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
		// Passes a freshly built row view, since the tapped row may not be laid out on screen.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Holds a finger on the list's shown row until the long press fires, then lifts it. */
	static void longPress(ListView list, int child) {
		View row = list.getChildAt(child);
		// The centre of the row in list coordinates: halfway across, and the row's top plus half
		// its height.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Twice the long-press timeout, so the pending long-click has surely fired before the
		// finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Presses a dialog's button; the dialog hands the press on through the main looper. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first shown view under root whose text is text, or null. */
	static TextView findText(View root, String text) {
		// contentEquals compares any CharSequence, including styled text, not just a String. The
		// search is depth-first, and the first match wins.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
