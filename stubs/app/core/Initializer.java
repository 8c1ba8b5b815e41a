// Stand-in for the datatransport WorkInitializer (the datatransport runtime is not part of this build).
package app.core;

public interface Initializer { void initialize(); }
