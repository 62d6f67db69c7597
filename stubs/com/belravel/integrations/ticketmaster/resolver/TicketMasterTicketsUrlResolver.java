// Stand-in for the Ticketmaster library's TICKETMASTER_TICKETS resolver, which can't be had here (see
// TicketmasterUrlResolver).
package com.belravel.integrations.ticketmaster.resolver;

public class TicketMasterTicketsUrlResolver extends TicketmasterUrlResolver {
	public TicketMasterTicketsUrlResolver() {
		super("TICKETMASTER_TICKETS");
	}
}
