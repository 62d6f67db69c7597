package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.xml.Node;

/**
 * A credential the sign-in service knows an account by: how the user signs in and its token.
 */
public class AccountCredentials {
	public final AuthenticationType type;
	public final String token;

	public AccountCredentials(AuthenticationType type, String token) {
		this.type = type;
		this.token = token;
	}

	/** The credential as sent: &lt;Credential type="FACEBOOK"&gt;&lt;Token&gt;…&lt;/Token&gt;&lt;/Credential&gt;. */
	public Node toNode() {
		Node credential = new Node("Credential");
		credential.addAttribute("type", type.name());
		credential.addChild(new Node("Token", token));
		return credential;
	}
}
