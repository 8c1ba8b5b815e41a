package app.core;

/**
 * Provides a generic way of accessing schemas.
 *
 */
public interface SchemaProvider {
  /**
   * Gets the schema for the given message type.
   */
  Schema schemaFor(Class messageType);
}
