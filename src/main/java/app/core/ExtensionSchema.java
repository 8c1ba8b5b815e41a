/*
 * Abstract operations on a message's extension data: sizing and writing single entries, clearing,
 * testing a prototype, and reaching its FieldSet in read or mutable form.
 */
package app.core;

import java.util.Map;

public abstract class ExtensionSchema {
   public abstract int computeSize(Map.Entry entry);

   public abstract void clear(Object message);

   public abstract void writeEntry(Reader2 writer, Map.Entry entry);

   public abstract boolean accepts(MessageLite prototype);

   public abstract FieldSet getUnknownFields(Object message);

   public abstract FieldSet getMutableUnknownFields(Object message);
}
