// Stand-in for Play services' LifecycleCallback (Play services are not part of this build): no
// lifecycle fragment is found; the lifecycle hooks under the names the copied code calls
// (onCreate … onDestroy), empty as in the original.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.os.Bundle;

import app.core.LifecycleFragment;

public class LifecycleCallback {
    public static LifecycleFragment getFragment(Activity activity) { return null; }
    public void Al(Bundle savedInstanceState) { }
    public void cui() { }
    public void Alighieri() { }
    public void da() { }
    public void Alessandro() { }
}
