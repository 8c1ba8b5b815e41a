// Stand-in for Play services' ApiException (Play services are not part of this build).
package app.core;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;
    /**
     * Has no message, unlike ApiException, whose message is the status code and status message.
     */
    public StatusException(Status status) { this.status = status; }
}
