// Stand-in for Play services' task completion source (Play services are not part of this build).
package app.core;

public interface TaskCompletionSource { Task getTask(); }
