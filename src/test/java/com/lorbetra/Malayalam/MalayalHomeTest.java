/*
 * Robolectric tests that start the app the way Android does: they resolve the launcher intent,
 * build the splash activity, and wait for it to finish. They then check that it started the
 * keyboard screen, either directly or after the splash was recreated partway through. Both tests
 * share waitForSplash, which mixes real-time sleeping with idling the main looper.
 */
package com.lorbetra.Malayalam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does: the launcher intent, the splash, then the keyboard screen. */
@RunWith(RobolectricTestRunner.class)
public class MalayalHomeTest {

	// The splash's Timer runs on a thread of its own, in real time.
	private static void waitForSplash(MalayalHome home, long begin) throws InterruptedException {
		// Polls every 20 ms and idles the main looper each time, so that work the timer thread
		// posts there gets run. It stops when the splash finishes or after 30 seconds, so a splash
		// that never ends fails the assertions instead of hanging.
		while (!home.isFinishing() && System.currentTimeMillis() - begin < 30000) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void launcherSplashOpensKeyboardAfterDelay() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The package's launcher entry must point at the splash, or the rest of the test would be
		// exercising the wrong screen.
		assertEquals(MalayalHome.class.getName(), launch.getComponent().getClassName());

		// The clock starts before setup so that the elapsed time covers the whole splash; at least
		// 2000 ms must pass before it finishes.
		long begin = System.currentTimeMillis();
		MalayalHome home = Robolectric.buildActivity(MalayalHome.class, launch).setup().get();
		waitForSplash(home, begin);
		assertTrue(home.isFinishing());
		assertTrue(System.currentTimeMillis() - begin >= 2000);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MalayalMain.class.getName(), next.getComponent().getClassName());
		MalayalMain main = Robolectric.buildActivity(MalayalMain.class, next).setup().get();
		assertNotNull(main.findViewById(R.id.keyboard));
	}

	@Test
	public void splashRecreatedDuringDelayOpensKeyboardOnce() throws Exception {
		ActivityController<MalayalHome> controller = Robolectric.buildActivity(MalayalHome.class).setup();
		// Recreating mid-delay replaces the activity instance while the timer may still be
		// pending.
		controller.recreate(); // as on rotation
		MalayalHome home = controller.get();
		long begin = System.currentTimeMillis();
		waitForSplash(home, begin);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MalayalMain.class.getName(), next.getComponent().getClassName());
		// A null second poll shows that only one start of the keyboard screen was recorded.
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
