/*
 * Test helper that moves between screens the way the app does. started takes the last intent an
 * activity launched and checks that its target is in the manifest. open builds and resumes the
 * activity named by an intent, handing it that intent. next chains the two.
 */
package com.VelvoZa;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.Robolectric;

/** Opens the screens as the app starts them: each from the intent that the screen before sent. */
final class Screens {

	/** The intent that the activity started last, after checking that the manifest declares its target. */
	static Intent started(Activity from) throws PackageManager.NameNotFoundException {
		// getNextStartedActivity removes the intent it returns, so each started intent can be read
		// only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		// getActivityInfo throws NameNotFoundException when the manifest lacks the activity, which
		// fails the calling test.
		from.getPackageManager().getActivityInfo(intent.getComponent(), 0);
		return intent;
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		// The cast is unchecked. If the caller's T differs from the class the intent names, a
		// ClassCastException is raised where the result is used.
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that the activity started last. */
	static <T extends Activity> T next(Activity from) throws Exception {
		return open(started(from));
	}
}
