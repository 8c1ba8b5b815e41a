package app.core;

/**
 * Declares no members, so implementing it adds no code to a class.
 */
public interface Marker {

}
