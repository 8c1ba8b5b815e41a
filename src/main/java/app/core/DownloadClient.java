/*
 * Talks to the download server. fetchEntry sends a HEAD and builds a RemoteEntry from the response
 * headers; execute sends a GET, ranged if asked, and wraps status, reason, headers and body in a
 * Response. Both build the address with url and go through send, which stamps the Date header and
 * turns any status other than 200 or 206 into an HttpException. One pooled HttpClient serves every
 * request of an instance.
 */
package app.core;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Client of the download server. Each file is at ENDPOINT + its key (the address of the items'
 * endpoints in ScaricaDbActivity, one bucket there); a HEAD gives its metadata (headers "hash",
 * the MD5 hex of the whole file, and Content-Length), a GET its bytes, with an optional range.
 * Every request carries its Date: the server refuses (403) a date far from its clock.
 */
public class DownloadClient {

    public static final String ENDPOINT = "http://203.0.113.10/debug/il16/";

    public final ClientConfig config;
    /** Plain HTTP, as the endpoints are (the TLS parts of android's own copy of the library differ). */
    public final HttpClient httpClient = HttpClients.custom().setConnectionManager(
            new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();

    public DownloadClient(ClientConfig config) {
        this.config = config;
    }

    public RemoteEntry fetchEntry(String bucket, String key) throws IOException {
        HttpHead head = new HttpHead(url(key));
        HttpResponse response = send(head);
        // A missing Content-Length gives null, and parseLong then throws NumberFormatException; a
        // missing hash or description just stays null.
        return new RemoteEntry(header(response, "hash"), Long.parseLong(header(response, "Content-Length")),
                header(response, "description"), head.getURI().toString());
    }

    /**
     * GETs the file named by the request's key, from range[0] to range[1] when a range is set.
     */
    public Response execute(RequestInfo requestInfo) throws IOException {
        HttpGet get = new HttpGet(url(requestInfo.getKey()));
        if (requestInfo.getRange() != null) {
            // Both ends of the range are inclusive, so {0, 1023} sends "bytes=0-1023" and asks for
            // 1024 bytes.
            get.setHeader("Range", "bytes=" + requestInfo.getRange()[0] + "-" + requestInfo.getRange()[1]);
        }
        HttpResponse httpResponse = send(get);
        Response response = new Response(null, get);
        response.setStatusCode(httpResponse.getStatusLine().getStatusCode());
        response.setReason(httpResponse.getStatusLine().getReasonPhrase());
        for (Header header : httpResponse.getAllHeaders()) {
            // Names are lowercased with Locale.ROOT, so lookups depend neither on the server's
            // casing nor on the device locale.
            response.addHeader(header.getName().toLowerCase(Locale.ROOT), header.getValue());
        }
        // The body is handed over unread, wrapped together with the request.
        response.setBody(new RequestInputStream(httpResponse.getEntity().getContent(), get));
        return response;
    }

    public String url(String key) {
        // The key is path-encoded before it is appended.
        return ServerAddress.resolve(ENDPOINT + PathUtils.encodePath(key));
    }

    /**
     * @throws HttpException for an answer other than 200 or 206
     */
    public HttpResponse send(HttpRequestBase request) throws IOException {
        // A new Date on every call, so a retried request carries the current time.
        request.setHeader("Date", PathUtils.formatDate(new Date()));
        HttpResponse response = httpClient.execute(request);
        int status = response.getStatusLine().getStatusCode();
        if (status != 200 && status != 206) {
            // Consuming the body before throwing frees the pooled connection for the next request.
            EntityUtils.consumeQuietly(response.getEntity());
            throw new HttpException(status, response.getStatusLine().getReasonPhrase());
        }
        return response;
    }

    public static String header(HttpResponse response, String name) {
        // Only the first header of that name counts; when it is absent the result is null.
        Header header = response.getFirstHeader(name);
        return header == null ? null : header.getValue();
    }
}
