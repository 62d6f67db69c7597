package com.belravel.nfl.mobile.fanzone.contest;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

public class ContestPrizeActivity extends YinzMenuActivity {

	/**
	 * Set by ContestActivity just before it starts this screen. It is cleared when the screen is
	 * finished, so the bitmap is not held afterwards but outlives a recreation.
	 */
	public static Bitmap IMAGE = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contest_prize_activity);
	    titlebar.setCenterTitle("Giveaway Prize");
	    
	    format.formatImageView(this, R.id.contest_prize_activity_image, IMAGE);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (isFinishing()) IMAGE = null;
	}
}
