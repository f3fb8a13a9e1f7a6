/*
 * Tests the navigation of PreScore and HighScore, and HighScore's list built from preset slots in
 * "_VelvoZaPref_". Each test writes the slots it needs and then opens HighScore with a
 * CurrentScore extra. -1 browses the table and shows the reset button. A rank from 1 to 10
 * highlights that row and shows Play again. The reset runs through the CustomDialog, whose buttons
 * are pressed directly.
 */
package com.VelvoZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {
	/**
	 * The colour HighScore gives the row of the rank passed in CurrentScore.
	 */
	private static final int HIGHLIGHT = Color.parseColor("#C91818");

	private static SharedPreferences scores() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("_VelvoZaPref_", Context.MODE_PRIVATE);
	}

	private static HighScore openHighScore(int currentScore) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HighScore.class).putExtra("CurrentScore", currentScore);
		return Robolectric.buildActivity(HighScore.class, intent).setup().get();
	}

	/** Back goes to the screen of that class below, if there is one, instead of stacking a new one. */
	private static void returnsTo(Activity from, Class<?> screen) throws Exception {
		Intent intent = Screens.started(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The flag is masked out, so other flags on the intent are allowed.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(from.isFinishing());
	}

	private static String row(HighScore screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void preScoreRowsAndTextsOpenTheirBoardsAndBackReturnsToMain() throws Exception {
		PreScore preScore = Robolectric.buildActivity(PreScore.class).setup().get();
		// Each board has a row and a checkbox, and both must open it; i/2 picks the board. For
		// example, i of 4 or 5 gives index 2, which is the Scoreloop board of mode 1.
		int[] views = {R.id.llPersonalHighscores, R.id.chkPersonalHighscores,
				R.id.llScoreloopNormalMode, R.id.chkScoreloopNormalMode,
				R.id.llScoreloopMemoryMode, R.id.chkScoreloopMemoryMode,
				R.id.llScoreloopBlindMode, R.id.chkScoreloopBlindMode};
		for (int i = 0; i < views.length; i++) {
			preScore.findViewById(views[i]).performClick();
			Intent intent = Screens.started(preScore);
			if (i < 2) {
				assertEquals(HighScore.class.getName(), intent.getComponent().getClassName());
				// The personal board opens HighScore for browsing, with no rank to highlight.
				assertEquals(-1, intent.getIntExtra("CurrentScore", 0));
			} else {
				assertEquals(LeaderboardsScreenActivity.class.getName(), intent.getComponent().getClassName());
				assertEquals(i / 2 - 1, intent.getIntExtra("mode", -1));
			}
		}
		// Opening boards does not finish PreScore, so returning from a board lands on it.
		assertFalse(preScore.isFinishing());

		preScore.findViewById(R.id.btnBack).performClick();
		returnsTo(preScore, Main.class);
	}

	@Test
	public void listsStoredSlotsAndHighlightsTheGivenRank() {
		// Slot 2 has no name, and slots 3 to 10 have nothing at all.
		scores().edit().putString("_TTN_Score1", "83456").putString("_TTN_UserNameScore1", "Ann")
				.putString("_TTN_Score2", "90000").commit();

		HighScore ranked = openHighScore(2);
		assertEquals("1. Ann - 01:23:45", row(ranked, R.id.txtPlayer1));
		// A time without a name is listed under "Player 1".
		assertEquals("2. Player 1 - 01:30:00", row(ranked, R.id.txtPlayer2));
		// Empty slots read "No score " with a trailing space.
		assertEquals("3. No score ", row(ranked, R.id.txtPlayer3));
		assertEquals("10. No score ", row(ranked, R.id.txtPlayer10));
		assertEquals(HIGHLIGHT, ((TextView) ranked.findViewById(R.id.txtPlayer2)).getCurrentTextColor());
		assertNotEquals(HIGHLIGHT, ((TextView) ranked.findViewById(R.id.txtPlayer1)).getCurrentTextColor());
		assertEquals(View.VISIBLE, ranked.findViewById(R.id.btnPlayAgain).getVisibility());
		assertEquals(View.GONE, ranked.findViewById(R.id.btnRAZ).getVisibility());

		HighScore browsing = openHighScore(-1);
		assertEquals(View.GONE, browsing.findViewById(R.id.btnPlayAgain).getVisibility());
		assertEquals(View.VISIBLE, browsing.findViewById(R.id.btnRAZ).getVisibility());
	}

	@Test
	public void resetDialogCancelKeepsSlotsAndOkEmptiesThem() {
		scores().edit().putString("_TTN_Score1", "5000").putString("_TTN_UserNameScore1", "Ann")
				.putString("_TTN_Score10", "9000").commit();
		HighScore screen = openHighScore(-1);

		screen.findViewById(R.id.btnRAZ).performClick();
		// The dialog shown last is the CustomDialog that the reset button opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to reset the LeaderBoard ?",
				((TextView) dialog.findViewById(R.id.txttitleMessage)).getText().toString());
		// Cancel must dismiss the dialog and leave the table and its rows unchanged.
		dialog.findViewById(R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("1. Ann - 00:05:00", row(screen, R.id.txtPlayer1));

		screen.findViewById(R.id.btnRAZ).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.positiveButton).performClick();
		assertFalse(dialog.isShowing());
		// OK empties the whole preferences file, not just the two slots written, and the visible
		// rows are rebuilt at once.
		assertTrue(scores().getAll().isEmpty());
		assertEquals("1. No score ", row(screen, R.id.txtPlayer1));
		assertEquals("10. No score ", row(screen, R.id.txtPlayer10));
	}

	@Test
	public void playAgainBackAndBackKeyLeaveHighScore() throws Exception {
		// 0 is the rank passed when the time made none of the ten.
		HighScore screen = openHighScore(0);
		screen.findViewById(R.id.btnPlayAgain).performClick();
		assertEquals(VelvoZaActivity.class.getName(), Screens.started(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());

		screen = openHighScore(0);
		screen.findViewById(R.id.btnBack).performClick();
		// The on-screen Back goes to PreScore, while the Back key below goes to Main.
		returnsTo(screen, PreScore.class);

		screen = openHighScore(0);
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		returnsTo(screen, Main.class);
	}
}
