/*
 * The constructor ignores its marker argument and keeps no state.
 */
package app.core;

/**
 * Builder of N7.
 */
public class N7Builder {

    public N7Builder(Object marker) {
    }
}
