package app.core;

import com.google.android.gms.common.api.Status;

/**
 * A failed API call, with the status it failed with.
 */
public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.statusCode + ": " + status.statusMessage);
        this.status = status;
    }
}
