/*
 * Menu for choosing a score table: the local top ten in HighScore, or one of three online
 * leaderboards shown by the Scoreloop LeaderboardsScreenActivity. Each entry is wired twice, on
 * its row layout and on its text view, and onClick sends both ids to the same branch so a tap
 * anywhere on the row works. The local table opens with CurrentScore -1, which puts HighScore into
 * its reset mode with no row highlighted. Each leaderboard gets an int "mode" extra of 0, 1 or 2.
 * PreScore stays open beneath what it launches, which HighScore's Back button relies on.
 */
package com.VelvoZa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;

public class PreScore extends Activity implements View.OnClickListener {
	
	private LinearLayout llPersonalHighscores, llScoreloopNormalMode, llScoreloopMemoryMode, llScoreloopBlindMode, llGlobal;
	private TextView chkPersonalHighscores, chkScoreloopNormalMode, chkScoreloopMemoryMode, chkScoreloopBlindMode, txttitle;
	private Button btnBack;
	private VelvoZaApp app;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prescore);
		app = (VelvoZaApp) this.getApplication();
		
		llGlobal = (LinearLayout) findViewById(R.id.llGlobal);
        
		// Same call and drawable that HighScore uses, so the two score screens share one
		// background.
		app.setBlackBackground(llGlobal, R.drawable.game_background);
        
		llPersonalHighscores = (LinearLayout) findViewById(R.id.llPersonalHighscores);
		llScoreloopNormalMode = (LinearLayout) findViewById(R.id.llScoreloopNormalMode);
		llScoreloopMemoryMode = (LinearLayout) findViewById(R.id.llScoreloopMemoryMode);
		llScoreloopBlindMode = (LinearLayout) findViewById(R.id.llScoreloopBlindMode);
		
		llPersonalHighscores.setOnClickListener(this);
		llScoreloopNormalMode.setOnClickListener(this);
		llScoreloopMemoryMode.setOnClickListener(this);
		llScoreloopBlindMode.setOnClickListener(this);
		
		Typeface.createFromAsset(getAssets(), "Designer-Notes.ttf");
		Typeface.createFromAsset(getAssets(), "Product_Design.ttf");
		Typeface.createFromAsset(getAssets(), "SEEIS___.TTF");
		Typeface fontJames = Typeface.createFromAsset(getAssets(), "James_Fajardo.ttf");
		
		txttitle = (TextView) findViewById(R.id.txttitle);
		txttitle.setTypeface(fontJames);
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		btnBack.setTypeface(fontJames);
		
		//Items
		chkScoreloopNormalMode = (TextView) findViewById(R.id.chkScoreloopNormalMode);
		chkScoreloopNormalMode.setOnClickListener(this);
		chkScoreloopMemoryMode = (TextView) findViewById(R.id.chkScoreloopMemoryMode);
		chkScoreloopMemoryMode.setOnClickListener(this);
		chkScoreloopBlindMode = (TextView) findViewById(R.id.chkScoreloopBlindMode);
		chkScoreloopBlindMode.setOnClickListener(this);
		
		chkPersonalHighscores = (TextView) findViewById(R.id.chkPersonalHighscores);
		chkPersonalHighscores.setOnClickListener(this);
		
		chkScoreloopNormalMode.setTypeface(fontJames);
		chkScoreloopMemoryMode.setTypeface(fontJames);
		chkScoreloopBlindMode.setTypeface(fontJames);
		chkPersonalHighscores.setTypeface(fontJames);
	}

	public void onClick(View v) {
		// Back returns to the Main screen below, closing what stands above it, rather than
		// stacking a new one. HighScore's Back button likewise returns to a PreScore below it.
		if (v.getId() == R.id.btnBack){
        	Intent monIntent = new Intent(
	                PreScore.this,  
	                Main.class);
	        monIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        startActivity(monIntent);
			super.onDestroy();
			finish();
		}else if (v.getId() == R.id.llPersonalHighscores || v.getId() == R.id.chkPersonalHighscores){
			Intent monIntent = new Intent(
	                PreScore.this,  
	                HighScore.class);
	        
			Bundle b = new Bundle();
			// Without this extra HighScore would read 0 and show Play again; -1 is what selects
			// its reset mode.
			b.putInt("CurrentScore", -1);
			monIntent.putExtras(b);
			
	        // PreScore is not finished here, so the CLEAR_TOP intent from HighScore's Back button
	        // finds this same instance.
	        startActivity(monIntent);
        }
		else if (v.getId() == R.id.llScoreloopNormalMode || v.getId() == R.id.chkScoreloopNormalMode){
	        Intent intent = new Intent(PreScore.this, LeaderboardsScreenActivity.class);
	        // The Normal row sends mode 0, Memory sends 1 and Blind sends 2; this number is the
	        // only thing that tells the leaderboard screen which row was tapped.
	        intent.putExtra("mode", 0);
			startActivity(intent);
        }
		else if (v.getId() == R.id.llScoreloopMemoryMode || v.getId() == R.id.chkScoreloopMemoryMode){
	        Intent intent = new Intent(PreScore.this, LeaderboardsScreenActivity.class);
	        intent.putExtra("mode", 1);
			startActivity(intent);
        }
		else if (v.getId() == R.id.llScoreloopBlindMode || v.getId() == R.id.chkScoreloopBlindMode){
	        Intent intent = new Intent(PreScore.this, LeaderboardsScreenActivity.class);
	        intent.putExtra("mode", 2);
			startActivity(intent);
        }
	}
}
