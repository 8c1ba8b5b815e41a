// Stand-in for the Dagger DoubleCheck (the datatransport runtime is not part of this build): the provider itself, as its products are all null.
package app.core;

public final class CachingProvider {
    public static Provider of(Provider provider) { return provider; }
}
