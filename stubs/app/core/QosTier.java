// Stand-in for the datatransport QosTier (the datatransport runtime is not part of this build).
package app.core;

/**
 * An empty interface, whereas datatransport's QosTier is an enum of delivery tiers.
 */
public interface QosTier { }
