/*
 * Constants for one object-identifier arc and its four children, each child formed by appending .1
 * to .4 to the root's text.
 */
package app.core;

public interface Oids {
    public static final ObjectId ROOT
            = new ObjectId ("1.3.6.1.5.5.8.1");

    /**
     * The concatenation uses ROOT's toString, so each child is that text followed by the suffix.
     */
    public static final ObjectId ROOT_1
            = new ObjectId(ROOT + ".1");
    public static final ObjectId ROOT_2
            = new ObjectId(ROOT + ".2");
    public static final ObjectId ROOT_3
            = new ObjectId(ROOT + ".3");
    public static final ObjectId ROOT_4
            = new ObjectId(ROOT + ".4");
}
