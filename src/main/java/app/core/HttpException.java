/*
 * An IOException for a non-success HTTP status whose message starts with the code: 404 and "Not
 * Found" give "404 Not Found".
 */
package app.core;

import java.io.IOException;

/**
 * A download-server answer that is not a success; 403 means the request's date was refused.
 */
public class HttpException extends IOException {

    public final int statusCode;

    public HttpException(int statusCode, String message) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
