/*
 * Static string helpers for a client. They parse and format dates through one shared
 * DateFormatter, URL-encode path segments, test for empty strings, join lists with commas, and
 * trim surrounding quotes. The methods do not depend on one another. The only state is the shared
 * logger and the date formatter.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PathUtils {

    public static final Log LOG = LogFactory.getLog(PathUtils.class);
    /**
     * One formatter instance serves every parseDate and formatDate call.
     */
    public static final DateFormatter DATE_PARSER = new DateFormatter();

    /**
     * Converts the date string into a Date object.
     * 
     * @param date the date string to parse
     * @throws ParseException if the string cannot be parsed
     */
    public static Date parseDate(final String date) throws ParseException {
        return DATE_PARSER.parse(date);
    }

    public static String encodePath(final String path) {
        try {
            // URLEncoder uses form encoding, which turns spaces into plus signs. Replacing each
            // plus with %20 gives path-style encoding, so "a b" becomes "a%20b". A null path
            // returns null without encoding.
            return (path == null) ? null : URLEncoder.encode(path, Conventions.DEFAULT_CHARSET).replaceAll("\\+",
                    "%20");
        }
        catch (final UnsupportedEncodingException e) {
            // The method declares no checked exception, so the UnsupportedEncodingException is
            // rethrown wrapped in ClientException, keeping the original as its cause.
            throw new ClientException("Unable to encode path: " + path, e);
        }
    }

    public static String formatDate(final Date date) {
        return DATE_PARSER.format(date);
    }

    public static boolean isEmpty(final String value) {
        // Both null and "" count as empty, but whitespace such as " " does not.
        return value == null || value.length() == 0;
    }

    public static boolean containsDash(final String tag) {
        // A null tag throws NullPointerException.
        return tag.contains("-");
    }

    /**
     * Puts ", " only between pieces. For example, [a, b, c] gives "a, b, c", and an empty list
     * gives "". Each element is cast to String, so a non-String element throws ClassCastException.
     */
    public static String join(final List pieces) {
        final StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (final String piece : (List<String>) pieces) {
            if (!first) {
                builder.append(", ");
            }
            builder.append(piece);
            first = false;
        }
        return builder.toString();
    }

    public static String stripQuotes(final String value) {
        if (value == null) {
            return null;
        }
        // Trims first, then drops at most one leading and one trailing quote, without trimming
        // again. For example, ' "x" ' gives x, and a lone quote becomes "".
        String piece = value.trim();
        if (piece.startsWith("\"")) {
            piece = piece.substring(1);
        }
        if (piece.endsWith("\"")) {
            piece = piece.substring(0, piece.length() - 1);
        }
        return piece;
    }
}
