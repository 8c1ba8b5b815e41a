package app.core;

/**
 * Builder of N7.
 */
public class K7 {

    public K7(Object marker) {
    }
}
