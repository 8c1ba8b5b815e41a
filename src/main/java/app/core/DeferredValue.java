package app.core;

/**
 * Each get() calls LazyFactory.create again with the same key and seed. Nothing is cached here.
 */
public final class DeferredValue implements ValueSource.Getter {
    public final LazyFactory factory;
    public final ValueKey key;
    public final long seed;

    public DeferredValue(LazyFactory factory, ValueKey key, long seed) {
        this.factory = factory;
        this.key = key;
        this.seed = seed;
    }

    @Override
    public final Object get() {
        return LazyFactory.create(factory, key, seed);
    }
}
