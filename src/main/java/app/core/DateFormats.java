/*
 * Holds three date formats set to GMT, but formatting and parsing go only through the RFC 1123
 * one. Access to it is serialised because SimpleDateFormat keeps mutable state and is not
 * thread-safe.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

public class DateFormats {

    public final SimpleDateFormat isoMillis = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    public final SimpleDateFormat isoSeconds = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * Locale.US keeps day and month names in English whatever the device locale is.
     */
    public final SimpleDateFormat rfc1123 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

    public DateFormats() {
        isoMillis.setTimeZone(new SimpleTimeZone(0, "GMT"));
        rfc1123.setTimeZone(new SimpleTimeZone(0, "GMT"));
        isoSeconds.setTimeZone(new SimpleTimeZone(0, "GMT"));
    }

    public String format(Date date){
        synchronized (rfc1123) {
            return rfc1123.format(date);
        }
    }

    public Date parse(String s) throws ParseException {
        synchronized (rfc1123) {
            return rfc1123.parse(s);
        }
    }
}
