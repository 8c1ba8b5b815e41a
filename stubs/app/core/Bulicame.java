// Stand-in for Play services' Api (Play services are not part of this build): its client type, the client a builder makes and the builder.
package app.core;

import android.content.Context;
import android.os.Looper;

public final class Bulicame {
    public interface tutte { }
    public interface umile { }
    public abstract static class tutta {
        public abstract umile accorgimenti(Context context, Looper looper, ClientSettings settings, Object options,
                Italia.tutta connectedListener, Italia.tutte failedListener);
    }
}
