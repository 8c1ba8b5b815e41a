package app.core;

/**
 * Details of a RequestInfo; RequestInfo gives none.
 */
public class Details {
}
