package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class N5 implements Runnable {

    public final LifecycleFragmentImpl affannata;
    public final LifecycleCallback abbarbicata;
    public final String accorgimenti;

    public N5(LifecycleFragmentImpl owner, LifecycleCallback callback, String key) {
        this.affannata = owner;
        this.abbarbicata = callback;
        this.accorgimenti = key;
    }

    @Override
    public final void run() {
        // Each step runs only when the owner's state counter has reached it
        if (LifecycleFragmentImpl.stateOf(this.affannata) > 0) {
            Bundle bundle = LifecycleFragmentImpl.savedStateOf(this.affannata) != null ? LifecycleFragmentImpl.savedStateOf(this.affannata).getBundle(accorgimenti) : null;
            abbarbicata.onCreate(bundle);
        }

        if (LifecycleFragmentImpl.stateOf(this.affannata) >= 2) {
            abbarbicata.onStart();
        }

        if (LifecycleFragmentImpl.stateOf(this.affannata) >= 3) {
            abbarbicata.onResume();
        }

        if (LifecycleFragmentImpl.stateOf(this.affannata) >= 4) {
            abbarbicata.onStop();
        }

        if (LifecycleFragmentImpl.stateOf(this.affannata) >= 5) {
            abbarbicata.onDestroy();
        }
    }
}
