/*
 * Stand-in for the Scoreloop SDK's leaderboard screen. The online leaderboard service and its SDK
 * can't be had here, so this plain Activity only shows which board was asked for: its "mode" extra.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LeaderboardsScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Leaderboard of mode " + getIntent().getIntExtra("mode", 0));
		setContentView(text);
	}
}
