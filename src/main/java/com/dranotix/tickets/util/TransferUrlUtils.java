/*
 * Assembles ticket-transfer endpoint URLs as strings: each starts with
 * TmxGlobalConstants.TMX_BASE_URL and TMX_URL_CONFIG, adds a path, then a query string.
 * getTransferUrl and getTransferUrlForMfa share the query built by getTransferParametersString and
 * differ only in the /mfa path segment.
 */
package com.dranotix.tickets.util;

import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.eventlist.EventSource;

public class TransferUrlUtils {

    private TransferUrlUtils() {}

    /**
     * Example: transferId abc, orderId 42, streamingEvent false gives base + config +
     * "/transfers/abc.json?orderId=42&streamingEvent=false"; values are appended as given, so they
     * must already be URL-safe.
     */
    public static String getCancelTransferUrl(String transferId, String orderId, boolean streamingEvent) {
        StringBuilder builder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL);
        builder.append(TmxGlobalConstants.TMX_URL_CONFIG);
        builder.append("/transfers/");
        builder.append(transferId);
        builder.append(".json?orderId=");
        builder.append(orderId);
        builder.append("&streamingEvent=");
        builder.append(streamingEvent);
        return builder.toString();
    }

    public static String getTransferUrl(TmxEventTicketsResponseBody.EventTicket ticket) {
        StringBuilder builder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL);
        builder.append(TmxGlobalConstants.TMX_URL_CONFIG);
        builder.append("/transfers.json");
        builder.append(getTransferParametersString(ticket));
        return builder.toString();
    }

    public static String getTransferUrlForMfa(TmxEventTicketsResponseBody.EventTicket ticket) {
        StringBuilder builder = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL);
        builder.append(TmxGlobalConstants.TMX_URL_CONFIG);
        builder.append("/mfa/transfers.json");
        builder.append(getTransferParametersString(ticket));
        return builder.toString();
    }

    /**
     * The orderId value comes from one of three fields: for HOST tickets, mRefOrderId when
     * mStreamingEvent or mUseTmtt is set, otherwise mOrderId; for every other source, mEventId.
     */
    private static String getTransferParametersString(TmxEventTicketsResponseBody.EventTicket ticket) {
        StringBuilder builder = new StringBuilder();
        builder.append("?orderId=");

        if (ticket.getSource() == EventSource.HOST) {
            if (ticket.mStreamingEvent || ticket.mUseTmtt) {
                builder.append(ticket.mRefOrderId);
            } else {
                builder.append(ticket.mOrderId);
            }
        } else {
            builder.append(ticket.mEventId);
        }

        builder.append("&streamingEvent=");
        // A boolean appends as the text true or false.
        builder.append(ticket.mStreamingEvent);
        return builder.toString();
    }


    public static String createArchticsTransferDetailsUrl(String token) {
        StringBuilder uri = new StringBuilder(TmxGlobalConstants.TMX_BASE_URL);
        uri.append(TmxGlobalConstants.TMX_URL_CONFIG);
        uri.append("/transfers.json");
        // The token is sent as the eventId query value.
        uri.append("?eventId=" + token);
        return uri.toString();
    }
}
