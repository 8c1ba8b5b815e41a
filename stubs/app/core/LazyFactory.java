// Stand-in for the datatransport Uploader (the datatransport runtime is not part of this build): uploads nothing.
package app.core;

public class LazyFactory {
    public static Object create(LazyFactory factory, ValueKey key, long seed) { return null; }
}
