package app.core;

import android.os.Bundle;

/**
 * Lifecycle owner of N5: how far its lifecycle has gone (1 created … 5 destroyed) and its saved
 * state.
 */
public class q6 {
    public int state;
    public Bundle savedState;

    public static int casso(q6 owner) {
        return owner.state;
    }

    public static Bundle cattivo(q6 owner) {
        return owner.savedState;
    }
}
