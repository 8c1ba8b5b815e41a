package app.core;

/**
 * Each get() calls Uploader.create again with the same key and seed. Nothing is cached here.
 */
public final class DeferredValue implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext key;
    public final long seed;

    public DeferredValue(Uploader uploader, TransportContext key, long seed) {
        this.uploader = uploader;
        this.key = key;
        this.seed = seed;
    }

    @Override
    public final Object get() {
        return Uploader.create(uploader, key, seed);
    }
}
