// Stand-in for the Ticketmaster library's Ignite gate resolver, which can't be had here (see
// TicketmasterUrlResolver). The gate opens nothing until Ignite has been set up.
package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.IgniteIntegration;

public class TMIgniteGateResolver extends TicketmasterUrlResolver {
	public TMIgniteGateResolver() {
		super("TM_IGNITE_GATE");
	}

	@Override
	public Intent resolve(YCUrl ycUrl, Context context) {
		return IgniteIntegration.isInitialized() ? super.resolve(ycUrl, context) : null;
	}
}
