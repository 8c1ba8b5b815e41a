// Stand-in for Play services' marker argument of the task-call builder (Play services are not part of this build).
package app.core;

public final class BuilderMarker { }
