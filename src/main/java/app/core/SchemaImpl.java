package app.core;

/**
 * Schema that makes new message instances (the lite runtime's).
 */
public class SchemaImpl {
}
