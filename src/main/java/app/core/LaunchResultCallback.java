/*
 * Receives one launch result object through accept.
 */
package app.core;

public interface LaunchResultCallback {
    void accept(Object result);
}
