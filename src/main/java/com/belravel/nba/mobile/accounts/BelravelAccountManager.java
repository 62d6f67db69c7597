package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.bus.events.SegmentProfileLoadCompleteEvent;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nfl.broncos.R;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The app's client of the sign-in (SSO) service: signs the user in (anonymously or with Facebook),
 * links more credentials to the account, reads and writes the segments of the user's profile, and
 * answers from the SSO config the app ships with. Requests are XML POSTs to the content server's
 * base URL plus the sso_path_… strings, made on a thread of their own; listeners are called on the
 * UI thread. The signed-in account (its ticket) is kept in the device store, so it outlasts the
 * run. The manager has no context of its own: it uses the app context the Facebook SDK holds,
 * which the app sets up at start.
 */
public class BelravelAccountManager {
	private static final String DEVICE_STORE = "sso account";
	private static final String STORE_TICKET = "ticket";

	private static SSOConfigData config;

	/** Told how a request ended, on the UI thread. */
	public interface AccountRequestListener {
		void onSuccess(AccountRequestType accountRequestType, Object data);

		/** The code is the server's response code, -1 when no answer came. */
		void onFailure(AccountRequestType accountRequestType, int code, SSOErrorResponse ssoErrorResponse);
	}

	/** Turns the answer to a request into what its listener gets. */
	private interface AnswerReader {
		Object read(Node answer);
	}

	/** The signed-in account is kept in the device store from sign-in on: nothing more to register. */
	public static void registerInDeviceStore() {
	}

	/** Every known feature type is guarded by sign-in. */
	public static boolean isSSOFeature(SSOConfigData.SSOFeatureType type) {
		return type != null;
	}

	public static boolean isFeatureAuthenticated(SSOConfigData.SSOFeatureType type) {
		return isSSOFeature(type) && isUserAuthenticated();
	}

	/** Whether an account is signed in on this device. */
	public static boolean isUserAuthenticated() {
		return deviceStore().getString(STORE_TICKET, null) != null;
	}

	/** The promo of the feature's sign-in landing page, or null when the config has none for it. */
	public static SSOConfigData.PromoConfig getLandingPromoConfig(SSOConfigData.SSOFeatureType type) {
		return getConfig().promoConfigs.get(type);
	}

	/** The settings of a way to sign in, or null when the config has none for it. */
	public static SSOConfigData.AuthAccount getAuthAccountConfig(AuthenticationType type) {
		return getConfig().authAccounts.get(type);
	}

	/**
	 * Signs in with the credentials, or for FACEBOOK with the current Facebook access token (the
	 * caller makes sure there is one). The account's ticket is stored; the listener gets its id.
	 */
	public static void authenticateUser(AuthenticationType type, AccountRequestListener listener, AccountCredentials credentials) {
		if (type == AuthenticationType.FACEBOOK) {
			credentials = new AccountCredentials(AuthenticationType.FACEBOOK, AccessToken.getCurrentAccessToken().getToken());
		}
		Node login = new Node("Login");
		login.addChild(credentials.toNode());
		send(AccountRequestType.AUTHENTICATE, R.string.sso_path_login, login, listener, new AnswerReader() {
			@Override
			public Object read(Node account) {
				deviceStore().edit().putString(STORE_TICKET, account.getTextForChild("Ticket")).apply();
				return account.getTextForChild("AccountId");
			}
		});
	}

	/** Adds the credentials to the signed-in account; the listener gets the account's id. */
	public static void linkAccount(AccountRequestListener listener, AccountCredentials credentials) {
		Node link = signedInRequest("Link");
		link.addChild(credentials.toNode());
		send(AccountRequestType.LINK_ACCOUNT, R.string.sso_path_link, link, listener, new AnswerReader() {
			@Override
			public Object read(Node account) {
				return account.getTextForChild("AccountId");
			}
		});
	}

