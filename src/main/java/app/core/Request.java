/*
 * Describes a request: its method, a target held as a URI or URL string, headers, parameters, a
 * body stream, an entity and an id. RequestEntity reads Content-Length and Content-Type from
 * getHeaders and the body from getContent.
 */
package app.core;

import java.io.InputStream;
import java.net.URI;
import java.util.Map;

public interface Request {

    public InputStream getContent();
    public RequestMethod getMethod();
    public void setMethod(RequestMethod method);
    public URI getUri();
    public void setUri(URI uri);
    public String getUrlString();
    public void setUrlString(String urlString);
    public Map getHeaders();
    public void setHeaders(Map headers);
    public RequestPayload getEntity();
    public String getId();
    public Map getParameters();
    public void setParameters(Map parameters);
    public void setHeader(String headerName, String headerValue);
    public void addHeader(String headerName, String headerValue);
}
