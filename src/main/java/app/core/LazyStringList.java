/*
 * A List whose entries keep the form they were added in, readable raw through getRaw or
 * getUnderlyingElements, with add(ByteString) for byte entries and a view that cannot change.
 */
package app.core;

import java.util.List;

/**
 * A list of strings that keeps each entry as it was added (String, ByteString or byte[]).
 */
public interface LazyStringList extends List {

    /** The entries as stored, unmodifiable. */
    List getUnderlyingElements();

    void add(ByteString element);

    /** A view of this list that cannot change. */
    LazyStringList getUnmodifiableView();

    /** The entry at index as stored. */
    Object getRaw(int index);
}
