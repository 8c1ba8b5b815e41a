/*
 * Holds the delay to wait between network requests and parses it from a JSON reply. parse walks
 * the top-level object, skips every other field, and returns as soon as nextRequestWaitMillis is
 * found, accepting it either as a JSON number or as a numeric string.
 */
package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

@SuppressWarnings("ALL")
public abstract class WaitTime {

    /** Gets the amount of time in milliseconds to wait between requests. */
    public abstract long getWaitMillis();

    /**
     * Creates a WaitTime object from a duration in milliseconds.
     * @param millis Duration, in milliseconds, to wait before sending network requests.
     * @return The WaitTime object.
     */
    public static WaitTime fromMillis(long millis) {
        return new WaitTimeValue(millis);
    }

    /**
     * Reads the {@link WaitTime} from the provided Reader. This method closes the reader.
     *
     * @param in The Reader to read.
     * @return The {@link WaitTime} object, built from the provided input.
     */
    public static WaitTime parse(Reader in) throws IOException{
        JsonReader reader = new JsonReader(in);
        // The finally closes the JsonReader, and with it the given Reader, on every exit: the
        // early return, a parse error, or the missing-field case below.
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals(NEXT_REQUEST_WAIT_MILLIS)) {
                    if (reader.peek() == JsonToken.STRING) {
                        // A quoted value such as {"nextRequestWaitMillis":"5000"} yields 5000,
                        // while a non-numeric string throws NumberFormatException.
                        return fromMillis(Long.parseLong(reader.nextString()));
                    } else {
                        return fromMillis(reader.nextLong());
                    }
                } else {
                    reader.skipValue();
                }
            }
        }  finally {
            reader.close();
        }
        // Reached only when the object ends without the field, as with {"other":1}.
        throw new IOException("Response is missing " + NEXT_REQUEST_WAIT_MILLIS + " field.");
    }

    private static final String NEXT_REQUEST_WAIT_MILLIS = "nextRequestWaitMillis";
}
