/*
 * A mutable record of one HTTP response, filled by setters after construction: status, reason,
 * headers and raw body stream, kept together with the Request and the Apache HttpRequestBase that
 * produced it.
 */
package app.core;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

public class Response {
  /**
   * Holds one value per key, so adding a repeated header key replaces the earlier value.
   */
  public Map headers = new HashMap();
  /**
   * Stays null until setBody is called; getBody returns this same stream, so every reader shares
   * its position.
   */
  public InputStream body;

  /**
   * Reads as 0 until setStatusCode is called.
   */
  public int statusCode;
  public String reason;
  public final Request request;
  public final HttpRequestBase httpRequest;

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public Response(Request request, HttpRequestBase httpRequest) {
    this.request = request;
    this.httpRequest = httpRequest;
  }

  public HttpRequestBase getHttpRequest() {
    return httpRequest;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getReason() {
    return reason;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setBody(InputStream body) {
    this.body = body;
  }

  public void addHeader(String key,String value){
     headers.put(key,value);
  }

  /**
   * get the raw body as a stream
   */
  public InputStream getBody() {
    return body;
  }

  public Map getHeaders(){
    return headers;
  }

  public Request getRequest() {
    return request;
  }
}
