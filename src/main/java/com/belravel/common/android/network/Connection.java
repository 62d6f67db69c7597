package com.belravel.common.android.network;

/**
 * The answer to one request: its response code (-1 when no answer came) and body.
 */
public class Connection {
	public final int code;
	public final byte[] data;

	public Connection(int code, byte[] data) {
		this.code = code;
		this.data = data;
	}
}
