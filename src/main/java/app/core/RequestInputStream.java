package app.core;

import java.io.FilterInputStream;
import java.io.InputStream;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * An InputStream wrapping an underlying InputStream for an HTTP request.
 *
 */
public class RequestInputStream extends FilterInputStream {

    /** Reference to the underlying HTTP request. **/
    public final HttpRequestBase request;

    public RequestInputStream(InputStream delegate, HttpRequestBase request) {
        super(delegate);
        // Keeps the request together with its stream. Reads go straight to the delegate.
        this.request = request;
    }

    /**
     * Aborts the request, so that a stopped download gives its connection back without reading
     * the rest of the body.
     */
    @Override
    public void close() {
        request.abort();
    }
}
