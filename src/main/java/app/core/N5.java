package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class N5 implements Runnable {

    public final LifecycleFragmentImpl affannata;
    public final LifecycleCallback callback;
    public final String key;

    public N5(LifecycleFragmentImpl owner, LifecycleCallback callback, String key) {
        this.affannata = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        // Each step runs only when the owner's state counter has reached it
        if (LifecycleFragmentImpl.stateOf(this.affannata) > 0) {
            Bundle bundle = LifecycleFragmentImpl.savedStateOf(this.affannata) != null ? LifecycleFragmentImpl.savedStateOf(this.affannata).getBundle(key) : null;
            callback.onCreate(bundle);
        }

        if (LifecycleFragmentImpl.stateOf(this.affannata) >= 2) {
            callback.onStart();
        }

        if (LifecycleFragmentImpl.stateOf(this.affannata) >= 3) {
            callback.onResume();
        }

        if (LifecycleFragmentImpl.stateOf(this.affannata) >= 4) {
            callback.onStop();
        }

        if (LifecycleFragmentImpl.stateOf(this.affannata) >= 5) {
            callback.onDestroy();
        }
    }
}
