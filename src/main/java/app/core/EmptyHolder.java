/*
 * Stateless Holder with one shared instance, returned by get.
 */
package app.core;

public class EmptyHolder implements Holder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

    public static Holder get() {
        return INSTANCE;
    }
}
