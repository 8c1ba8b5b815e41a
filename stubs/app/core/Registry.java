// Stand-in for the datatransport BackendRegistry (the datatransport runtime is not part of this build).
package app.core;

/**
 * Declares no get by backend name, unlike datatransport's BackendRegistry.
 */
public interface Registry { }
