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
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as Android does: the launcher intent, the splash, then the keyboard screen. */
@RunWith(RobolectricTestRunner.class)
public class MalayalHomeTest {

	@Test
	public void launcherSplashOpensKeyboardAfterDelay() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MalayalHome.class.getName(), launch.getComponent().getClassName());

		MalayalHome home = Robolectric.buildActivity(MalayalHome.class, launch).setup().get();
		ShadowActivity shadow = shadowOf(home);
		assertNull(shadow.peekNextStartedActivity());

		// The splash's Timer runs on a thread of its own, in real time.
		for (int waited = 0; !home.isFinishing() && waited < 5000; waited += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(home.isFinishing());
		Intent next = shadow.getNextStartedActivity();
		assertEquals(MalayalMain.class.getName(), next.getComponent().getClassName());
		MalayalMain main = Robolectric.buildActivity(MalayalMain.class, next).setup().get();
		assertNotNull(main.findViewById(R.id.keyboard));
	}
}
