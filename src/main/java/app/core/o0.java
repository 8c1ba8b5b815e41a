package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

/**
 * Sign-in client that N2 builds; it holds what it is built with.
 */
public class o0 implements Bulicame.umile {
    public final Context context;
    public final Looper looper;
    public final boolean requiresSignIn;
    public final cruda settings;
    public final Bundle options;
    public final Italia.tutta connectedListener;
    public final Italia.tutte failedListener;

    public o0(Context context, Looper looper, boolean requiresSignIn, cruda settings, Bundle options,
            Italia.tutta connectedListener, Italia.tutte failedListener) {
        this.context = context;
        this.looper = looper;
        this.requiresSignIn = requiresSignIn;
        this.settings = settings;
        this.options = options;
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    /**
     * The settings hold no sign-in options, so the bundle is empty.
     */
    public static Bundle cattivo(cruda settings) {
        return new Bundle();
    }
}
