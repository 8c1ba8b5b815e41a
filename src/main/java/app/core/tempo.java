package app.core;

/**
 * The remote call that a task call executes.
 */
public interface tempo {

    void accept(Bulicame.tutte client, O0 source);
}
