/*
 * Checks the launch screen's delay and its offline message on Robolectric's paused main looper,
 * with no recipe server. The second launch in the first test counts as a later launch only because
 * the first has already run in the same app.
 */
package com.misator.pakistani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void firstLaunchWaitsTwoSecondsThenLaterLaunchesGoStraightToMain() {
		Splash first = Robolectric.buildActivity(Splash.class).setup().get();
		// At 1.9 s nothing has started yet; the next 0.1 s reaches 2 s, when MainActivity starts
		// and the splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(first).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());

		Splash later = Robolectric.buildActivity(Splash.class).setup().get();
		// No looper time passes here, so a later launch starts MainActivity during setup itself.
		Intent next = shadowOf(later).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(later.isFinishing());
	}

	@Test
	public void offlineLaunchSaysNoNetwork() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what the app reads as no connection.
		shadowOf(manager).setActiveNetworkInfo(null);
		Robolectric.buildActivity(Splash.class).setup();
		assertTrue(ShadowToast.showedToast("No Network Available"));
	}
}
