// Stand-in for the datatransport storage metrics (the datatransport runtime is not part of this build).
package app.core;

public interface StorageMetrics { }
