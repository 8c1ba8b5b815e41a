/*
 * Holds a flag that makeImmutable sets; nothing here ever clears it.
 */
package app.core;

public class FieldSet {
    public boolean immutable;

    public void makeImmutable() {
        immutable = true;
    }
}
