/*
 * Base for immutable sets that compares by membership against any Set and lazily caches a list
 * copy of its elements. Subclasses supply unmodifiableIterator, which iterator returns.
 */
package app.core;

import java.util.Iterator;
import java.util.Set;

/**
 * Skeletal implementation of {@link Set} that caches an {@link ImmutableList} view of its elements.
 */

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {

  /**
   * Transient, so it is not serialized and is rebuilt on the first asList call.
   */
  public transient BaseImmutableList asList;

  public BaseImmutableList createAsList() {
    Object[] elements = toArray();
    ImmutableListIterator emptyIterator = BaseImmutableList.EMPTY_ITERATOR;
    return BaseImmutableList.fromArray(elements, elements.length);
  }

  @Override
  public BaseImmutableList asList() {
    BaseImmutableList result = this.asList;
    // Without locking, concurrent first calls may each build a list; the last assignment is kept.
    if (result == null) {
      result = createAsList();
      this.asList = result;
    }
    return result;
  }

  @Override
  public abstract UnmodifiableIterator unmodifiableIterator();

  @Override // Collection
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof Set) {
      Set o = (Set) object;

      try {
        // Equal size plus containsAll means the same elements, e.g. {1,2} and {2,1}: sizes 2, all
        // contained, true. Sets rejecting the probed elements count as unequal.
        return size() == o.size() && containsAll(o);
      } catch (NullPointerException ignored) {
        return false;
      } catch (ClassCastException ignored) {
        return false;
      }
    }
    return false;
  }

  @Override // Collection
  public final int hashCode() {
    return Sets.hashCodeImpl(this);
  }

  @Override
  public Iterator iterator() {
    return unmodifiableIterator();
  }
}
