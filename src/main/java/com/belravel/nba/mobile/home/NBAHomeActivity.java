package com.belravel.nba.mobile.home;

/**
 * The home screen of the card-style apps. The cards themselves are not part of this app, so it
 * shows what HomeActivity shows.
 */
public class NBAHomeActivity extends HomeActivity {
}
