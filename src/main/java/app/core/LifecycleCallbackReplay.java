package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleCallbackReplay implements Runnable {

    public final q6 affannata;
    public final LifecycleCallback abbarbicata;
    public final String accorgimenti;

    public LifecycleCallbackReplay(q6 owner, LifecycleCallback callback, String key) {
        this.affannata = owner;
        this.abbarbicata = callback;
        this.accorgimenti = key;
    }

    @Override
    public final void run() {
        // Each step runs only when the owner's state counter has reached it
        if (q6.casso(this.affannata) > 0) {
            Bundle bundle = q6.cattivo(this.affannata) != null ? q6.cattivo(this.affannata).getBundle(accorgimenti) : null;
            abbarbicata.Al(bundle);
        }

        if (q6.casso(this.affannata) >= 2) {
            abbarbicata.cui();
        }

        if (q6.casso(this.affannata) >= 3) {
            abbarbicata.Alighieri();
        }

        if (q6.casso(this.affannata) >= 4) {
            abbarbicata.da();
        }

        if (q6.casso(this.affannata) >= 5) {
            abbarbicata.Alessandro();
        }
    }
}
