// Stand-in for the datatransport EventStore (the datatransport runtime is not part of this build).
package app.core;

/**
 * Declares none of the methods of datatransport's EventStore, such as persist and loadBatch.
 */
public interface EventStore { }
