package app.core;

import java.util.List;

/**
 * A list of strings that keeps each entry as it was added (String, contenti or byte[]).
 */
public interface non extends List {

    /** The entries as stored, unmodifiable. */
    List Di();

    void DI(contenti element);

    /** A view of this list that cannot change. */
    non al();

    /** The entry at index as stored. */
    Object demonio(int index);
}
