// Stand-in for the datatransport WorkScheduler (the datatransport runtime is not part of this build).
package app.core;

/**
 * Declares no schedule method, unlike datatransport's WorkScheduler.
 */
public interface Sequencer { }
