package app.core;

/**
 * A redirect that a dialog button starts.
 */
public abstract class O3 {

    public abstract void abbarbicata();
}
