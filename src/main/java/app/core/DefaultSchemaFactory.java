/*
 * Always throws UnsupportedOperationException naming the requested type; a null type throws
 * NullPointerException first, from getName.
 */
package app.core;

/**
 * Schema source of SchemaRegistry. Building a schema needs the protobuf runtime's message
 * schemas, which this build does not have.
 */
public final class DefaultSchemaFactory implements SchemaProvider {

    @Override
    public Schema schemaFor(Class messageType) {
        throw new UnsupportedOperationException("no schema for " + messageType.getName());
    }
}
