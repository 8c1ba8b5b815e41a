package app.core;

/**
 * How messages of one type are read, written and compared.
 */
public interface Schema {
}
