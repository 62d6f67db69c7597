/*
 * Checks that the event service from ZDAClassFactory makes no callback for any of six requests
 * made while the test runs. It also checks that ZdaService returns no binder.
 */
package com.garsazo.zda;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.garsazo.zda.agent.ZdaService;
import com.garsazo.zda.client.api.GeoLocation;
import com.garsazo.zda.client.api.ZDAClassFactory;
import com.garsazo.zda.client.api.ZDAEventListener;
import com.garsazo.zda.client.api.ZDAEventService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZdaTest {

	@Test
	public void eventServiceNeverCallsBackAndServiceDoesNotBind() throws Exception {
		// Every callback fails the test, so any call into the listener during the requests below
		// is caught.
		ZDAEventListener listener = new ZDAEventListener.Stub() {
			@Override public void onError(int code, String message) { fail("onError"); }
			@Override public void onMessageNotify(int count) { fail("onMessageNotify"); }
			@Override public void onLocationUpdate(GeoLocation location) { fail("onLocationUpdate"); }
			@Override public void onXmlResponse(int id, String xml) { fail("onXmlResponse"); }
			@Override public void onAuthenticationComplete(String token) { fail("onAuthenticationComplete"); }
			@Override public void onComplete(int action, String token) { fail("onComplete"); }
		};
		ZDAEventService service = ZDAClassFactory.getEventService(RuntimeEnvironment.getApplication());
		// Each request takes the same listener. No answer is expected, so the string arguments
		// only need to be present.
		service.authenticateUser("app", "id", listener);
		service.toggleLocation("t", true, listener);
		service.addMessageCountUpdatesListener("t", listener);
		service.removeLocationUpdateListener("t", listener);
		service.removeMessageCountUpdateListener("t", listener);
		service.getProperty("t", "name", listener);

		// setupService creates the service through its lifecycle. A null binder from onBind gives
		// binding clients no interface to call.
		assertNull(Robolectric.setupService(ZdaService.class).onBind(new Intent()));
	}
}
