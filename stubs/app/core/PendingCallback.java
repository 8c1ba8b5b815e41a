// Stand-in for Play services' Task (Play services are not part of this build).
package app.core;

public interface PendingCallback { void schedule(HandlerPoster poster, RetryCallback callback); }
