// Stand-in for the Ticketmaster library's TICKETMASTER_RETAIL resolver, which can't be had here (see
// TicketmasterUrlResolver).
package com.belravel.integrations.ticketmaster.resolver;

public class TicketmasterRetailResolver extends TicketmasterUrlResolver {
	public TicketmasterRetailResolver() {
		super("TICKETMASTER_RETAIL");
	}
}
