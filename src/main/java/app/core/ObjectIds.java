/*
 * Shared ObjectId constants, all under the 1.2.643.2.2 arc. Each one is validated when the
 * interface is first initialised, so a malformed string would fail with an
 * ExceptionInInitializerError wrapping the IllegalArgumentException.
 */
package app.core;

public interface ObjectIds {
    public static final ObjectId OID_9 = new ObjectId ("1.2.643.2.2.9");
    public static final ObjectId OID_21 = new ObjectId ("1.2.643.2.2.21");
    public static final ObjectId OID_20 = new ObjectId ("1.2.643.2.2.20");
    public static final ObjectId OID_19 = new ObjectId ("1.2.643.2.2.19");
    public static final ObjectId OID_4 = new ObjectId ("1.2.643.2.2.4");
    public static final ObjectId OID_3 = new ObjectId ("1.2.643.2.2.3");
    public static final ObjectId OID_30_1 = new ObjectId ("1.2.643.2.2.30.1");
    public static final ObjectId OID_32_2 = new ObjectId ("1.2.643.2.2.32.2");
    public static final ObjectId OID_32_3 = new ObjectId ("1.2.643.2.2.32.3");
    public static final ObjectId OID_32_4 = new ObjectId ("1.2.643.2.2.32.4");
    public static final ObjectId OID_32_5 = new ObjectId ("1.2.643.2.2.32.5");
    public static final ObjectId OID_33_1 = new ObjectId ("1.2.643.2.2.33.1");
    public static final ObjectId OID_33_2 = new ObjectId ("1.2.643.2.2.33.2");
    public static final ObjectId OID_33_3 = new ObjectId ("1.2.643.2.2.33.3");
    public static final ObjectId OID_35_1 = new ObjectId ("1.2.643.2.2.35.1");
    public static final ObjectId OID_35_2 = new ObjectId ("1.2.643.2.2.35.2");
    public static final ObjectId OID_35_3 = new ObjectId ("1.2.643.2.2.35.3");
    public static final ObjectId OID_36_0 = new ObjectId ("1.2.643.2.2.36.0");
    public static final ObjectId OID_36_1 = new ObjectId ("1.2.643.2.2.36.1");
    /**
     * Same string as OID_36_0 but a separate object: asnEquals treats the two as equal, while ==
     * does not.
     */
    public static final ObjectId OID_36_0_ALT = new ObjectId ("1.2.643.2.2.36.0");
    /**
     * Likewise matches OID_36_1 by value only.
     */
    public static final ObjectId OID_36_1_ALT = new ObjectId ("1.2.643.2.2.36.1");
}
