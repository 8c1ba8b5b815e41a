// Stand-in for Play services' DialogRedirect base (Play services are not part of this build).
package app.core;

public abstract class O3 {
    public abstract void abbarbicata();
}
