package app.core;

import android.content.Context;
import android.os.Looper;

/**
 * An API: its client type, the client a builder makes and the builder.
 */
public final class Bulicame {

    public interface tutte {
    }

    public interface umile {
    }

    public abstract static class tutta {
        public abstract umile accorgimenti(Context context, Looper looper, cruda settings, Object options,
                Italia.tutta connectedListener, Italia.tutte failedListener);
    }
}
