/*
 * A string list backed by an ArrayList whose entries may be String, ByteString or byte[]. get
 * decodes a byte entry and, when the bytes are valid UTF-8, writes the String back in its place so
 * later reads skip decoding. Every mutator calls ensureIsMutable first and structural ones bump
 * modCount so iterators detect concurrent change. The shared EMPTY_LIST is made immutable in the
 * static block, and getUnmodifiableView wraps a list only while it is still modifiable.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A list that wraps an ArrayList. Each entry can be a String, a {@code ByteString} or a byte[]
 * and is converted to a String when requested.
 */
public class LazyStringArrayList extends AbstractProtobufList implements LazyStringList, RandomAccess {

  public static final LazyStringArrayList EMPTY_LIST = new LazyStringArrayList();
  public static final LazyStringList EMPTY;
  /**
   * Holds the raw entries; add(ByteString) and addAll store non-String entries in the form they
   * arrive.
   */
  public final List accorgimenti;

  static {
    // Made immutable before it is published as EMPTY.
    EMPTY_LIST.makeImmutable();
    EMPTY = EMPTY_LIST;
  }

  public LazyStringArrayList() {
    this(10);
  }

  public LazyStringArrayList(final int initialCapacity) {
    this(new ArrayList(initialCapacity));
  }

  public LazyStringArrayList(final ArrayList list) {
    this.accorgimenti = list;
  }

  /**
   * Decodes any stored form without caching the result; an entry that is neither String nor
   * ByteString is cast to byte[], so any other type throws ClassCastException.
   */
  public static String asString(final Object o) {
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteString) {
      return ((ByteString) o).toStringUtf8();
    } else {
      return Utf8.decodeUtf8((byte[]) o);
    }
  }

  public void add(final int index, final String element) {
    ensureIsMutable();
    accorgimenti.add(index, element);
    // Only structural changes bump modCount; set leaves it alone, as swapping an element keeps the
    // size.
    modCount++;
  }

  public String set(final int index, final String element) {
    ensureIsMutable();
    // Returns the replaced entry decoded to a String, whatever form it was stored in.
    return asString(accorgimenti.set(index, element));
  }

  @Override
  public void add(final ByteString element) {
    ensureIsMutable();
    accorgimenti.add(element);
    modCount++;
  }

  @Override
  public String remove(final int index) {
    ensureIsMutable();
    final Object old = accorgimenti.remove(index);
    modCount++;
    return asString(old);
  }

  @Override
  public List getUnderlyingElements() {
    return Collections.unmodifiableList(accorgimenti);
  }

  @Override
  public void add(final int index, final Object element) {
    // The Object overloads cast to String, so passing a ByteString through List.add(int, Object)
    // throws ClassCastException; add(ByteString) takes raw bytes.
    add(index, (String) element);
  }

  @Override
  public boolean addAll(final int index, final Collection c) {
    ensureIsMutable();
    // Copying a LazyStringList's raw entries keeps its bytes undecoded instead of forcing each one
    // through get.
    final Collection collection =
        (c instanceof LazyStringList) ? ((LazyStringList) c).getUnderlyingElements() : c;
    final boolean ret = accorgimenti.addAll(index, collection);
    modCount++;
    return ret;
  }

  @Override
  public boolean addAll(final Collection c) {
    return addAll(size(), c);
  }

  @Override
  public LazyStringList getUnmodifiableView() {
    // An immutable list cannot change already, so it serves as its own view.
    return isModifiable() ? new UnmodifiableLazyStringList(this) : this;
  }

  @Override
  public void clear() {
    ensureIsMutable();
    accorgimenti.clear();
    modCount++;
  }

  @Override
  public String get(int index) {
    Object o = accorgimenti.get(index);
    if (o instanceof String) {
      return (String) o;
    }
    if (o instanceof ByteString) {
      final ByteString bs = (ByteString) o;

      final String v = bs.toStringUtf8();
      // Invalid bytes keep their raw form, so getRaw still returns them unchanged and each get
      // decodes them again. The write-back skips ensureIsMutable and modCount, since the entry
      // keeps the same text.
      if (bs.isValidUtf8()) {
        accorgimenti.set(index, v);
      }
      return v;
    } else {
      final byte[] ba = (byte[]) o;

      final String v = Utf8.decodeUtf8(ba);
      if (Utf8.isValidUtf8(ba)) {
        accorgimenti.set(index, v);
      }
      return v;
    }
  }

  @Override
  public LazyStringArrayList mutableCopyWithCapacity(final int capacity) {
    // Capacity must hold every current entry: size 5 with capacity 4 throws, 5 or more works. The
    // copy shares the entry objects, byte arrays included, with this list.
    if (capacity < size()) {
      throw new IllegalArgumentException();
    }

    final ArrayList arrayList = new ArrayList(capacity);
    arrayList.addAll(accorgimenti);
    return new LazyStringArrayList(arrayList);
  }

  @Override
  public Object getRaw(int index) {
    return accorgimenti.get(index);
  }

  @Override
  public Object set(int index, Object element) {
    return set(index, (String) element);
  }

  @Override
  public int size() {
    return accorgimenti.size();
  }
}
