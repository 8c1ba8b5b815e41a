package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class N5 implements Runnable {

    public final q6 affannata;
    public final LifecycleCallback callback;
    public final String key;

    public N5(q6 owner, LifecycleCallback callback, String key) {
        this.affannata = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        // Each step runs only when the owner's state counter has reached it
        if (q6.casso(this.affannata) > 0) {
            Bundle bundle = q6.cattivo(this.affannata) != null ? q6.cattivo(this.affannata).getBundle(key) : null;
            callback.Al(bundle);
        }

        if (q6.casso(this.affannata) >= 2) {
            callback.cui();
        }

        if (q6.casso(this.affannata) >= 3) {
            callback.Alighieri();
        }

        if (q6.casso(this.affannata) >= 4) {
            callback.da();
        }

        if (q6.casso(this.affannata) >= 5) {
            callback.Alessandro();
        }
    }
}
