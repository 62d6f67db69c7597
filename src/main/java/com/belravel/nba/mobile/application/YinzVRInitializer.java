/*
 * Sets the VR player's title, colours and disclaimer, then registers the URL resolver it returns
 * for the given key on the shared YCUrlResolver.
 */
package com.belravel.nba.mobile.application;

import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nfl.broncos.R;
import com.belravel.vrplayer.config.Config;

public class YinzVRInitializer {
    public static void initialize(String activityTitle, String resolverKey) {
        Config.setActivityTitle(activityTitle);
        Config.setPrimaryColor(R.color.primary_text);
        Config.setSecondaryColor(R.color.secondary_text);
        Config.setDisclaimerString(R.string.cardboard_disclaimer);

        YCUrlResolver.get().addFeatureResolver(Config.getURLResolver(resolverKey));
    }
}
