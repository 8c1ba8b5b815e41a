/*
 * Holds two extension schemas. The lite one is always created. The full one is loaded reflectively
 * by class name during class initialization and left null if loading fails.
 */
package app.core;

public abstract class SchemaHolder {
   public static final ExtensionSchema LITE_SCHEMA = new LiteExtensionSchema();
   public static final ExtensionSchema FULL_SCHEMA;

   static {
      ExtensionSchema schema;
      // Any failure to find or construct the class is swallowed here, so the problem shows up only
      // when getFullSchema is called.
      try {
         schema = (ExtensionSchema)Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
      } catch (Exception e) {
         schema = null;
      }

      FULL_SCHEMA = schema;
   }

   public static ExtensionSchema getFullSchema() {
      ExtensionSchema schema = FULL_SCHEMA;
      if (schema == null) {
         throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
      } else {
         return schema;
      }
   }

   public static ExtensionSchema getLiteSchema() {
      return LITE_SCHEMA;
   }
}
