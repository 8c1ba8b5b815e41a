// Stand-in for Play services' StatusExceptionMapper (Play services are not part of this build).
package app.core;

/**
 * Lacks the getException method of Play services' StatusExceptionMapper.
 */
public interface StatusExceptionMapper { }
