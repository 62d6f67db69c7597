package com.belravel.common.android.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The wireless carrier of the device, worked out from the telephony operator name.
 */
public class CarrierData {

	public enum WirelessCarrier {
		/** Verizon Wireless. */
		VZW,
		/** A carrier other than Verizon. */
		U
	}

	/**
	 * VZW when the operator name names Verizon, U for any other operator name, and null when no
	 * operator name can be read (no phone service, no SIM), so the carrier is undetected.
	 */
	public static WirelessCarrier getCarrier() {
		String name = null;
		try {
			// The running application, which Android keeps for the process.
			Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			name = telephony.getNetworkOperatorName();
			if (name == null || name.length() == 0) name = telephony.getSimOperatorName();
		}
		catch (Exception e) {
			DLog.e("No telephony service", e);
		}
		if (name == null || name.trim().length() == 0) return null;
		return name.toLowerCase().contains("verizon") ? WirelessCarrier.VZW : WirelessCarrier.U;
	}
}
