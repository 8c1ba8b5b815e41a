/*
 * Iterates the entries of a SortedArrayMap in two phases: array entries by position first, then
 * the overflow map's entries through a lazily created entry-set iterator. index starts at -1 and
 * is pre-incremented by each next(), so it keeps counting past the array size once iteration
 * reaches the overflow phase. The nextCalled flag allows at most one remove() per next().
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {

  public int index;
  public Iterator entryIterator;
  public boolean nextCalled;
  public final SortedArrayMap map;

  public EntryIterator(final SortedArrayMap map, final ValueHolder valueHolder) {
    this.map = map;
    // Starting at -1 makes the first next() pre-increment index to 0, the first array slot.
    this.index = -1;
  }

  public final Iterator entrySetIterator() {
    // Created on first use and then reused, so the overflow phase continues from where it stopped
    // instead of restarting.
    if (this.entryIterator == null) {
      this.entryIterator = SortedArrayMap.overflowOf(this.map).entrySet().iterator();
    }
    return this.entryIterator;
  }

  // Walks the array entries first, then the overflow entries.
  @Override
  public final boolean hasNext() {
    return (this.index + 1 < SortedArrayMap.arrayEntriesOf(this.map).size())
        || (!SortedArrayMap.overflowOf(this.map).isEmpty()
        && this.entrySetIterator().hasNext());
  }

  @Override
  public final Object next() {
    this.nextCalled = true;
    // When index reaches the array size, the call falls through to the overflow iterator. For
    // example, with 2 array entries the third call moves index to 2 and reads the overflow.
    return (++this.index < SortedArrayMap.arrayEntriesOf(this.map).size())
        ? (Map.Entry) SortedArrayMap.arrayEntriesOf(this.map).get(this.index)
        : (Map.Entry) this.entrySetIterator().next();
  }

  @Override
  public final void remove() {
    if (!this.nextCalled) {
      throw new IllegalStateException("remove() was called before next()");
    }
    this.nextCalled = false;
    SortedArrayMap.ensureMutable(this.map);
    if (this.index < SortedArrayMap.arrayEntriesOf(this.map).size()) {
      // The post-decrement makes the next next() read the same slot again. For example, removing
      // at index 2 leaves index at 1, and the following next() increments it back to 2.
      SortedArrayMap.removeEntryAt(this.map, this.index--);
    } else {
      this.entrySetIterator().remove();
    }
  }
}
