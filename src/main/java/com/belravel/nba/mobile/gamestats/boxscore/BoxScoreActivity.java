/*
 * Shows one game's box score using the game stats layout, a box score title, and the game id read
 * from the intent.
 */
package com.belravel.nba.mobile.gamestats.boxscore;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nfl.broncos.R;

/**
 * The box score of one game (extra EXTRA_GAME_ID).
 */
public class BoxScoreActivity extends YinzMenuActivity {
	/**
	 * Launchers must use this key; it differs from the game stats screen's key.
	 */
	public static final String EXTRA_GAME_ID = "box score extra game id";

	@Override
	protected void populateViews() {
		setContentView(R.layout.game_stats_activity);
		titlebar.setCenterTitle(getString(R.string.box_score_title));
		format.formatTextView(this, R.id.game_stats_game, getIntent().getStringExtra(EXTRA_GAME_ID));
	}
}
