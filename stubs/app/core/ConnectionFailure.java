// Stand-in for Play services' ConnectionResult (Play services are not part of this build).
package app.core;

public interface ConnectionFailure {
    int getErrorCode();
    String getErrorMessage();
}
