package app.core;

/**
 * Holds the schema of the full runtime, if present, and the schema of the lite runtime.
 */
public abstract class  ProtoSchemas {
  /**
   * This is null when the full runtime class is absent or cannot be constructed, so callers of
   * getFullSchema must handle null.
   */
  public static final SchemaImpl FULL_SCHEMA = loadSchemaForFullRuntime();
  public static final SchemaImpl LITE_SCHEMA = new SchemaImpl();

  private static SchemaImpl loadSchemaForFullRuntime() {
    try {

      // The class is loaded by name, so there is no compile-time dependency on the full runtime.
      Class clazz = Class.forName("com.google.protobuf.NewInstanceSchemaFull");
      return (SchemaImpl) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Gets the schema for the full runtime.
   */
  public static SchemaImpl getFullSchema() {
    return FULL_SCHEMA;
  }

  /**
   * Gets the schema for the lite runtime.
   */
  public static SchemaImpl getLiteSchema() {
    return LITE_SCHEMA;
  }
}
