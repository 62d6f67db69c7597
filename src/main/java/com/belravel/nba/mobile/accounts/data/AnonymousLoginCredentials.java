package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.xml.Node;

/**
 * An anonymous sign-in: a user id the app makes up, and the device it is made on.
 */
public class AnonymousLoginCredentials extends AccountCredentials {
	public final String deviceId;

	public AnonymousLoginCredentials(String userId, String deviceId) {
		super(AuthenticationType.ANONYMOUS, userId);
		this.deviceId = deviceId;
	}

	@Override
	public Node toNode() {
		Node credential = super.toNode();
		credential.addChild(new Node("DeviceId", deviceId));
		return credential;
	}
}
