/*
 * Callback contract for replies to ZDAEventService requests. The interface itself declares no
 * methods, and its nested Stub gives empty handlers for errors, message counts, locations, XML,
 * version, authentication and completion, each able to throw RemoteException.
 */
package com.garsazo.zda.client.api;

import android.os.RemoteException;

public interface ZDAEventListener {

	public static class Stub implements ZDAEventListener {

		public void onError(int errorCode, String errorMessage)
				throws RemoteException {

		}

		public void onMessageNotify(int msgCount) throws RemoteException {

		}

		public void onLocationUpdate(GeoLocation location)
				throws RemoteException {

		}

		public void onLocationShotResponse(GeoLocation location)
				throws RemoteException {

		}

		public void onXmlResponse(int id, String xml)
				throws RemoteException {

		}

		public void onVersionResponse(String version) throws RemoteException {

		}

		public void onAuthenticationComplete(String token)
				throws RemoteException {

		}

		public void onComplete(int action, String token)
				throws RemoteException {

		}

	}

}
