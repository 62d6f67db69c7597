/*
 * Gates a feature, named by a YCUrl passed in the intent, behind a check that the user is 21 or
 * older. On the Facebook path, a ProfileTracker reacts to a new access token. It either links
 * Facebook to an account that is already signed in and opens the feature, or it signs in with
 * Facebook, reads the FACEBOOK profile segment and checks its minimum age. On the email path,
 * submitClick validates the address, signs in anonymously, writes the opt-out flag, email and
 * birth date to the USER segment, and checks the date picker. Users who are already signed in only
 * see the date check. Request callbacks pass UI work to mainHandler, and the optedIn checkbox
 * state feeds every profile write.
 */
package com.belravel.nba.mobile.application;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.widget.LoginButton;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nfl.broncos.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class FacepaintAgeGateActivity extends YinzMenuActivity {

    /**
     * Intent extra keys. When the URL extra is absent, featureYCUrl stays null.
     */
    public static final String EXTRA_FEATURE_YC_URL = "sso feature ycurl";
    public static final String EXTRA_FEATURE_ID = "sso feature id";

    /**
     * Looked up by feature type in onCreate and only logged there.
     */
    private SSOConfigData.PromoConfig promoConfig;
    /**
     * Checkbox state. The profile stores its inverse under abi_optout.
     */
    private boolean optedIn = false;

    private YCUrl featureYCUrl;
    private SSOConfigData.SSOFeatureType featureType;

    /**
     * Stopped in onDestroy.
     */
    private ProfileTracker profileTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String ycUrlString = getIntent().getStringExtra(EXTRA_FEATURE_YC_URL);
        if (null != ycUrlString) {
            this.featureYCUrl = new YCUrl(ycUrlString);
        }

        // Reads the feature id extra, which may be absent.
        this.featureType = SSOConfigData.SSOFeatureType.fromString(getIntent().getStringExtra(EXTRA_FEATURE_ID));

        DLog.v("SSO", "COnfiguring sso landing page for type: "  + this.featureType);

        // The logging below dereferences promoConfig and its buttons list, so a non-null config is
        // required here.
        promoConfig = BelravelAccountManager.getLandingPromoConfig(featureType);

        DLog.v("SSO","Found promoConfig image url: " + promoConfig.imageUrl);
        DLog.v("SSO","Found promoConfig description: " + promoConfig.description);
        DLog.v("SSO","Found promoConfig buttons: " + promoConfig.buttons.size());

        // callbackManager is an inherited field. It is created before super.onCreate, and
        // onActivityResult feeds it the Facebook login results.
        callbackManager = CallbackManager.Factory.create();

        // The tracker fires on any Facebook profile change, including sign-out. That is why the
        // access token is checked before any work is done.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                // Moves the handling onto the UI thread, because the views and dialogs below are
                // touched from it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // user has authorized and given us their access token
                        if (AccessToken.getCurrentAccessToken() != null) {
                            DLog.v("Facebook|SSO", "FacebookManager.getAccessToken(): received");

                            // if user is already logged in, link the Facebook account and enter feature
                            if(BelravelAccountManager.isUserAuthenticated()){
                                DLog.v("SSO|Facebook", "Found user already authed, just Linking Facebook");
                                linkFacebookAccount();
                            // if user is not logged, proceed to log user in and get age
                            }else {
                                DLog.v("SSO|Facebook", "Found user NOT authed, calling authenticateWithThirdPartyCreds for Facbeook");
                                BelravelAccountManager.authenticateUser(AuthenticationType.FACEBOOK, new BelravelAccountManager.AccountRequestListener() {
                                    // facebook login has completed
                                    @Override
                                    public void onSuccess(AccountRequestType accountRequestType, Object data) {
                                        // chain 2nd request to get age
                                        BelravelAccountManager.getProfileSegment("FACEBOOK", new BelravelAccountManager.AccountRequestListener() {
                                            // get profile has completed
                                            @Override
                                            public void onSuccess(AccountRequestType accountRequestType, Object data) {
                                                // The listener relies on data being a ProfileData
                                                // for this request type.
                                                ProfileData profileData = (ProfileData)data;

                                                // The stored value is the inverse of the checkbox:
                                                // when optedIn is true, abi_optout is "false".
                                                ArrayList<KeyValuePair> values = new ProfileValuesBuilder().add("abi_optout", optedIn ? "false" : "true").getList();
                                                updateProfile(values);
                                                
                                                // Hiding the login controls and the spinner is
                                                // posted through mainHandler so the view changes run
                                                // on the main thread.
                                                mainHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        fbLogin.setVisibility(View.GONE);
                                                        email.setVisibility(View.GONE);
                                                        hideSpinner();
                                                        // Only the lower bound of Facebook's age range is
                                                        // checked. For example, a range of 18 to 20 gives a
                                                        // minimum of 18 and shows the rejection banner,
                                                        // while a minimum of 21 opens the feature.
                                                        if (profileData.getFacebookAgeRangeMin() >= 21) {
                                                            launchFeature();
                                                        } else {
                                                            rejectionBanner.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(AccountRequestType accountRequestType, int code, SSOErrorResponse ssoErrorResponse) {
                                                // showFailure takes care of the thread switch and
                                                // hides the spinner.
                                                showFailure(ssoErrorResponse);
                                            }
                                        }, false);
                                    }

                                    @Override
                                    public void onFailure(AccountRequestType accountRequestType, int code, SSOErrorResponse ssoErrorResponse) {
                                        // Shows the service's error title and message, and its OK
                                        // action does nothing.
                                        Popup.actionPopup(FacepaintAgeGateActivity.this,
                                                mainHandler,
                                                ssoErrorResponse.errorTitle,
                                                ssoErrorResponse.errorMessage,
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                    }
                                                },
                                                "OK");
                                    }
                                },null);
                            }
                        }
                    }
                });
            }
        };
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.abi_agegate_email)
    EditText email;
    @BindView(R.id.abi_agegate_dob)
    DatePicker dob;
    @BindView(R.id.abi_agegate_instructions_txt)
    TextView instructions;
    @BindView(R.id.age_gate_or_txt)
    TextView or;
    @BindView(R.id.age_gate_optin_description_txt)
    TextView optInDescription;
    @BindView(R.id.age_gate_optin_layout)
    RelativeLayout optInLayout;
    @BindView(R.id.age_gate_optin_btn)
    ImageButton optInBtn;
    @BindView(R.id.age_gate_facebook_login_btn)
    LoginButton fbLogin;
    @BindView(R.id.age_gate_warning_txt)
    TextView rejectionBanner;

    @Override
    protected void populateViews() {
        // The layout must be set before ButterKnife.bind, because the binding looks up the
        // @BindView fields in the window's views.
        setContentView(R.layout.facepaint_agegate_activity);
        ButterKnife.bind(this);

        // The Facebook account config supplies the read permissions requested by the login button.
        SSOConfigData.AuthAccount facebookAuthAccountConfig = BelravelAccountManager.getAuthAccountConfig(AuthenticationType.FACEBOOK);
        
        // The text is the description, a space and the privacy label, and the link span covers
        // only the label. For example, a 40-character description and a 14-character label give a
        // length of 55 and a span from 41 to 55.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.abi_opt_in_description));
        String privacy = getString(R.string.abi_opt_in_privay_policy);
        builder.append(" " + privacy);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.abi_agegate_privacy_policy_url)));
                startActivity(web);
            }
        }, builder.length() - privacy.length(), builder.length(), 0);

        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        optInDescription.setMovementMethod(LinkMovementMethod.getInstance());
        optInDescription.setText(builder, TextView.BufferType.SPANNABLE);

        // When the configured permission list is empty, only "email" is requested.
        fbLogin.setReadPermissions(facebookAuthAccountConfig.permissions.size() > 0 ? facebookAuthAccountConfig.permissions : Arrays.asList("email"));
        fbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner shown here is hidden by the Facebook success and failure paths.
                showSpinner();
            }
        });

        // Sets the checkbox image from optedIn, which starts out false.
        optInBtn.setImageResource(optedIn ? R.drawable.agegate_checkbox_sel : R.drawable.agegate_checkbox);

        Calendar c = Calendar.getInstance();
        // The picker starts on today's date, so an unchanged picker gives an age of zero and fails
        // checkAge. The change listener does nothing.
        dob.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        });

        // if you're logged in, remove the email/fb and update copy
        if(BelravelAccountManager.isUserAuthenticated()){
            optInLayout.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
            fbLogin.setVisibility(View.GONE);
            or.setVisibility(View.GONE);
            instructions.setText(R.string.abi_agegate_enter_instructions_dob);
        }
    }

    @OnClick(R.id.abi_agegate_submit_btn)
    public void submitClick(){
        // if user is already authenticated, just check age
        if(BelravelAccountManager.isUserAuthenticated()){
            checkAge();
        // if not, log them via email
        }else {
            // The birthday is captured now, before the request starts, so later picker changes do
            // not affect the saved birth_date.
            final String userEmail = email.getText().toString();
            final Date birthday = getDOBCalendar().getTime();
            // Empty input and a malformed address each show their own popup, and closing either
            // one returns focus to the email field.
            if (TextUtils.isEmpty(userEmail)) {
                Popup.actionPopup(this,
                        getString(R.string.abi_agegate_missing_email_title),
                        getString(R.string.abi_agegate_missing_email_msg),
                        new Runnable() {
                            @Override
                            public void run() {
                                email.requestFocus();
                            }
                        },
                        "OK"
                );

                return;
            }
            if (!Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
                Popup.actionPopup(FacepaintAgeGateActivity.this,
                        getString(R.string.abi_agegate_invalid_email_title),
                        getString(R.string.abi_agegate_invalid_email_msg),
                        new Runnable() {
                            @Override
                            public void run() {
                                email.requestFocus();
                            }
                        },
                        "OK"
                );
                return;
            }

            // The anonymous sign-in uses a fresh random UUID and the analytics id. Both outcomes
            // run checkAge, but only success writes the profile.
            BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                @Override
                public void onSuccess(AccountRequestType accountRequestType, Object data) {
                    // Writes the opt-out flag, the email and the birth date formatted as ISO 8601
                    // to the USER segment.
                    ArrayList<KeyValuePair> values = new ProfileValuesBuilder().add("abi_optout", optedIn ? "false" : "true").add("email",userEmail).add("birth_date", DateFormatter.DATE_FORMATTER_ISO_8601.format(birthday)).getList();
                    updateProfile(values);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkAge();
                        }
                    });
                }

                @Override
                public void onFailure(AccountRequestType accountRequestType, int code, SSOErrorResponse ssoErrorResponse) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkAge();
                        }
                    });
                }
            }, new AnonymousLoginCredentials(UUID.randomUUID().toString(), AnalyticsManager.getAnalyticsId()));
        }
    }

    private Calendar getDOBCalendar(){
        // The calendar starts from the current instant. Its hour, minute and second are reset, and
        // then the year, month and day are set from the picker.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.YEAR, dob.getYear());
        c.set(Calendar.MONTH, dob.getMonth());
        c.set(Calendar.DAY_OF_MONTH, dob.getDayOfMonth());
        return c;
    }

    private void checkAge(){
        // The birth date is moved forward 21 years plus one day, and the user passes only if the
        // current time is past that point. For example, someone born on the 10th of a month passes
        // once the clock is past the 11th of that month 21 years later. With Calendar.add, a
        // birthday on February 29 becomes February 28 when the year is added, then March 1.
        Calendar c = getDOBCalendar();
        c.add(Calendar.YEAR, 21);
        c.add(Calendar.DAY_OF_MONTH, 1); //need to cross into the next day to be allowed in
        Date d = c.getTime();
        if (d.getTime() < System.currentTimeMillis()) {
            launchFeature();
        } else {
            // The rejection banner stays visible, because nothing here hides it again.
            rejectionBanner.setVisibility(View.VISIBLE);
        }
    }

    // you're 21, go to the page you came for
    private void launchFeature(){
        // The resolved page replaces the top of the stack, so Back does not return to this gate.
        YCUrlResolver.get().resolveUrl(featureYCUrl, this, URLResolver.LaunchType.REPLACE_TOP);
    }

    @OnClick(R.id.age_gate_optin_btn)
    public void optInClick(){
        // The new value is read only when the profile values are built on submit or on Facebook
        // sign-in.
        optedIn = !optedIn;
        optInBtn.setImageResource(optedIn ? R.drawable.agegate_checkbox_sel : R.drawable.agegate_checkbox);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the Facebook login result to the SDK through callbackManager. The ProfileTracker
        // set up in onCreate reacts once the SDK sets the new profile.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (AccessToken.getCurrentAccessToken()!= null) {
            DLog.v("SSO|Facebook", "onActivityResult() for FACEBOOK");
        }
    }

    @Override
    protected void onDestroy() {
        // A gate that is gone must not react to later Facebook log-ins.
        profileTracker.stopTracking();
        super.onDestroy();
    }

    private void linkFacebookAccount(){
        // Requires a current AccessToken. The tracker checks for one before it calls this method.
        AccountCredentials creds = new AccountCredentials(AuthenticationType.FACEBOOK, AccessToken.getCurrentAccessToken().getToken());

        BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType accountRequestType, Object data) {
                // Once linking succeeds, the feature opens after the basic profile request
                // succeeds, and the returned data is not read.
                updateProfileAndEnterFeature();
            }

            
            @Override
            public void onFailure(AccountRequestType accountRequestType, int code, SSOErrorResponse ssoErrorResponse) {
                Popup.actionPopup(FacepaintAgeGateActivity.this,
                        mainHandler,
                        ssoErrorResponse.errorTitle,
                        ssoErrorResponse.errorMessage,
                        new Runnable() {
                            @Override
                            public void run() {
                            }
                        },
                        "OK");
            }
        }, creds);
    }


    private void updateProfileAndEnterFeature(){
        BelravelAccountManager.getBasicUserProfile(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType accountRequestType, Object data) {
                launchFeature();
            }

            @Override
            public void onFailure(AccountRequestType accountRequestType, int code, SSOErrorResponse ssoErrorResponse) {
                showFailure(ssoErrorResponse);
            }
        });
    }

    /** Takes the spinner down and shows why the request failed. */
    private void showFailure(final SSOErrorResponse ssoErrorResponse) {
        // Both steps are posted through mainHandler, so callers can run this method from any
        // request callback.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideSpinner();
                Popup.actionPopup(FacepaintAgeGateActivity.this, ssoErrorResponse.errorTitle, ssoErrorResponse.errorMessage, null, "OK");
            }
        });
    }

    /**
     * Collects key/value pairs in insertion order and allows duplicate keys. getList returns the
     * builder's own list.
     */
    private static class ProfileValuesBuilder{
        private ArrayList<KeyValuePair> values;
        public ProfileValuesBuilder(){
            values = new ArrayList<>();
        }

        public ProfileValuesBuilder add(String key, String value){
            values.add(new KeyValuePair(key, value));
            return this;
        }

        public ArrayList<KeyValuePair> getList(){
            return values;
        }
    }

    private void updateProfile(ArrayList<KeyValuePair> vals){
        // Writes to the USER segment. Both results are ignored, so callers carry on whether or not
        // the write succeeds.
        BelravelAccountManager.updateProfileSegment("USER", vals, new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType accountRequestType, Object data) {
            }

            @Override
            public void onFailure(AccountRequestType accountRequestType, int code, SSOErrorResponse ssoErrorResponse) {
            }
        });
    }
}
