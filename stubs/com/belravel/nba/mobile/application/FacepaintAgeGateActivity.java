// Placeholder, not a stand-in: IntegrationInitializer names this class, and the first-commit age
// gate (src/main/java/.../FacepaintAgeGateActivity.java) stays out of the build until issue 9
// takes it in. Delete this file when that file leaves build/excludes.txt.
package com.belravel.nba.mobile.application;

import android.app.Activity;

public class FacepaintAgeGateActivity extends Activity {
}
