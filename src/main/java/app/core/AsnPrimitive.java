package app.core;

/**
 * Any ASN.1 value that AsnObject.asnEquals compares with.
 */
public interface AsnPrimitive {
}
