package app.core;

/**
 * Options of the sign-in API.
 */
public class p0 {
}
