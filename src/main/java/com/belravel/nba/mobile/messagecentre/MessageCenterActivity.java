package com.belravel.nba.mobile.messagecentre;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nfl.broncos.R;

/**
 * The message centre that push notifications open: the messages the app was sent. This app keeps
 * none on the device, so it says there are none.
 */
public class MessageCenterActivity extends YinzMenuActivity {
	@Override
	protected void populateViews() {
		setContentView(R.layout.message_center_activity);
		titlebar.setCenterTitle(getString(R.string.message_center_title));
	}
}
