/*
 * Provides two strategies for list-valued fields that are read and written at a raw offset through
 * FieldMemory. PLAIN and LAZY are shared instances returned by plain() and lazy(). Each strategy
 * can merge another object's list into the field, freeze the field, or return a list that can be
 * modified. The plain strategy copies read-only lists into new mutable lists and stores the copy
 * back at the same offset. The lazy strategy works on CopyableList fields that report whether they
 * can be modified. The offset must hold a non-null list of the type the chosen accessor casts to.
 */
package app.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Implements variations on accessing list fields. */
public abstract class FieldAccessor
{
  public static final FieldAccessor PLAIN = new ListFieldAccessor();
  public static final FieldAccessor LAZY = new LazyListFieldAccessor();

  public FieldAccessor()
  {
  }

  /**
   * @return the accessor for plain list fields
   */
  public static FieldAccessor plain()
  {
return PLAIN;
  }

  public static FieldAccessor lazy()
  {
return LAZY;
  }

  /** Merges the list field. */
  public abstract void mergeField(Object message, Object other, long offset);

  /** Makes the list field immutable. */
  public abstract void clearField(Object message, long offset);

  /** Returns a mutable list for the field, replacing the stored list if needed. */
  public abstract List getMutableList(Object message, long offset);

  public static final class ListFieldAccessor extends FieldAccessor
  {
/**
 * Runtime class of the wrapper that Collections.unmodifiableList returns; a stored list of this
 * class or a subclass is treated as read-only.
 */
public static final Class UNMODIFIABLE_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

public static List getList(Object message, final long offset)
{
return (List)FieldMemory.getObject(message, offset);
}

/**
 * Returns a modifiable form of the field's list and stores any replacement back at the offset. An
 * empty list is replaced by a new one with extraCapacity room. A read-only list is copied into one
 * sized to its length plus extraCapacity, so 3 elements and extraCapacity 10 give capacity 13. Any
 * other list is returned unchanged.
 */
public static List getListWithCapacity(Object message, final long offset, final int extraCapacity)
{
List list = getList(message, offset);
if (list.isEmpty())
 {
  if (list instanceof LazyStringList)
    list = new LazyStringArrayList(extraCapacity);
    else if (list instanceof PrimitiveCollection && list instanceof ListSupport.CopyableList) list = ((ListSupport.CopyableList) list).mutableCopyWithCapacity(extraCapacity);
        else
    list = new ArrayList(extraCapacity);

  FieldMemory.putObject(message, offset, list);
 }
  else
 {
  AbstractList copy;
  if (UNMODIFIABLE_CLASS.isAssignableFrom(list.getClass()))
   {
copy = new ArrayList(list.size() + extraCapacity);
copy.addAll(list);
list = copy;
FieldMemory.putObject(message, offset, list);
   }
    else if (list instanceof UnmodifiableLazyStringList)
   {
LazyStringArrayList stringCopy = new LazyStringArrayList(list.size() + extraCapacity);
stringCopy.addAll((UnmodifiableLazyStringList)list);
list = stringCopy;
FieldMemory.putObject(message, offset, list);
   }
    else if (list instanceof PrimitiveCollection && list instanceof ListSupport.CopyableList)
   {
ListSupport.CopyableList copyable = (ListSupport.CopyableList) list;
if (!copyable.isModifiable())
  {
list = copyable.mutableCopyWithCapacity(list.size() + extraCapacity);
FieldMemory.putObject(message, offset, list);
  }
   }
 }
return list;
}

@Override
public void mergeField(Object message, Object other, final long offset)
{
List otherList = getList(other, offset);
List list = getListWithCapacity(message, offset, otherList.size());
final int size = list.size();
final int otherSize = otherList.size();
if (size > 0 && otherSize > 0)
  list.addAll(otherList);

// When the field's own list was empty, the field ends up holding the other object's list object
// itself. When only the other list is empty, the field keeps its own list.
FieldMemory.putObject(message, offset, size > 0 ? list : otherList);
}

@Override
public void clearField(Object message, final long offset)
{
// A lazy string list is replaced by its unmodifiable view, and a modifiable CopyableList primitive
// list is frozen in place. Any other list that is not already wrapped is stored wrapped by
// Collections.unmodifiableList.
List list = (List)FieldMemory.getObject(message, offset);
List immutable;
if (list instanceof LazyStringList)

  immutable = ((LazyStringList)list).getUnmodifiableView(); else
  {
    if (!UNMODIFIABLE_CLASS.isAssignableFrom(list.getClass()))
      {
        if (list instanceof PrimitiveCollection && list instanceof ListSupport.CopyableList)
   {
ListSupport.CopyableList copyable = (ListSupport.CopyableList)list;
if (copyable.isModifiable())
  copyable.makeImmutable();
   }
     else
   {
immutable = Collections.unmodifiableList(list);
FieldMemory.putObject(message, offset, immutable);
   }
      }

  return;
  }

FieldMemory.putObject(message, offset, immutable);
}

@Override
public List getMutableList(Object message, final long offset)
{
// Ten is the extra room given whenever a new or copied list has to be made.
return getListWithCapacity(message, offset, 10);
}

public ListFieldAccessor()
{
}
  }

  public static final class LazyListFieldAccessor extends FieldAccessor
  {
public static ListSupport.CopyableList getLazyList(Object message, final long offset)
{
return (ListSupport.CopyableList)FieldMemory.getObject(message, offset);
}

@Override
public void mergeField(Object message, Object other, final long offset)
{
 ListSupport.CopyableList list = getLazyList(message, offset);
List otherList = getLazyList(other, offset);
final int size = list.size();
final int otherSize = otherList.size();
if (size > 0 && otherSize > 0)
 {
  // A frozen list is first copied with room for both lists, so 4 and 3 elements give capacity 7
  // and the append never touches the frozen list.
  boolean flag = list.isModifiable();
  if (!flag)
    list = list.mutableCopyWithCapacity(size + otherSize);
  list.addAll(otherList);
 }

FieldMemory.putObject(message, offset, size > 0 ? list : otherList);
}

@Override
public void clearField(Object message, final long offset)
{
// Freezes the stored list in place rather than replacing it.
getLazyList(message, offset).makeImmutable();
}

@Override
public List getMutableList(Object message, final long offset)
{
 ListSupport.CopyableList list = getLazyList(message, offset);
boolean flag = list.isModifiable();

if (!flag)
 {
final int size = list.size();
// A frozen list is copied with twice its size as capacity, or 10 when it is empty, so 4 elements
// give 8. The copy is stored so that later calls return it directly.
list = list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
FieldMemory.putObject(message, offset, list);
 }

return list;
}

public LazyListFieldAccessor()
{
}
  }
}
