/*
 * Immutable list backed by an array in which only the first length slots count. size, get, copying
 * and the array range methods are all bounded by length, so the array may be longer than the list.
 */
package app.core;

import java.util.Objects;

public final class RegularImmutableList extends BaseImmutableList {
   /**
    * Shared empty instance over a zero-length array.
    */
   public static final BaseImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
   public final transient Object[] elements;
   public final transient int length;

   public RegularImmutableList(Object[] elements, int length) {
      this.elements = elements;
      this.length = length;
   }

   @Override
   public final int arrayStart() {
      return 0;
   }

   @Override
   public final int arrayEnd() {
      return this.length;
   }

   /**
    * Copies the used prefix into target at offset and returns the position just after it. For
    * example, length 3 at offset 2 returns 5, so copies can be chained.
    */
   @Override
   public final int copyInto(Object[] target, int offset) {
      System.arraycopy(this.elements, 0, target, offset, this.length);
      return offset + this.length;
   }

   @Override
   public final Object get(int index) {
      IndexChecks.checkIndex(index, this.length, "index");
      // index is checked against length, not the array size, and a null slot raises
      // NullPointerException.
      return Objects.requireNonNull(this.elements[index]);
   }

   @Override
   public final int size() {
      return this.length;
   }

   /**
    * Returns the internal array itself, so writes into it would change this list; arrayStart 0 and
    * arrayEnd length mark the valid range.
    */
   @Override
   public final Object[] backingArray() {
      return this.elements;
   }
}
