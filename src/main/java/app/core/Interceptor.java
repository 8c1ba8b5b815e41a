package app.core;

import java.io.IOException;

/**
 * Examines outgoing requests and incoming responses.
 */
public interface Interceptor {

    /**
     * Examines an outgoing request.
     *
     * @param request the outgoing request
     * @throws IOException on an I/O failure
     */
    public void onRequest(Request request) throws IOException;

    /**
     * Examines an incoming response.
     *
     * @param response the incoming response
     * @throws IOException on an I/O failure
     */
    public void onResponse(Response response) throws IOException;

}
