/*
 * Requests that take a token or app identity plus a ZDAEventListener; each returns void and may
 * throw RemoteException.
 */
package com.garsazo.zda.client.api;

import android.os.RemoteException;

public interface ZDAEventService {

	void toggleLocation(String accessToken, boolean enable,
			ZDAEventListener eventListener) throws RemoteException;

	void addMessageCountUpdatesListener(String accessToken,
			ZDAEventListener eventListener) throws RemoteException;

	void authenticateUser(String appName, String appInstanceId,
			ZDAEventListener eventListener) throws RemoteException;

	void removeLocationUpdateListener(String token,
			ZDAEventListener eventListener) throws RemoteException;

	void removeMessageCountUpdateListener(String token,
			ZDAEventListener eventListener) throws RemoteException;

	/**
	 * The value has no return slot, so it can only reach the caller through the listener.
	 */
	void getProperty(String token, String name, ZDAEventListener eventListener)
			throws RemoteException;
}
