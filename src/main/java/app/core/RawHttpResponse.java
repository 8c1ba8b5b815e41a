/*
 * Bundles the request that was sent, its response headers as a raw map and the content stream, all
 * fixed at construction. The stream is only held; nothing here reads or closes it.
 */
package app.core;

import java.io.InputStream;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * An HTTP response as it came: its request, headers (names as sent) and content.
 */
public class RawHttpResponse {

    public final HttpRequestBase httpRequest;
    public final Map headers;
    public final InputStream content;

    public RawHttpResponse(HttpRequestBase httpRequest, Map headers, InputStream content) {
        this.httpRequest = httpRequest;
        this.headers = headers;
        this.content = content;
    }

    public Map getHeaders() {
        return headers;
    }

    public InputStream getContent() {
        return content;
    }

    public HttpRequestBase getHttpRequest() {
        return httpRequest;
    }
}
