package app.core;

public class ExtensibleMessage implements Lifecycle {
    public FieldSet extensions = new FieldSet();
}
