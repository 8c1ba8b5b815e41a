// Stand-in for Play services' Status (Play services are not part of this build).
package com.google.android.gms.common.api;

import app.core.ConnectionFailure;

public final class Status {
    /**
     * Drops its arguments; Play services' Status keeps code and message.
     */
    public Status(int code, String message) { }
    public Status(ConnectionFailure failure, String message) { }
}
