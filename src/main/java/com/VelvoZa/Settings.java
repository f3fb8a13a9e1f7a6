/*
 * Shows the stored player name in an edit box when the screen is created, and writes it back on
 * every pause. Because of this, the name is saved however the screen is left. The name is read
 * from the "myPrefs" file under PLAYER_NAME, with DEFAULT_NAME when none is stored.
 * VelvoZaActivity reads the same key when it stores a new time.
 */
package com.VelvoZa;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The player's name, kept in Main's "myPrefs" file under PLAYER_NAME and stored by the game beside
 * each new time. It is saved when the screen is left; Back returns to Main.
 */
public class Settings extends Activity {
	public static final String PLAYER_NAME = "PlayerName";
	public static final String DEFAULT_NAME = "Player 1";

	SharedPreferences myPrefs;
	private EditText EtxtPlayerName;
	private VelvoZaApp app;
	private LinearLayout llGlobal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		app = (VelvoZaApp) this.getApplication();
		myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);

		llGlobal = (LinearLayout) findViewById(R.id.llGlobal);
		app.setBlackBackground(llGlobal, R.drawable.game_background);

		Typeface fontJames = Typeface.createFromAsset(getAssets(), "James_Fajardo.ttf");
		((TextView) findViewById(R.id.txttitle)).setTypeface(fontJames);
		((TextView) findViewById(R.id.txtPlayerName)).setTypeface(fontJames);

		EtxtPlayerName = (EditText) findViewById(R.id.EtxtPlayerName);
		EtxtPlayerName.setTypeface(fontJames);
		EtxtPlayerName.setText(myPrefs.getString(PLAYER_NAME, DEFAULT_NAME));
	}

	@Override
	protected void onPause() {
		super.onPause();
		String name = EtxtPlayerName.getText().toString();
		// Only an all-blank name such as "  " becomes DEFAULT_NAME. Other names are stored
		// untrimmed, so " Zoe " keeps its spaces.
		if (name.trim().length() == 0) {
			name = DEFAULT_NAME;
		}
		// commit writes synchronously, so the name is stored before the next screen reads it.
		myPrefs.edit().putString(PLAYER_NAME, name).commit();
	}
}
