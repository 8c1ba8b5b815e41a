/*
 * Exception that passes a Google Play services Status up to StatusException.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public class StatusError extends StatusException {
    public StatusError(final Status status) {
        super(status);
    }
}
