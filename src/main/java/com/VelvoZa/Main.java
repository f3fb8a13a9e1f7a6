/*
 * Main menu that sends the player to the game, the settings or the score menu, and to the home
 * screen on Quit. It starts the first three with plain intents and does not finish itself, so it
 * stays below them in the task. HighScore's Back key and PreScore's Back button rely on that when
 * they bring Main forward with CLEAR_TOP.
 */
package com.VelvoZa;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class Main extends Activity implements View.OnClickListener{
	private Button btnStart, btnHighscores, btnSettings, btnQuit;
	private LinearLayout llGlobal;
	SharedPreferences myPrefs;
	public static final int CODE_RETOUR = 0;
	
	private VelvoZaApp app;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);        
        app = (VelvoZaApp) this.getApplication();
        btnStart = (Button) findViewById(R.id.btnStart);
        btnStart.setOnClickListener(this);
        
        btnSettings = (Button) findViewById(R.id.btnSettings);
        btnSettings.setOnClickListener(this);
        
        btnHighscores = (Button) findViewById(R.id.btnHighscores);
        btnHighscores.setOnClickListener(this);
        
        btnQuit = (Button) findViewById(R.id.btnQuit);
        btnQuit.setOnClickListener(this);

    	// This is the "myPrefs" file, separate from "_VelvoZaPref_", where HighScore keeps
    	// the best times.
    	myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
    	
    	llGlobal = (LinearLayout) findViewById(R.id.llGlobal);
		
		app.setMainBackground(llGlobal, R.drawable.background_velvoza);
		
		Typeface fontJames = Typeface.createFromAsset(getAssets(), "James_Fajardo.ttf");
		btnStart.setTypeface(fontJames);
		btnSettings.setTypeface(fontJames);
		btnQuit.setTypeface(fontJames);
		btnHighscores.setTypeface(fontJames);
    }
	

	/**
	 * Dispatches on the view id; each button opens one screen, and only Quit ends this activity.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.btnStart){
			Intent monIntent = new Intent(
	                Main.this,  
	                VelvoZaActivity.class);
	        
	        // Main is not finished here, so leaving the game with Back comes back to this menu.
	        startActivity(monIntent);
        }
		else if (v.getId() == R.id.btnSettings){
			Intent monIntent = new Intent(
	                Main.this,  
	                Settings.class);
	        
	        startActivity(monIntent);
			
        }
		else if (v.getId() == R.id.btnHighscores){
	        Intent monIntent = new Intent(
	                Main.this,  
	                PreScore.class);
	        
	        startActivity(monIntent);
        }
		else if (v.getId() == R.id.btnQuit){
			// Quit brings up the home screen through ACTION_MAIN with CATEGORY_HOME; NEW_TASK
			// opens it in its own task, and Main then finishes.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			super.onDestroy();
			finish();
        }
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
