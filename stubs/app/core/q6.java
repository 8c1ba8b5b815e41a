// Stand-in for Play services' LifecycleFragmentImpl (Play services are not part of this build): how far its lifecycle has gone and its saved state.
package app.core;

import android.os.Bundle;

public class q6 {
    public int state;
    public Bundle savedState;
    public static int casso(q6 owner) { return owner.state; }
    public static Bundle cattivo(q6 owner) { return owner.savedState; }
}
