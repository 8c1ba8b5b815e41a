/*
 * Abstract ASN.1 value whose subclasses decide equality through asnEquals.
 */
package app.core;

/**
 * Base of the ASN.1 values that compare with another value through asnEquals.
 */
public abstract class AsnObject implements AsnPrimitive {

    public abstract boolean asnEquals(AsnPrimitive o);
}
