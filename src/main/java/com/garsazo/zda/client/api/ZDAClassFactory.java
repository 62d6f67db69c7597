/*
 * Supplies a ZDAEventService whose every method does nothing: getEventService ignores its context
 * and returns a new implementer each call. No listener passed in is ever called back, so callers
 * waiting for results through ZDAEventListener receive none.
 */
package com.garsazo.zda.client.api;

import android.content.Context;
import android.os.RemoteException;

public class ZDAClassFactory {

	public static ZDAEventService getEventService(Context context) {
		// A fresh instance per call, holding no fields, so instances share no state.
		return new ZDAEventServiceImplementer();
	}

	public static class ZDAEventServiceImplementer implements ZDAEventService {

		@Override
		public void toggleLocation(String accessToken, boolean enable,
				ZDAEventListener eventListener) {
		}

		@Override
		public void removeMessageCountUpdateListener(String token,
				ZDAEventListener eventListener) {
		}

		@Override
		public void removeLocationUpdateListener(String token,
				ZDAEventListener eventListener) {

		}

		@Override
		public void authenticateUser(String appName, String appInstanceId,
				ZDAEventListener eventListener) {

		}

		@Override
		public void addMessageCountUpdatesListener(String token,
				ZDAEventListener eventListener) {

		}

		/**
		 * Declares RemoteException although its empty body never throws it.
		 */
		@Override
		public void getProperty(String token, String name,
				ZDAEventListener eventListener) throws RemoteException {

		}

	}

}
