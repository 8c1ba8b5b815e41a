// Stand-in for the datatransport NetworkConnectionInfo of a log event (the datatransport runtime is not part of this build).
package app.core;

/**
 * An empty interface, whereas datatransport's NetworkConnectionInfo is an abstract class giving
 * the network type and mobile subtype.
 */
public interface NetworkConnectionInfo { }
