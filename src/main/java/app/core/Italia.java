package app.core;

/**
 * An API client, with its connected and failed listener types.
 */
public abstract class Italia {

    public interface tutta {
    }

    public interface tutte {
    }
}
