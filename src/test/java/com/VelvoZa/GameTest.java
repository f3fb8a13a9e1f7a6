/*
 * Robolectric tests that drive the real screens. They start from Main, pass each started intent on
 * through Screens, touch the grid, and check the stored slots and the HighScore screen.
 * Robolectric's shadow clock moves only when advanceBy is called, so a game lasts exactly the
 * given milliseconds. Preferences written early in a test are still seen later in that test.
 */
package com.VelvoZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private static SharedPreferences scores() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("_VelvoZaPref_", Context.MODE_PRIVATE);
	}

	private static Main openMain() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** The game's button that shows the number. */
	private static Button button(Activity game, int number) {
		// The search goes by text because the shuffle places numbers at random. It assumes every
		// child of llGrille is a row of Buttons.
		LinearLayout grid = game.findViewById(R.id.llGrille);
		for (int r = 0; r < grid.getChildCount(); r++) {
			LinearLayout row = (LinearLayout) grid.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				Button button = (Button) row.getChildAt(c);
				if (button.getText().toString().equals(String.valueOf(number))) {
					return button;
				}
			}
		}
		throw new AssertionError("no button shows " + number);
	}

	/**
	 * Plays a game from Main's Start that lasts the given time, with one wrong touch, and returns
	 * the intent that it ends with.
	 */
	private static Intent play(Main main, long millis) throws Exception {
		main.findViewById(R.id.btnStart).performClick();
		VelvoZaActivity game = Screens.next(main);
		// The touch on 1 starts the clock. The single advance below is the only clock movement, so
		// the recorded time equals millis.
		button(game, 1).performClick();
		assertFalse(button(game, 1).isEnabled());
		ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
		// The wrong touch, 3 while 2 is expected, must be ignored, so button 3 stays enabled.
		button(game, 3).performClick();
		assertTrue(button(game, 3).isEnabled());
		// The loop starts at 2 because 1 was already accepted. The touch on 25 saves the score and
		// starts HighScore.
		for (int n = 2; n <= 25; n++) {
			button(game, n).performClick();
		}
		assertTrue(game.isFinishing());
		return Screens.started(game);
	}

	@Test
	public void gamePlayedInOrderStoresTheTimeWithTheSettingsName() throws Exception {
		Main main = openMain();
		main.findViewById(R.id.btnSettings).performClick();
		// Settings is built from the intent Main actually sent, which also checks that the
		// manifest declares Settings.
		ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class, Screens.started(main)).setup();
		((EditText) settings.get().findViewById(R.id.EtxtPlayerName)).setText("Zoe");
		// pause runs onPause, which stores "Zoe" before the game reads it.
		settings.pause().stop().destroy();

		// 83456 ms in an empty table takes rank 1, so the first row holds this game.
		HighScore highScore = Screens.open(play(main, 83456));
		assertEquals(1, highScore.getIntent().getIntExtra("CurrentScore", 0));
		TextView first = highScore.findViewById(R.id.txtPlayer1);
		assertEquals("1. Zoe - 01:23:45", first.getText().toString());
		// The first row is highlighted because it is the rank this game won.
		assertEquals(Color.parseColor("#C91818"), first.getCurrentTextColor());
	}

	@Test
	public void newTimeMovesSlowerSlotsDownAndDropsTheTenth() throws Exception {
		SharedPreferences.Editor e = scores().edit();
		// The slots hold 1000, 2000, … 10000, with names P1 to P10.
		for (int n = 1; n <= 10; n++) {
			e.putString("_TTN_Score" + n, String.valueOf(n * 1000)).putString("_TTN_UserNameScore" + n, "P" + n);
		}
		e.commit();

		// 2500 falls between 2000 and 3000, giving rank 3. No name was saved in this test, so the
		// default "Player 1" is stored.
		assertEquals(3, play(openMain(), 2500).getIntExtra("CurrentScore", -1));
		assertEquals("2000", scores().getString("_TTN_Score2", null));
		assertEquals("2500", scores().getString("_TTN_Score3", null));
		assertEquals("Player 1", scores().getString("_TTN_UserNameScore3", null));
		assertEquals("3000", scores().getString("_TTN_Score4", null));
		assertEquals("P3", scores().getString("_TTN_UserNameScore4", null));
		// Old slot 9 moved to slot 10, and the old 10000 was dropped.
		assertEquals("9000", scores().getString("_TTN_Score10", null));
		assertEquals("P9", scores().getString("_TTN_UserNameScore10", null));

		// 20000 is longer than all ten times, so the rank is 0 and the table is unchanged.
		assertEquals(0, play(openMain(), 20000).getIntExtra("CurrentScore", -1));
		assertEquals("9000", scores().getString("_TTN_Score10", null));
	}

	@Test
	public void blankNameIsStoredAsPlayer1() {
		ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
		((EditText) settings.get().findViewById(R.id.EtxtPlayerName)).setText("  ");
		// pause alone is enough to store the name; the blank text becomes the default.
		settings.pause();
		assertEquals("Player 1", settings.get().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getString(Settings.PLAYER_NAME, null));
	}
}
