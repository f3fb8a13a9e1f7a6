/*
 * Displays a local top-ten table of best times read from the "_VelvoZaPref_" preferences, and lets
 * the player clear that table. onCreate wires the buttons and fonts and reads the "CurrentScore"
 * extra once; that value picks which row turns red and whether the reset button or the Play again
 * button shows. mReload then fills the ten rows, and onResume calls it again so the rows follow
 * the stored values whenever the screen comes back. Each row pairs a "_TTN_ScoreN" time in
 * milliseconds with a "_TTN_UserNameScoreN" name, and fConvertMillisecondsIntoText formats the
 * time. The reset popup removes all twenty keys and then calls mReload, so every row falls back to
 * "No score".
 */
package com.VelvoZa;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the ten best times kept in the "_VelvoZaPref_" preferences. The "CurrentScore"
 * extra picks the screen's mode: 1 to 10 highlights that rank, and -1 (sent from PreScore) shows
 * the reset button in place of "Play again".
 */
public class HighScore extends Activity implements View.OnClickListener {
	
	private Context mContext;
	/**
	 * Opened in mInitPreferences, which onCreate runs before anything reads it; mReload and the
	 * reset popup both depend on it being set.
	 */
	SharedPreferences myPrefs;
	private TextView txtPlayer1, txtPlayer2, txtPlayer3, txtPlayer4, txtPlayer5, txtPlayer6, txtPlayer7, txtPlayer8, txtPlayer9, txtPlayer10, txttitle;
	private Button btnPlayAgain, btnRAZ, btnBack;
	/**
	 * Rank to highlight, 1 to 10, or -1 for the reset mode; it is assigned only once, in onCreate.
	 */
	private int _currentPosition;
	/**
	 * Raw strings from the last mReload; the scores are millisecond counts stored as text, and
	 * every reload overwrites all twenty.
	 */
	private String _Score1, _Score2, _Score3, _Score4, _Score5, _Score6, _Score7, _Score8, _Score9, _Score10, _UserNameScore1, _UserNameScore2, _UserNameScore3, _UserNameScore4, _UserNameScore5, _UserNameScore6, _UserNameScore7, _UserNameScore8, _UserNameScore9, _UserNameScore10;
	private ArrayList<String> AllHighscores;
	private VelvoZaApp app;
	private LinearLayout llGlobal;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highscore);
        mContext = this;
        app = (VelvoZaApp) this.getApplication();
        // Must come before the mReload call at the end of onCreate, which reads myPrefs.
        mInitPreferences();
        
        llGlobal = (LinearLayout) findViewById(R.id.llGlobal);
        btnPlayAgain = (Button) findViewById(R.id.btnPlayAgain);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnRAZ = (Button) findViewById(R.id.btnRAZ);  
        
        btnPlayAgain.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnRAZ.setOnClickListener(this);
		
		Typeface.createFromAsset(getAssets(), "Designer-Notes.ttf");
		Typeface.createFromAsset(getAssets(), "Product_Design.ttf");
		Typeface fontStar = Typeface.createFromAsset(getAssets(), "SEEIS___.TTF");
		Typeface fontJames = Typeface.createFromAsset(getAssets(), "James_Fajardo.ttf");
		
		btnPlayAgain.setTypeface(fontJames);
		btnBack.setTypeface(fontJames);
		btnRAZ.setTypeface(fontJames);
		
		txttitle = (TextView) findViewById(R.id.txttitle);
		txttitle.setTypeface(fontJames);
		
		txtPlayer1 = (TextView) findViewById(R.id.txtPlayer1);
		txtPlayer1.setTypeface(fontJames);
		txtPlayer2 = (TextView) findViewById(R.id.txtPlayer2);
		txtPlayer2.setTypeface(fontJames);
		txtPlayer3 = (TextView) findViewById(R.id.txtPlayer3);
		txtPlayer3.setTypeface(fontJames);
		txtPlayer4 = (TextView) findViewById(R.id.txtPlayer4);
		txtPlayer4.setTypeface(fontJames);
		txtPlayer5 = (TextView) findViewById(R.id.txtPlayer5);
		txtPlayer5.setTypeface(fontJames);
		txtPlayer6 = (TextView) findViewById(R.id.txtPlayer6);
		txtPlayer6.setTypeface(fontJames);
		txtPlayer7 = (TextView) findViewById(R.id.txtPlayer7);
		txtPlayer7.setTypeface(fontJames);
		txtPlayer8 = (TextView) findViewById(R.id.txtPlayer8);
		txtPlayer8.setTypeface(fontJames);
		txtPlayer9 = (TextView) findViewById(R.id.txtPlayer9);
		txtPlayer9.setTypeface(fontJames);
		txtPlayer10 = (TextView) findViewById(R.id.txtPlayer10);
		txtPlayer10.setTypeface(fontJames);
		
		TextView txtPlayer1Star1 = (TextView) findViewById(R.id.txtPlayer1Star1);
		txtPlayer1Star1.setTypeface(fontStar);
		TextView txtPlayer1Star2 = (TextView) findViewById(R.id.txtPlayer1Star2);
		txtPlayer1Star2.setTypeface(fontStar);
		TextView txtPlayer2Star1 = (TextView) findViewById(R.id.txtPlayer2Star1);
		txtPlayer2Star1.setTypeface(fontStar);
		TextView txtPlayer2Star2 = (TextView) findViewById(R.id.txtPlayer2Star2);
		txtPlayer2Star2.setTypeface(fontStar);
		TextView txtPlayer3Star1 = (TextView) findViewById(R.id.txtPlayer3Star1);
		txtPlayer3Star1.setTypeface(fontStar);
		TextView txtPlayer3Star2 = (TextView) findViewById(R.id.txtPlayer3Star2);
		txtPlayer3Star2.setTypeface(fontStar);
        
        // Bundle.getInt returns 0 when "CurrentScore" is absent, and 0 matches none of the
        // branches below, so no row is highlighted and Play again is shown.
        Bundle b = getIntent().getExtras();
        _currentPosition = b.getInt("CurrentScore");
        
        //highlight the actual score
        if (_currentPosition == 1){
        	txtPlayer1.setTextColor(Color.parseColor("#C91818"));
        }else if (_currentPosition == 2){
        	txtPlayer2.setTextColor(Color.parseColor("#C91818"));
        }
        else if (_currentPosition == 3){
        	txtPlayer3.setTextColor(Color.parseColor("#C91818"));
        }
        else if (_currentPosition == 4){
        	txtPlayer4.setTextColor(Color.parseColor("#C91818"));
        }
        else if (_currentPosition == 5){
        	txtPlayer5.setTextColor(Color.parseColor("#C91818"));
        }
        else if (_currentPosition == 6){
        	txtPlayer6.setTextColor(Color.parseColor("#C91818"));
        }
        else if (_currentPosition == 7){
        	txtPlayer7.setTextColor(Color.parseColor("#C91818"));
        }
        else if (_currentPosition == 8){
        	txtPlayer8.setTextColor(Color.parseColor("#C91818"));
        }
        else if (_currentPosition == 9){
        	txtPlayer9.setTextColor(Color.parseColor("#C91818"));
        }
        else if (_currentPosition == 10){
        	txtPlayer10.setTextColor(Color.parseColor("#C91818"));
        }
        
        // Both branches set both buttons, so the result never depends on the visibility the layout
        // gives them.
        if (_currentPosition == -1){
        	btnPlayAgain.setVisibility(View.GONE);
        	btnRAZ.setVisibility(View.VISIBLE);
        }else{
        	btnRAZ.setVisibility(View.GONE);
        	btnPlayAgain.setVisibility(View.VISIBLE);
        }
        
      //Reload preferences  
        mReload(); 
        
        app.setBlackBackground(llGlobal, R.drawable.game_background);
    }
	
	/**
	 * Back returns to the Main screen below, closing this one and any screen between, and opens
	 * Main only if none is left.
	 * Returning false leaves the key unconsumed, for Back as for every other key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent monIntent = new Intent(
	                HighScore.this,  
	                Main.class);
	        // With CLEAR_TOP, SINGLE_TOP makes an existing Main receive the intent through
	        // onNewIntent instead of being recreated, so it keeps its state.
	        monIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        startActivity(monIntent);
			super.onDestroy();
			finish();

        }
		return false;
	}
	protected void mInitPreferences(){
		//Preferences holding the best scores
		myPrefs = getSharedPreferences("_VelvoZaPref_", MODE_PRIVATE);
	}

	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	/**
	 * Re-reads the table each time the screen returns to the front, so values stored while it was
	 * hidden appear; on first start this runs right after the mReload in onCreate.
	 */
	public void onResume(){
		super.onResume();
		//Reload preferences  
	    mReload(); 
	}
	

	public void onClick(View v) {
		// Play again starts the game screen with no flags and then closes this one, so Back from
		// the game does not return to this table.
		if (v.getId() == R.id.btnPlayAgain){
			Intent monIntent = new Intent(
	                HighScore.this,  
	                VelvoZaActivity.class);
	        
	        startActivity(monIntent);
			super.onDestroy();
			finish();
        }
		else if (v.getId() == R.id.btnBack){
			Intent monIntent = new Intent(
	                HighScore.this,  
	                PreScore.class);
	        // Back goes to PreScore, not Main; CLEAR_TOP reuses a PreScore lower in the task and
	        // closes everything above it, otherwise a new PreScore starts.
	        monIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        startActivity(monIntent);
			super.onDestroy();
			finish();
        }else if (v.getId() == R.id.btnRAZ){
        	// Nothing is cleared yet; the table is only reset if the player confirms in the popup.
        	mCreatePopup("Are you sure you want to reset the LeaderBoard ?");
        }
	}
	
	/**
	 * For each rank N it reads "_TTN_ScoreN" with default " / " and "_TTN_UserNameScoreN" with
	 * default "Player 1". A score containing a slash prints "N. No score "; any other score must
	 * be plain int text, since Integer.parseInt throws NumberFormatException otherwise. Example: a
	 * stored "83456" with no stored name gives "1. Player 1 - 01:23:45".
	 */
	protected void mReload(){
		//Loads the stored highscores and shows them
		//Highscores
		_Score1 = myPrefs.getString("_TTN_Score1", " / ");
		_Score2 = myPrefs.getString("_TTN_Score2", " / ");
		_Score3 = myPrefs.getString("_TTN_Score3", " / ");
		_Score4 = myPrefs.getString("_TTN_Score4", " / ");
		_Score5 = myPrefs.getString("_TTN_Score5", " / ");
		_Score6 = myPrefs.getString("_TTN_Score6", " / ");
		_Score7 = myPrefs.getString("_TTN_Score7", " / ");
		_Score8 = myPrefs.getString("_TTN_Score8", " / ");
		_Score9 = myPrefs.getString("_TTN_Score9", " / ");
		_Score10 = myPrefs.getString("_TTN_Score10", " / ");
		
		//UserName des highscores
		_UserNameScore1 = myPrefs.getString("_TTN_UserNameScore1", "Player 1");
		_UserNameScore2 = myPrefs.getString("_TTN_UserNameScore2", "Player 1");
		_UserNameScore3 = myPrefs.getString("_TTN_UserNameScore3", "Player 1");
		_UserNameScore4 = myPrefs.getString("_TTN_UserNameScore4", "Player 1");
		_UserNameScore5 = myPrefs.getString("_TTN_UserNameScore5", "Player 1");
		_UserNameScore6 = myPrefs.getString("_TTN_UserNameScore6", "Player 1");
		_UserNameScore7 = myPrefs.getString("_TTN_UserNameScore7", "Player 1");
		_UserNameScore8 = myPrefs.getString("_TTN_UserNameScore8", "Player 1");
		_UserNameScore9 = myPrefs.getString("_TTN_UserNameScore9", "Player 1");
		_UserNameScore10 = myPrefs.getString("_TTN_UserNameScore10", "Player 1");
		
		// The test looks for a slash instead of comparing with the default, so any stored value
		// containing "/" also counts as an empty slot.
		if (_Score1.contains("/")){
			txtPlayer1.setText("1. " + "No score ");
		}else{
			txtPlayer1.setText("1. " + _UserNameScore1 + " - " + fConvertMillisecondsIntoText(Integer.parseInt(_Score1)));
		}
		if (_Score2.contains("/")){
			txtPlayer2.setText("2. " + "No score ");
		}else{
			txtPlayer2.setText("2. " + _UserNameScore2 + " - " + fConvertMillisecondsIntoText(Integer.parseInt(_Score2)));
		}
		if (_Score3.contains("/")){
			txtPlayer3.setText("3. " + "No score ");
		}else{
			txtPlayer3.setText("3. " + _UserNameScore3+ " - " + fConvertMillisecondsIntoText(Integer.parseInt(_Score3)));
		}
		if (_Score4.contains("/")){
			txtPlayer4.setText("4. " + "No score ");
		}else{
			txtPlayer4.setText("4. " + _UserNameScore4+ " - " + fConvertMillisecondsIntoText(Integer.parseInt(_Score4)));
		}
		if (_Score5.contains("/")){
			txtPlayer5.setText("5. " + "No score ");
		}else{
			txtPlayer5.setText("5. " + _UserNameScore5+  " - " + fConvertMillisecondsIntoText(Integer.parseInt(_Score5)));
		}
		if (_Score6.contains("/")){
			txtPlayer6.setText("6. " + "No score ");
		}else{
			txtPlayer6.setText("6. " + _UserNameScore6+ " - " + fConvertMillisecondsIntoText(Integer.parseInt(_Score6)));
		}
		if (_Score7.contains("/")){
			txtPlayer7.setText("7. " + "No score ");
		}else{
			txtPlayer7.setText("7. " + _UserNameScore7+ " - " + fConvertMillisecondsIntoText(Integer.parseInt(_Score7)));
		}
		if (_Score8.contains("/")){
			txtPlayer8.setText("8. " + "No score ");
		}else{
			txtPlayer8.setText("8. " + _UserNameScore8 + " - " + fConvertMillisecondsIntoText(Integer.parseInt(_Score8)));
		}
		if (_Score9.contains("/")){
			txtPlayer9.setText("9. " + "No score ");
		}else{
			txtPlayer9.setText("9. " + _UserNameScore9+ " - " + fConvertMillisecondsIntoText(Integer.parseInt(_Score9)));
		}
		if (_Score10.contains("/")){
			txtPlayer10.setText("10. " + "No score ");
		}else{
			txtPlayer10.setText("10. " + _UserNameScore10+ " - " + fConvertMillisecondsIntoText(Integer.parseInt(_Score10)));
		}
	}
	
	/**
	 * Splits a millisecond count into minutes, seconds and hundredths, pads each to two digits and
	 * joins them with colons. Example: 83456 gives minutes 83456 / 60000 = 1, seconds 23456 / 1000
	 * = 23 and hundredths (83456 - 60000 - 23000) / 10 = 45, so "01:23:45". The modulo by 3600000
	 * drops whole hours from the minutes, and the last 0 to 9 milliseconds are cut off, not
	 * rounded.
	 */
	public String fConvertMillisecondsIntoText(int _milliseconds) {
		int minutes;
		int secondes;
		int hundredths;
		String _minutes = "";
		String _secondes = "";
		String _hundredths = "";
		minutes = (_milliseconds % 3600000) / 60000;
		secondes = ((_milliseconds % 3600000) % 60000) / 1000;
		// Hundredths come from what is left after the minutes and seconds are taken away; below
		// one hour that is 0 to 999 ms, so the result is 0 to 99.
		hundredths = (_milliseconds - (minutes*60*1000) - (secondes*1000))/ 10;		
		//Convert minutes text
		if (String.valueOf(minutes).length() == 2){
			_minutes = String.valueOf(minutes);
		}else if (String.valueOf(minutes).length() == 1){
			_minutes = "0" + String.valueOf(minutes);
		}else if (String.valueOf(minutes).length() == 0){
			_minutes = "00";
		}
		//Convert seconds text
		if (String.valueOf(secondes).length() == 2){
			_secondes = String.valueOf(secondes);
		}else if (String.valueOf(secondes).length() == 1){
			_secondes = "0" + String.valueOf(secondes);
		}
		//Convert hundredths text
		if (String.valueOf(hundredths).length() == 2){
			_hundredths = String.valueOf(hundredths);
		}else if (String.valueOf(hundredths).length() == 1){
			_hundredths = "0" + String.valueOf(hundredths);
		}
		// Colons separate all three fields, so the hundredths appear as a third pair of digits
		// rather than after a decimal point.
		return _minutes + ":" + _secondes + ":" + _hundredths;
	}
	
	/**
	 * Builds an OK/Cancel confirmation through CustomDialog.Builder and hands _message to create
	 * together with the two fonts loaded here; only the OK handler touches the stored table.
	 */
	private void mCreatePopup(String _message){
		Typeface fontDesigner = Typeface.createFromAsset(getAssets(), "Designer-Notes.ttf");
		Typeface fontJames = Typeface.createFromAsset(getAssets(), "James_Fajardo.ttf");
    	
	    CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
	    customBuilder.setTitle("Resetting Highscores");
	    customBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	
				// Passing null to SharedPreferences.Editor.putString removes that key, so later
				// reads return their defaults: " / " for scores and "Player 1" for names.
				SharedPreferences.Editor e = myPrefs.edit();
		    	e.putString("_TTN_Score1", null);
				e.putString("_TTN_Score2", null);
				e.putString("_TTN_Score3", null);
				e.putString("_TTN_Score4", null);
				e.putString("_TTN_Score5", null);
				e.putString("_TTN_Score6", null);
				e.putString("_TTN_Score7", null);
				e.putString("_TTN_Score8", null);
				e.putString("_TTN_Score9", null);
				e.putString("_TTN_Score10", null);
				
				e.putString("_TTN_UserNameScore1", null);
				e.putString("_TTN_UserNameScore2", null);
				e.putString("_TTN_UserNameScore3", null);
				e.putString("_TTN_UserNameScore4", null);
				e.putString("_TTN_UserNameScore5", null);
				e.putString("_TTN_UserNameScore6", null);
				e.putString("_TTN_UserNameScore7", null);
				e.putString("_TTN_UserNameScore8", null);
				e.putString("_TTN_UserNameScore9", null);
				e.putString("_TTN_UserNameScore10", null);
				
				// commit writes synchronously and updates the in-memory values before it returns,
				// so the mReload just below sees the removed keys and every row shows "No score".
				e.commit();

				//Reload preferences  
			    mReload(); 
	        	
	            // The dialog closes only after the rows have been redrawn.
	            dialog.dismiss();
	        }
	    });
	    customBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	// Cancel only closes the dialog; the stored table stays as it was.
	        	dialog.dismiss();
	        }
	    });

	    CustomDialog dialog = customBuilder.create(fontDesigner, fontJames, "", _message, "", 0);
	 
		  dialog.show();
	}
}
