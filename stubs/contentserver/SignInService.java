/*
 * Stand-in for the sign-in (SSO) service, which can't be had here: the part of the content server
 * stand-in that answers the app's sign-in POSTs (paths under /SSO/). Anonymous and Facebook
 * log-ins give an account (the same one again for a credential it knows) and a new ticket,
 * linking adds a credential to the ticket's account, and profile segments are stored per account
 * and read back. It cannot ask Facebook: a FACEBOOK segment holds only what was stored in it.
 * Not the real service.
 */
package contentserver;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

class SignInService {

	private static class Account {
		final String id;
		final List<String> credentials = new ArrayList<String>();
		final Map<String, Map<String, String>> segments = new HashMap<String, Map<String, String>>();

		Account(String id) {
			this.id = id;
		}
	}

	/** Accounts by credential ("TYPE token") and by ticket. */
	private final Map<String, Account> byCredential = new HashMap<String, Account>();
	private final Map<String, Account> byTicket = new HashMap<String, Account>();
	private int accounts;

	synchronized ContentServer.Answer answer(String path, String body) {
		Element request;
		try {
			request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		} catch (Exception e) {
			return error(400, "The request could not be read.");
		}
		if (path.equals("/SSO/Login")) {
			String credential = credential(request);
			if (credential == null) return error(400, "No credential was given.");
			Account account = byCredential.get(credential);
			if (account == null) {
				account = new Account(String.valueOf(++accounts));
				account.credentials.add(credential);
				byCredential.put(credential, account);
			}
			String ticket = UUID.randomUUID().toString();
			byTicket.put(ticket, account);
			return new ContentServer.Answer(200, "<Account><AccountId>" + account.id + "</AccountId><Ticket>" + ticket + "</Ticket></Account>");
		}
		Account account = byTicket.get(text(request, "Ticket"));
		if (account == null) return error(401, "Please sign in again.");
		if (path.equals("/SSO/Link")) {
			String credential = credential(request);
			if (credential == null) return error(400, "No credential was given.");
			Account owner = byCredential.get(credential);
			if (owner != null && owner != account) return error(409, "That account is already linked to another user.");
			if (owner == null) {
				account.credentials.add(credential);
				byCredential.put(credential, account);
			}
			return new ContentServer.Answer(200, "<Account><AccountId>" + account.id + "</AccountId></Account>");
		}
		if (path.equals("/SSO/BasicProfile")) {
			Map<String, String> basic = new LinkedHashMap<String, String>();
			basic.put("account_id", account.id);
			StringBuilder types = new StringBuilder();
			for (String credential : account.credentials) types.append(types.length() > 0 ? "," : "").append(credential.split(" ")[0]);
			basic.put("credentials", types.toString());
			return profile("BASIC", basic);
		}
		String segment = request.getAttribute("segment");
		if (segment.isEmpty()) return error(400, "No profile segment was named.");
		Map<String, String> values = account.segments.get(segment);
		if (values == null) values = new LinkedHashMap<String, String>();
		if (path.equals("/SSO/Profile/Update")) {
			NodeList sent = request.getElementsByTagName("Value");
			for (int i = 0; i < sent.getLength(); i++) {
				Element value = (Element) sent.item(i);
				values.put(value.getAttribute("key"), value.getTextContent());
			}
			account.segments.put(segment, values);
			return profile(segment, values);
		}
		if (path.equals("/SSO/Profile")) return profile(segment, values);
		return error(404, "Unknown sign-in request.");
	}

	/** "TYPE token" of the request's &lt;Credential type="TYPE"&gt;&lt;Token&gt;, or null without one. */
	private static String credential(Element request) {
		NodeList credentials = request.getElementsByTagName("Credential");
		if (credentials.getLength() == 0) return null;
		Element credential = (Element) credentials.item(0);
		String token = text(credential, "Token");
		return token.isEmpty() || credential.getAttribute("type").isEmpty() ? null : credential.getAttribute("type") + " " + token;
	}

	private static String text(Element parent, String name) {
		NodeList found = parent.getElementsByTagName(name);
		return found.getLength() == 0 ? "" : found.item(0).getTextContent().trim();
	}

	private static ContentServer.Answer profile(String segment, Map<String, String> values) {
		StringBuilder xml = new StringBuilder("<Profile segment=\"").append(escape(segment)).append("\">");
		for (Map.Entry<String, String> value : values.entrySet()) {
			xml.append("<Value key=\"").append(escape(value.getKey())).append("\">").append(escape(value.getValue())).append("</Value>");
		}
		return new ContentServer.Answer(200, xml.append("</Profile>").toString());
	}

	private static ContentServer.Answer error(int code, String message) {
		return new ContentServer.Answer(code, "<Error><Title>Sign-in</Title><Message>" + message + "</Message></Error>");
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
