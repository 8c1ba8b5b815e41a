/*
 * Lists the five HTTP methods a request may use.
 */
package app.core;

/**
 * HTTP method of a Request.
 */
public enum RequestMethod {
    GET, HEAD, POST, PUT, DELETE
}
