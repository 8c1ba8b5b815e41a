// Stand-in for Play services' DialogRedirect base (Play services are not part of this build).
package app.core;

public abstract class DialogRedirect {
    public abstract void redirect();
}
