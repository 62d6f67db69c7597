package com.belravel.nfl.mobile.live.highlights;

import android.app.Activity;

/**
 * TEMPORARY placeholder so DraftActivity compiles before the live video work (issue 7, branch
 * live) brings the real screen; drop this commit at merge.
 */
public class HighlightActivity extends Activity {
}
