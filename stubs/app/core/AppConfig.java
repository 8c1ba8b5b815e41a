// Stand-in for Play services' RootTelemetryConfiguration (Play services are not part of this build): holds its version and collection flag.
package app.core;

public final class AppConfig {
    public final int version;
    public final boolean collectionEnabled;
    /**
     * The timing and batch arguments are dropped, whereas RootTelemetryConfiguration keeps them.
     */
    public AppConfig(int version, boolean collectionEnabled, boolean timingEnabled, int batchPeriod, int batchSize) {
        this.version = version;
        this.collectionEnabled = collectionEnabled;
    }
    public int getVersion() { return version; }
    public boolean isCollectionEnabled() { return collectionEnabled; }
}