	/**
	 * Reads a segment of the user's profile (USER, FACEBOOK, ...); the listener gets its ProfileData
	 * and a SegmentProfileLoadCompleteEvent goes on the bus either way. Every read asks the server:
	 * nothing is cached, whatever useCache says.
	 */
	public static void getProfileSegment(final String segment, final AccountRequestListener listener, boolean useCache) {
		AccountRequestListener announcing = new AccountRequestListener() {
			@Override
			public void onSuccess(AccountRequestType accountRequestType, Object data) {
				RxBus.getInstance().post(new SegmentProfileLoadCompleteEvent(true, segment, ((ProfileData) data).values));
				listener.onSuccess(accountRequestType, data);
			}

			@Override
			public void onFailure(AccountRequestType accountRequestType, int code, SSOErrorResponse ssoErrorResponse) {
				RxBus.getInstance().post(new SegmentProfileLoadCompleteEvent(false, segment, null));
				listener.onFailure(accountRequestType, code, ssoErrorResponse);
			}
		};
		Node profile = signedInRequest("Profile");
		profile.addAttribute("segment", segment);
		send(AccountRequestType.GET_PROFILE_SEGMENT, R.string.sso_path_profile, profile, announcing, PROFILE_READER);
	}

	/** Stores the values in a segment of the user's profile; the listener gets the segment as stored. */
	public static void updateProfileSegment(String segment, ArrayList<KeyValuePair> values, AccountRequestListener listener) {
		Node profile = signedInRequest("Profile");
		profile.addAttribute("segment", segment);
		for (KeyValuePair pair : values) {
			Node value = new Node("Value", pair.value);
			value.addAttribute("key", pair.key);
			profile.addChild(value);
		}
		send(AccountRequestType.UPDATE_PROFILE_SEGMENT, R.string.sso_path_profile_update, profile, listener, PROFILE_READER);
	}

	/** Reads the account's basic profile (its id and credentials) as ProfileData. */
	public static void getBasicUserProfile(AccountRequestListener listener) {
		send(AccountRequestType.GET_BASIC_PROFILE, R.string.sso_path_basic_profile, signedInRequest("Profile"), listener, PROFILE_READER);
	}

	private static final AnswerReader PROFILE_READER = new AnswerReader() {
		@Override
		public Object read(Node answer) {
			return new ProfileData(answer);
		}
	};

	/** A request element carrying the signed-in account's ticket. */
	private static Node signedInRequest(String name) {
		Node request = new Node(name);
		request.addChild(new Node("Ticket", deviceStore().getString(STORE_TICKET, "")));
		return request;
	}

	/**
	 * POSTs the request and calls the listener on the UI thread: onSuccess with what the reader
	 * makes of a 200 answer, else onFailure with the answer's &lt;Error&gt; (or a general message).
	 */
	private static void send(final AccountRequestType type, int pathResource, final Node request, final AccountRequestListener listener, final AnswerReader reader) {
		final Context context = FacebookSdk.getApplicationContext();
		final String url = BaseConfig.BASE_URL + context.getString(pathResource);
		new Thread() {
			@Override
			public void run() {
				Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.POST, request.toNetworkString().getBytes(StandardCharsets.UTF_8), null, null, false);
				Node answer = null;
				try {
					answer = NodeFactory.nodeFromBytes(connection.data);
				} catch (Exception e) {
					DLog.v("SSO", "No readable answer from " + url + ": " + connection.code);
				}
				if (connection.code == 200 && answer != null) {
					final Object data = reader.read(answer);
					onUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onSuccess(type, data);
						}
					});
				} else {
					final int code = connection.code;
					final SSOErrorResponse error = new SSOErrorResponse(answer != null ? answer : new Node("Error"), context.getString(R.string.sso_error_title), context.getString(R.string.sso_error_message));
					DLog.v("SSO", type + " failed (" + code + "): " + error.errorMessage);
					onUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFailure(type, code, error);
						}
					});
				}
			}
		}.start();
	}

	private static void onUiThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	private static SharedPreferences deviceStore() {
		return FacebookSdk.getApplicationContext().getSharedPreferences(DEVICE_STORE, Context.MODE_PRIVATE);
	}

	private static synchronized SSOConfigData getConfig() {
		if (config == null) {
			config = new SSOConfigData(NodeFactory.nodeFromRawXmlResource(FacebookSdk.getApplicationContext(), R.raw.sso_config));
		}
		return config;
	}
}
