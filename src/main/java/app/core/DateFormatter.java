/*
 * Formats and parses dates in the HTTP form, making a new GMT formatter with English names for
 * each call.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates in the HTTP form (RFC 1123, GMT), e.g. "Tue, 15 Dec 2026 10:00:00 GMT".
 */
public class DateFormatter {

    /**
     * SimpleDateFormat keeps mutable state, so each call gets its own instance; Locale.US keeps
     * day and month names English whatever the device locale.
     */
    public SimpleDateFormat create() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public Date parse(String date) throws ParseException {
        return create().parse(date);
    }

    public String format(Date date) {
        return create().format(date);
    }
}
