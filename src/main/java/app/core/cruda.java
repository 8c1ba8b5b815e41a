package app.core;

/**
 * Settings a client is built with.
 */
public class cruda {
}
