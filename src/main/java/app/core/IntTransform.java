package app.core;

/**
 * Implementations define the mapping. No range or sign is enforced here.
 */
public abstract class IntTransform {
    /**
     * Maps the given value to another int.
     */
    public abstract int transform(int value);
}
