/*
 * Read-only list view over a PackedMap's entries, built on BaseImmutableList. size and get read
 * the map's count and its flat key/value array through PackedMap's static accessors, so the list
 * holds only a reference to the map.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryList extends BaseImmutableList {
   public final PackedMap map;

   public EntryList(PackedMap map) {
      this.map = map;
   }

   @Override
   public final int size() {
      return PackedMap.sizeOf(this.map);
   }

   @Override
   public final Object get(int index) {
      // Validation uses the entry count, before index is doubled into an array position.
      IndexChecks.checkIndex(index, PackedMap.sizeOf(this.map), "index");
      // Keys and values are stored alternately in one array
      Object key = PackedMap.entriesOf(this.map)[index += index];
      Objects.requireNonNull(key);
      // index now holds the doubled value, so entry 2 reads its key from slot 4 and its value from
      // slot 5.
      Object value = PackedMap.entriesOf(this.map)[index + 1];
      Objects.requireNonNull(value);
      return new AbstractMap.SimpleImmutableEntry(key, value);
   }
}
