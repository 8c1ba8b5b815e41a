/*
 * Immutable pairing of a name and an item list, normally made through Builder, whose defaults are
 * an empty name and a new empty list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A name with an unmodifiable list of items.
 */
@SuppressWarnings("ALL")
public final class NamedList {

  /** A default NamedList with an empty name, and empty items list. */
  public static final NamedList EMPTY = NamedList.builder().build();

  public final String name;

  public final List items;

  /**
   * Stores the list exactly as given; only Builder.build wraps it as unmodifiable.
   */
  public NamedList(String name, List items) {
    this.name = name;
    this.items = items;
  }

  public static Builder builder() {
    return new NamedList.Builder();
  }

  public List getItems() {
    return items;
  }

  public String getName() {
    return name;
  }

  public static final class Builder {

    public String name = "";
    /**
     * Each builder starts with its own list, so separate builders never share items.
     */
    public List items = new ArrayList();

    /**
     * unmodifiableList is a view, so later changes to the list passed to setItems still show
     * through the built NamedList.
     */
    public NamedList build() {
      return new NamedList(name, Collections.unmodifiableList(items));
    }

    /**
     * Sets the list of items.
     *
     * See {@link NamedList#getItems()} for more information.
     */
    public Builder setItems(List items) {
      this.items = items;
      return this;
    }

    /**
     * Sets name.
     *
     * See {@link NamedList#getName()} for more information.
     */
    public Builder setName(String name) {
      this.name = name;
      return this;
    }
  }

}
