package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/**
 * Stand-in for Play services' LifecycleCallback (a service of the device, not rebuilt): the
 * lifecycle hooks under the names the copied code calls, empty as in the original base class.
 */
public class LifecycleCallback {

    /** onCreate */
    public void Al(Bundle savedInstanceState) {
    }

    /** onStart */
    public void cui() {
    }

    /** onResume */
    public void Alighieri() {
    }

    /** onStop */
    public void da() {
    }

    /** onDestroy */
    public void Alessandro() {
    }
}
