package com.belravel.common.android.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats shared by the app. Like every SimpleDateFormat, use them on one thread (the UI's).
 */
public class DateFormatter {
	/** ISO 8601 date and time with the zone offset, e.g. 2004-03-10T00:00:00-0700. */
	public static final SimpleDateFormat DATE_FORMATTER_ISO_8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
}
