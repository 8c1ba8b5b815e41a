/*
 * ExtensionSchema for ExtensibleMessage instances. accepts tests for that type, and clear and
 * getUnknownFields work directly on the message's extensions FieldSet.
 */
package app.core;

import java.util.Map;

public final class LiteExtensionSchema extends ExtensionSchema {
   /**
    * Clearing here freezes the extensions FieldSet with makeImmutable; no entries are removed.
    */
   @Override
   public final void clear(Object message) {
      ((ExtensibleMessage)message).extensions.makeImmutable();
   }

   @Override
   public final boolean accepts(MessageLite prototype) {
      return prototype instanceof ExtensibleMessage;
   }

   @Override
   public final int computeSize(Map.Entry entry) {
      Requirements.check(entry.getKey());
      throw null;
   }

   @Override
   public final FieldSet getUnknownFields(Object message) {
      // Returns the message's own extensions object, the same one clear freezes.
      return ((ExtensibleMessage)message).extensions;
   }

   @Override
   public final FieldSet getMutableUnknownFields(Object message) {
      ExtensibleMessage message2 = (ExtensibleMessage)message;
      throw null;
   }

   @Override
   public final void writeEntry(Reader2 writer, Map.Entry entry) {
      Requirements.check(entry.getKey());
      throw null;
   }
}
