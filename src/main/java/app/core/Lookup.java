/*
 * Lists the four search modes as enum constants in a fixed order.
 */
package app.core;

/**
 * Search types, in the form TextDao.countBefore takes them.
 */
public class Lookup {

    public static enum Mode {
        COMBINATA,
        IMMEDIATA,
        FORME,
        FULLTEXT
    }
}
