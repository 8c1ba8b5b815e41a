/*
 * A message that carries its extension fields in a FieldSet, created empty per instance.
 */
package app.core;

public class ExtensibleMessage implements MessageLite {
    public FieldSet extensions = new FieldSet();
}
