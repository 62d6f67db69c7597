/*
 * Starts the app process: it sets up Gigya and the NFL ID profile manager before the parent
 * class's onCreate, then TMConfigManager, the Ignite integration, Facebook, Fresco, onboarding and
 * LavaIntegration, and finally turns on three Config feature flags. The onboarding methods all
 * read the holder returned by ModernOnboardingManager.getInstance(), whose value may be null.
 * onboardingNeedsShown reads that value once, while doOnOnboardingNeedsShown waits for it to
 * change.
 */
package com.belravel.nba.mobile.application;

import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaLogger;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.integrations.ticketmaster.IgniteIntegration;
import com.belravel.integrations.ticketmaster.TMConfigManager;
import com.belravel.lava.LavaIntegration;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.messagecentre.MessageCenterActivity;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nfl.broncos.R;
import com.belravel.nfl.mobile.nflid.NFLIDProfileManager;

import kotlin.jvm.functions.Function0;

public class BroncosApplication extends NBAMobileApplication implements ProvideOnboardingConfig {
    
    static final private String LAVA_APP_ID = "YOUR_LAVA_APP_ID";
    static final private String LAVA_APP_KEY = "YOUR_LAVA_APP_KEY";
    static final private String LAVA_CLIENT_ID = "YOUR_LAVA_CLIENT_ID";

    @Override
    public void onCreate() {
        // Both of these calls come before super.onCreate, so they are done by the time the parent
        // class's startup runs; moving them below it changes that order.
        NFLIDProfileManager.init();
        initGigya();
        super.onCreate();

        // The team colour is resolved through ContextCompat so the call works on every API level;
        // the last argument is passed as null.
        TMConfigManager.init(getString(R.string.config_base_url), getString(R.string.TM_CONFIG), ContextCompat.getColor(this, R.color.team_primary), null);
        // The application is wrapped in a MutableContextWrapper, whose base context can be swapped
        // later without replacing the wrapper.
        IgniteIntegration.initIgniteIntegration( new MutableContextWrapper(this));
        

        // Each guard skips setup when the library is already initialized in this process, so a
        // second initialize call is never made from here.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(this);
        }
        if (!Fresco.hasBeenInitialized()){
            Fresco.initialize(this);
        }

        ModernOnboardingManager.init(this,getString(R.string.config_base_url));

        initLisnr();

        // The drawable id is passed as the decimal text of its integer resource id, not as a
        // resource name.
        LavaIntegration.initLava(this,LAVA_APP_KEY,LAVA_CLIENT_ID,String.valueOf(R.drawable.app_push), NBAHomeActivity.class);


        // These static flags are set after all library setup, so code that reads Config during the
        // steps above still sees the earlier values.
        Config.USE_REDESIGN_FEATURE_PAGES = true;

        // hero player
        Config.USE_HERO_PLAYER = true;

        // card based media options
        Config.USE_CARDS_MEDIA_OPTIONS = true;
    }
    private void initLisnr()
    {
    }

    @Override
    public Intent getOnboardingIntent(Context context) {
        return ModernOnboardingActivity.createIntent(context);
    }

    @Override
    public boolean onboardingNeedsShown() {
        // The value is null until the manager is available, and null counts as nothing to show.
        ModernOnboardingManager manager =  ModernOnboardingManager.getInstance().getValue();
        return manager != null && manager.hasOnBoardingPagesToShow();
    }

    @Override
    public void doOnOnboardingNeedsShown(LifecycleOwner lifecycleOwner, final Function0 callback) {
        // The observer is tied to lifecycleOwner, and callback runs on every change whose manager
        // has pages, so it can fire more than once.
        ModernOnboardingManager.getInstance().observe(lifecycleOwner, new Observer<ModernOnboardingManager>() {
            @Override
            public void onChanged(@Nullable ModernOnboardingManager modernOnboardingManager) {
                if(modernOnboardingManager != null && modernOnboardingManager.hasOnBoardingPagesToShow()) {
                    callback.invoke();
                }
            }
        });
    }

    @Override
    public OnboardingConfig provideInstance() {
        // Returns the holder's current value, which can be null.
        return ModernOnboardingManager.getInstance().getValue();
    }

    @Override
    protected Intent getMessageCenterIntent() {
        return new Intent(this, MessageCenterActivity.class);
    }


    static final public String PREFERENCE_IS_LOGGED_IN = "TM LAVA SSO logged in";


    public static final String LAVA_EXTERNAL_SYSTEM = "email";

    private void initGigya() {
        // Debug logging follows the installed app's FLAG_DEBUGGABLE bit: a non-zero result of the
        // bitwise AND means a debuggable build.
        GigyaLogger.setDebugMode((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        GigyaLogger.enableSmartLog(this);
        Gigya.setApplication(this);
        Gigya.secureActivityWindow(true);
        // Enables Gigya internal custom error handling.
        Gigya.setErrorReporting(true);
        // getInstance is called last, after the application and all settings above are in place.
        Gigya.getInstance();
    }
}
