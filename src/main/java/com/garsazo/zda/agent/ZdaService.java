/*
 * Android service that offers no binding, since onBind always returns null.
 */
package com.garsazo.zda.agent;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ZdaService extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
