/*
 * Empty abstract class with no members; it can only serve as a base type.
 */
package app.core;

public abstract class AbstractMarker {}
