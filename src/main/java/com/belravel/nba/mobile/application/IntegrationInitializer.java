/*
 * Registers URL resolvers for integration features on the shared YCUrlResolver when init is given
 * an activity, and forwards permission results to location handling. init first configures the VR
 * player with a title read from the application's resources. It then registers four resolvers
 * through addOrOverrideFeatureResolver, one action resolver, an inline resolver for the "UNITY"
 * feature and the facepaint activity's own resolver. The inline resolver never opens the feature
 * directly; it returns an intent for an age gate activity that carries the fixed feature URL to
 * open afterwards.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.resolver.TMIgniteGateResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketMasterTicketsUrlResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterPreRetailResolver;
import com.belravel.integrations.ticketmaster.resolver.TicketmasterRetailResolver;
import com.belravel.integrations.unity.UnityFacepaintActivity;
import com.belravel.lava.LavaResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.home.OnRequestPermissionResult;
import com.belravel.nba.mobile.util.PermissionUtil;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nfl.broncos.R;

public class IntegrationInitializer implements OnRequestPermissionResult{
    public void init(Activity activity) {
        Application application = activity.getApplication();
        Resources resources = application.getResources();
        String cardBoardTitle = resources.getString(R.string.cardboard_activity_title);
        // Passed through to YinzVRInitializer, which asks the VR config for the resolver that
        // matches this key and registers it.
        String yinzVrKey = "YINZ_VR";

        //Feature-specific stuff!
        YinzVRInitializer.initialize(cardBoardTitle, yinzVrKey);

        // These four use the add-or-override variant, unlike the later registrations, which go
        // through addFeatureResolver or addActionResolver.
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketMasterTicketsUrlResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TMIgniteGateResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketmasterRetailResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new TicketmasterPreRetailResolver());

        // Initialize Lava bits
        YCUrlResolver.get().addActionResolver(new LavaResolver());

        //Embedded (unity facepaint) resolver
        YCUrlResolver.get().addFeatureResolver(new AbstractYcUrlResolver() {
            @Override
            public String[] getFeatures() {
                return new String[] { "UNITY" };
            }
            @Override
            public Intent resolve(YCUrl ycUrl, Context context) {
                parseYCUrl(ycUrl);

                // The requested feature id is only used for SSO; the facepaint feature is always launched
                String feature = ycUrl.getQueryParameter("featureId");

                // The parsed type is used only for the log line and is handed on to the age gate
                // as a string through SSOFeatureType.toString.
                SSOConfigData.SSOFeatureType type = SSOConfigData.SSOFeatureType.fromString(feature);
                DLog.v("SSO", "Loading ar feature from yc url, isSSOFeature?: " + BelravelAccountManager.isSSOFeature(type) + " is authed: " + BelravelAccountManager.isFeatureAuthenticated(SSOConfigData.SSOFeatureType.AR_FEATURE));
                    Intent intent = new Intent(context, FacepaintAgeGateActivity.class);
                    // The age gate gets this fixed URL rather than the incoming one, so every
                    // "UNITY" URL ends at the same feature, which is served by the resolver
                    // registered just below.
                    intent.putExtra(FacepaintAgeGateActivity.EXTRA_FEATURE_YC_URL, "yc://feature/UNITY_FACEPAINT_FEATURE");
                    intent.putExtra(FacepaintAgeGateActivity.EXTRA_FEATURE_ID, SSOConfigData.SSOFeatureType.toString(type));
                    return intent;
            }
        });
        // The facepaint feature that the age gate opens
        YCUrlResolver.get().addFeatureResolver(new UnityFacepaintActivity.Resolver());
    }

    @Override
    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only the permission arrays are forwarded; the activity and requestCode are ignored, so
        // every permission result that reaches here is passed on.
        PermissionUtil.propagateLocationPermsToRover(permissions, grantResults);
    }
}
