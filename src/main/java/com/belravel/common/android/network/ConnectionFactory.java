/*
 * Sends one blocking HTTP request through HttpURLConnection and packs its status and whole body
 * into a Connection. getConnection sets the method, caching, timeouts, headers and body, then
 * reads the normal or the error stream by status through readAll. An IOException at any step
 * yields code -1 with an empty body instead of a throw, and the connection is disconnected in
 * every case.
 */
package com.belravel.common.android.network;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Makes HTTP requests and waits for their answers; call it off the UI thread.
 */
public class ConnectionFactory {

	public enum RequestMethod { GET, POST }

	/**
	 * Sends the request with the given body, headers and content type (each may be null) and
	 * reads the whole answer, error bodies included.
	 */
	public static Connection getConnection(String url, RequestMethod method, byte[] body, List<KeyValuePair> headers, String contentType, boolean useCaches) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method.name());
			connection.setUseCaches(useCaches);
			// Waits at most 15 s to connect and 30 s between reads; a timeout is an IOException,
			// so it ends as code -1.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (headers != null) {
				for (KeyValuePair header : headers) connection.setRequestProperty(header.key, header.value);
			}
			// Set after the caller's headers, so it replaces any Content-Type among them; XML is
			// assumed when none is given.
			connection.setRequestProperty("Content-Type", contentType != null ? contentType : "text/xml; charset=utf-8");
			if (body != null) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = connection.getResponseCode();
			// From 400 up the body comes on the error stream, e.g. a 404 page; that stream may be
			// null, which readAll turns into an empty body.
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			return new Connection(code, readAll(in));
		} catch (IOException e) {
			DLog.e("Request failed: " + url, e);
			return new Connection(-1, new byte[0]);
		} finally {
			if (connection != null) connection.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in == null) return bytes.toByteArray();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
		in.close();
		return bytes.toByteArray();
	}
}
