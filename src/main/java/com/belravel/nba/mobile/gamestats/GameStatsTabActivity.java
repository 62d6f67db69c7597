package com.belravel.nba.mobile.gamestats;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nfl.broncos.R;

/**
 * The tabbed game stats of one game (extra EXTRA_GAME_ID), for the leagues that use it.
 */
public class GameStatsTabActivity extends YinzMenuActivity {
	public static final String EXTRA_GAME_ID = "game stats extra game id";

	@Override
	protected void populateViews() {
		setContentView(R.layout.game_stats_activity);
		titlebar.setCenterTitle(getString(R.string.game_stats_title));
		format.formatTextView(this, R.id.game_stats_game, getIntent().getStringExtra(EXTRA_GAME_ID));
	}
}
