/*
 * Shuffles the numbers 1 to 25 onto the 25 buttons and accepts touches only on the next expected
 * number. It times the run from the touch on 1 to the touch on 25. It then records the time in a
 * ten-slot table and opens HighScore with the rank won. _nextNumber is the only game state: it
 * starts at 1, advances on each accepted touch, and each accepted button is disabled. mSaveScore
 * keeps the slots ordered from shortest to longest time, stored as decimal strings of
 * milliseconds.
 */
package com.VelvoZa;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The game: the numbers 1 to 25 in a random order on 25 buttons, to be touched in order. The
 * clock runs from the touch on 1 to the touch on 25; the time then joins the ten best kept in
 * "_VelvoZaPref_", and HighScore opens with its rank.
 */
public class VelvoZaActivity extends Activity implements View.OnClickListener {
	/**
	 * The order of these ids fixes which grid position receives the i-th shuffled number.
	 */
	private static final int[] BUTTON_IDS = {
		R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
		R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10,
		R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14, R.id.btn15,
		R.id.btn16, R.id.btn17, R.id.btn18, R.id.btn19, R.id.btn20,
		R.id.btn21, R.id.btn22, R.id.btn23, R.id.btn24, R.id.btn25 };
	private static final int SLOTS = 10;

	/**
	 * The number the player must touch next; it runs from 1 to 25.
	 */
	private int _nextNumber = 1;
	private long _startTime;
	private VelvoZaApp app;
	private LinearLayout llGlobal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.velvoza);
		app = (VelvoZaApp) this.getApplication();

		llGlobal = (LinearLayout) findViewById(R.id.llGlobal);
		app.setBlackBackground(llGlobal, R.drawable.game_background);

		Typeface fontJames = Typeface.createFromAsset(getAssets(), "James_Fajardo.ttf");
		ArrayList<Integer> numbers = new ArrayList<Integer>();
		for (int i = 1; i <= BUTTON_IDS.length; i++) {
			numbers.add(i);
		}
		Collections.shuffle(numbers);
		for (int i = 0; i < BUTTON_IDS.length; i++) {
			Button btn = (Button) findViewById(BUTTON_IDS[i]);
			btn.setText(String.valueOf(numbers.get(i)));
			btn.setTypeface(fontJames);
			btn.setOnClickListener(this);
		}
	}

	public void onClick(View v) {
		Button btn = (Button) v;
		// A wrong touch, such as 3 while 2 is expected, is ignored without penalty, and the clock
		// keeps running.
		if (Integer.parseInt(btn.getText().toString()) != _nextNumber) {
			return;
		}
		btn.setEnabled(false);
		if (_nextNumber == 1) {
			// elapsedRealtime is a monotonic clock, so changing the wall-clock time during a game
			// does not alter the measured time.
			_startTime = SystemClock.elapsedRealtime();
		}
		if (_nextNumber == BUTTON_IDS.length) {
			// The difference is in milliseconds; a run of 83456 ms is stored as "83456".
			int rank = mSaveScore((int) (SystemClock.elapsedRealtime() - _startTime));
			Intent monIntent = new Intent(VelvoZaActivity.this, HighScore.class);
			monIntent.putExtra("CurrentScore", rank);
			startActivity(monIntent);
			// Finishing removes the played grid, so leaving HighScore never returns to a completed
			// game.
			finish();
		}
		_nextNumber++;
	}

	/**
	 * Puts the time at the first rank whose slot is empty or holds a longer time, moving the slots
	 * below it one rank down and dropping the tenth. Returns that rank, or 0 when the time made
	 * none of the ten.
	 */
	private int mSaveScore(int time) {
		// Example: with slots holding 1000 to 10000 and a time of 2500, slot 1 (1000) and slot 2
		// (2000) are not longer, and slot 3 (3000) is, so the rank is 3. A time equal to a stored
		// one ranks below it.
		SharedPreferences myPrefs = getSharedPreferences("_VelvoZaPref_", MODE_PRIVATE);
		int rank = 1;
		while (rank <= SLOTS) {
			String score = myPrefs.getString("_TTN_Score" + rank, null);
			if (score == null || Integer.parseInt(score) > time) {
				break;
			}
			rank++;
		}
		if (rank > SLOTS) {
			// A time longer than all ten filled slots changes nothing and returns 0.
			return 0;
		}
		SharedPreferences.Editor e = myPrefs.edit();
		// Reads come from the committed preferences, not from the pending editor, so each slot n
		// gets the old value of slot n-1 whatever the loop order. The old tenth entry is
		// overwritten and lost.
		for (int n = SLOTS; n > rank; n--) {
			e.putString("_TTN_Score" + n, myPrefs.getString("_TTN_Score" + (n - 1), null));
			e.putString("_TTN_UserNameScore" + n, myPrefs.getString("_TTN_UserNameScore" + (n - 1), null));
		}
		// The name is read from Settings' file at save time, so it is whatever was saved there
		// last, or DEFAULT_NAME.
		String name = getSharedPreferences("myPrefs", MODE_PRIVATE).getString(Settings.PLAYER_NAME, Settings.DEFAULT_NAME);
		e.putString("_TTN_Score" + rank, String.valueOf(time));
		e.putString("_TTN_UserNameScore" + rank, name);
		e.commit();
		return rank;
	}
}
