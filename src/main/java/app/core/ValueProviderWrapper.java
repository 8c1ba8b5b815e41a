package app.core;

/**
 * Base class for {@link ValueProvider} implementations that wrap
 * a delegate value.
 */
public abstract class ValueProviderWrapper implements ValueProvider {

    /** Returns the delegate for this instance. **/
    public abstract Value getDelegate();

    @Override
    public Value getValue() {
        return getDelegate();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ValueProvider)) {
            return false;
        }

        ValueProvider other = (ValueProvider) obj;
        // Delegates are compared, so any ValueProvider with an equal value is equal to this one.
        // hashCode follows the delegate to stay consistent.
        return getDelegate().equals(other.getValue());
    }

    @Override
    public int hashCode() {
        return getDelegate().hashCode();
    }
}
