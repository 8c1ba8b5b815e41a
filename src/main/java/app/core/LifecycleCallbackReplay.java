/*
 * Replays an owner's lifecycle to a callback added late: run reads the owner's state counter and
 * calls, in order, each step the owner has reached, from onCreate up to onDestroy. onCreate gets
 * the bundle saved under key, or null when the owner has no saved state.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleCallbackReplay implements Runnable {

    public final LifecycleFragmentImpl owner;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleCallbackReplay(LifecycleFragmentImpl owner, LifecycleCallback callback, String key) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        // Each step runs only when the owner's state counter has reached it
        if (LifecycleFragmentImpl.stateOf(this.owner) > 0) {
            // The saved state may be absent, so it is checked for null before the bundle is looked
            // up under key.
            Bundle bundle = LifecycleFragmentImpl.savedStateOf(this.owner) != null ? LifecycleFragmentImpl.savedStateOf(this.owner).getBundle(key) : null;
            callback.onCreate(bundle);
        }

        if (LifecycleFragmentImpl.stateOf(this.owner) >= 2) {
            callback.onStart();
        }

        if (LifecycleFragmentImpl.stateOf(this.owner) >= 3) {
            callback.onResume();
        }

        if (LifecycleFragmentImpl.stateOf(this.owner) >= 4) {
            // A state of 4 or more means the owner has stopped, so a callback added then gets
            // onStop right after onResume.
            callback.onStop();
        }

        if (LifecycleFragmentImpl.stateOf(this.owner) >= 5) {
            callback.onDestroy();
        }
    }
}
