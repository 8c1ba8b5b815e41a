/*
 * Pairs a received raw response with the result set on it later; result stays null until setResult
 * is called.
 */
package app.core;

/**
 * A raw HTTP response with the result a ResponseHandlerBase made of it.
 */
public class HandledResponse {

    public final RawHttpResponse raw;
    public Object result;

    public HandledResponse(RawHttpResponse raw) {
        this.raw = raw;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
