// Stand-in for the datatransport TransportContext (the datatransport runtime is not part of this build).
package app.core;

/**
 * An empty interface, whereas datatransport's TransportContext is an abstract class giving backend
 * name, extras and priority.
 */
public interface TransportContext { }
