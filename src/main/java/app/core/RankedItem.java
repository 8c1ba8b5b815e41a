/*
 * Gives an item's priority and its index among the others.
 */
package app.core;

/**
 * An item with a priority and its position among the others.
 */
public interface RankedItem {
    int getPriority();

    int getIndex();
}
