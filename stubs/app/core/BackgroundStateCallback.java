// Stand-in for Play services' background state listener (Play services are not part of this build).
package app.core;

public final class BackgroundStateCallback {
    public BackgroundStateCallback(ApiManager manager) { }
}
