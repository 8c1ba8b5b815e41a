package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Status (a service of the device, not rebuilt): a status code with
 * its message.
 */
public final class Status {
    public final int statusCode;
    public final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
