/*
 * Starts the app through its launcher intent, as the system would. It checks that each of Main's
 * three buttons starts its screen without finishing Main. It also checks that Quit opens the home
 * screen and finishes Main.
 */
package com.VelvoZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void launcherOpensMainWhoseButtonsStartTheirScreens() throws Exception {
		// Resolving the launcher intent fails if the manifest does not mark Main as the launcher
		// activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.VelvoZa");
		Main main = Screens.open(launch);
		assertTrue(main.getApplication() instanceof VelvoZaApp);

		int[] buttons = {R.id.btnStart, R.id.btnSettings, R.id.btnHighscores};
		Class<?>[] screens = {VelvoZaActivity.class, Settings.class, PreScore.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// started consumes each intent, so the next iteration sees only the one its own button
			// sent.
			assertEquals(screens[i].getName(), Screens.started(main).getComponent().getClassName());
			assertFalse(main.isFinishing());
		}

		Button quit = main.findViewById(R.id.btnQuit);
		assertEquals("Quit", quit.getText().toString());
		quit.performClick();
		// Quit starts an activity in CATEGORY_HOME, not merely finishing Main.
		Intent home = shadowOf(main).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(main.isFinishing());
	}
}
