// Stand-in for Play services' LifecycleFragmentImpl (Play services are not part of this build): how far its lifecycle has gone and its saved state.
package app.core;

import android.os.Bundle;

public class LifecycleFragmentImpl {
    public int state;
    public Bundle savedState;
    public static int stateOf(LifecycleFragmentImpl owner) { return owner.state; }
    public static Bundle savedStateOf(LifecycleFragmentImpl owner) { return owner.savedState; }
}
