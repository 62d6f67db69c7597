package com.belravel.common.android.ui.menu;

import com.belravel.common.android.activity.YinzActivity;

/**
 * The screen that the app's own screens extend.
 */
public class YinzMenuActivity extends YinzActivity {
}
