// Stand-in for the Ticketmaster library's TICKETMASTER_PRE_RETAIL resolver, which can't be had here (see
// TicketmasterUrlResolver).
package com.belravel.integrations.ticketmaster.resolver;

public class TicketmasterPreRetailResolver extends TicketmasterUrlResolver {
	public TicketmasterPreRetailResolver() {
		super("TICKETMASTER_PRE_RETAIL");
	}
}
