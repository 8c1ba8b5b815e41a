// Stand-in for the datatransport Scheduler (the datatransport runtime is not part of this build).
package app.core;

public interface Dispatcher { }
