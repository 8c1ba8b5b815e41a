/*
 * Empty interface declaring no methods, usable to tag implementing types.
 */
package app.core;

public interface  VersionedParcelable {
}
