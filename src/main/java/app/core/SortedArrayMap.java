/*
 * Implements a map of Comparable keys that holds up to capacity entries in a sorted list searched
 * by binary search and puts the rest into a TreeMap. insertEntry places keys in the list and moves
 * the largest list entry to overflow when the list is full. removeIndex refills the list from the
 * smallest overflow entry, which keeps overflow keys sorting after list keys. freeze makes the map
 * read-only, and from then on checkMutable throws in every mutator that calls it.
 */
package app.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class SortedArrayMap extends AbstractMap
{
  public final int capacity;
  public List entries;
  public Map overflow;
  /**
   * Descending view of the overflow TreeMap, set by sortedOverflow and wrapped by freeze.
   */
  public Map descendingView;
  public boolean frozen;
  public volatile EntrySet entrySetView;

  public SortedArrayMap(final int capacity, SortedArrayMapBuilder builder)
  {
this.capacity = capacity;
// Shared empty collections stand in until the first insert swaps in an ArrayList or a TreeMap.
entries = Collections.emptyList();
overflow = Collections.emptyMap();
descendingView = Collections.emptyMap();
  }

  public final void checkMutable()
  {
if (frozen)
  throw new UnsupportedOperationException();
  }

  public final Iterable overflowEntries()
  {

    return overflow.isEmpty() ? EmptyIterables.iterable() : overflow.entrySet();

  }

  public void freeze()
  {
if (!frozen)
 {
// Only the overflow maps are wrapped; the list itself stays as it is and is guarded by the
// checkMutable calls in the mutators.
overflow = overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflow);
descendingView = descendingView.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(descendingView);
frozen = true;
 }
  }

  public final boolean isImmutable()
  {
return frozen;
  }

  public final Map.Entry entryAt(final int index)
  {
return (Entry)entries.get(index);
  }

  public final int arraySize()
  {
return entries.size();
  }

  public final SortedMap sortedOverflow()
  {
checkMutable();
// Swaps the shared empty map for a TreeMap on first use and records its descending view; later
// calls return that same TreeMap.
if (overflow.isEmpty() && !(overflow instanceof TreeMap))
 {
overflow = new TreeMap();
descendingView = ((TreeMap)overflow).descendingMap();
 }
return (SortedMap)overflow;
  }

  public final int binarySearch(final Comparable key)
  {
final int size = entries.size();
int low = 0;
int high = size - 1;
// The key is compared with the last entry first, so a key larger than every list key returns at
// once. With 5 entries, such a key gives -6.
if (high >= 0)
 {
  int n = key.compareTo(((MapEntry)entries.get(high)).key());
  if (n > 0)
    return -(size + 1);
    else if (n == 0) return high; }
while (low <= high)
{
  final int middle = (low + high) / 2;
  int n = key.compareTo(((MapEntry)entries.get(middle)).key());
  if (n < 0)

    high = middle - 1; else if (n > 0) low = middle + 1; else return middle; }
// An absent key returns -(insertion point + 1), so a key that falls between indexes 1 and 2 gives
// -3.
return -(low + 1);
  }

  public final Object removeIndex(final int index)
  {
checkMutable();
final MapEntry removed = (MapEntry)entries.remove(index);
Object result = removed.getValue();

// The list has a free slot again, so the smallest overflow entry is appended to its end, and
// sorted order still holds.
if (!overflow.isEmpty())
 {
  Iterator iterator = sortedOverflow().entrySet().iterator();
  Map.Entry next = (Entry)iterator.next();
  entries.add(new MapEntry(this, (Comparable)next.getKey(), next.getValue()));
  iterator.remove();
 }

return result;
  }

  public static void ensureMutable(SortedArrayMap map)
  {
map.checkMutable();
  }

  public static Object removeEntryAt(SortedArrayMap map, final int index)
  {
return map.removeIndex(index);
  }

  public static List arrayEntriesOf(SortedArrayMap map)
  {
return map.entries;
  }

  public static Map overflowOf(SortedArrayMap map)
  {
return map.overflow;
  }

  public final boolean containsKey(final Object object)
  {
Comparable key = (Comparable)object;
return binarySearch(key) >= 0 || overflow.containsKey(key);
  }

  public final boolean equals(final Object object)
  {
if (this == object)
  return true;
  else if (!(object instanceof SortedArrayMap)) return super.equals(object);
    else
  {
   SortedArrayMap other = (SortedArrayMap) object;
final int size = size();
if (size != other.size())
  return false;
    else
 {
final int arraySize = arraySize();
// When both list parts are the same size, entries are compared pairwise in order and overflow is
// compared only if some entries spilled. Otherwise the entry sets are compared.
if (arraySize == other.arraySize())
 {
  for (int i = 0; i < arraySize; i++)
    if (!entryAt(i).equals(other.entryAt(i)))
      return false;
        if (arraySize != size)
    return overflow.equals(other.overflow); else return true;
 }
return entrySet().equals(other.entrySet());
 }
  }
  }

  public final Object put(final Object key, final Object value)
  {
return insertEntry((Comparable)key, value);
  }

  public final int hashCode()
  {
final int arraySize = arraySize();
int hashCode = 0;

for (int i = 0; i < arraySize; i++)
  hashCode += entries.get(i).hashCode();


if (overflow.size() > 0)
  hashCode += overflow.hashCode();

return hashCode;
  }

  public final int size()
  {
return entries.size() + overflow.size();
  }

  public final Object get(final Object object)
  {
Comparable key = (Comparable)object;

final int index = binarySearch(key);
if (index >= 0)
  return ((MapEntry)entries.get(index)).getValue();
  else
    return overflow.get(key);
  }

  public final Object insertEntry(final Comparable key, Object value)
  {
checkMutable();
final int index = binarySearch(key);
// key already stored in the array: replace its value
if (index >= 0)
 return ((MapEntry)entries.get(index)).setValue(value);
  else
 {
  checkMutable();

  if (entries.isEmpty() && !(entries instanceof ArrayList)) entries = new ArrayList(capacity);

  // Recovers the insertion point from the negative search result, so -3 gives index 2.
  int arrayIndex = -(index + 1);
  // A slot at or beyond capacity belongs in overflow, so the list is left unchanged.
  if (arrayIndex >= capacity)
    return sortedOverflow().put(key, value);

  // A full list evicts its last and largest entry to overflow before the insert. With capacity 2
  // and keys a and c, inserting b moves c to overflow and leaves a and b in the list.
  if (entries.size() == capacity) // overflow
    {
      MapEntry evicted = (MapEntry) entries.remove(capacity - 1);
      sortedOverflow().put(evicted.key(), evicted.getValue());
    }

  entries.add(arrayIndex, new MapEntry(this, key, value));

  return null;
 }

  }

  public final Set entrySet()
  {
if (entrySetView == null)
  entrySetView = new EntrySet(this, null);

return entrySetView;
  }

  public final Object remove(final Object object)
  {
checkMutable();
Comparable k = (Comparable)object;
final int index = binarySearch(k);

if (index >= 0)
  return removeIndex(index);
  else if (overflow.isEmpty()) return null; else
    return overflow.remove(k);
  }

  public final void clear()
  {
checkMutable();
if (!entries.isEmpty())
  entries.clear();
if (!overflow.isEmpty())
  overflow.clear();
  }

}
