/*
 * Static helpers for HTTP requests: one form-encodes a request's parameter map as a UTF-8 query
 * string, and the other tells whether a URI names a port other than its scheme's default.
 */
package app.core;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtils {
  public static String encodeParameters(Request request) {
    List params = null;
    if (request.getParameters().size() > 0) {
      params = new ArrayList(request.getParameters().size());
      for (Map.Entry entry : (Set<Map.Entry>) request.getParameters().entrySet()) {
        // Keys and values are cast to String, so any other type throws ClassCastException.
        params.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
      }
    }
    // Returns null rather than an empty string when there are no parameters; a single entry q=a b
    // becomes q=a+b.
    return params != null ? URLEncodedUtils.format(params, "UTF-8") : null;
  }
  public static boolean hasNonDefaultPort(URI data){
    String protocol = data.getScheme().toLowerCase();
    int port = data.getPort();
    // URI.getPort gives -1 when no port is written, so an absent port counts as default.
    if (port <= 0) {
      return false;
    }
    if (protocol.equals("http") && port == 80) {
      return false;
    }
    if (protocol.equals("https") && port == 443) {
      return false;
    }
    return true;
  }

}
