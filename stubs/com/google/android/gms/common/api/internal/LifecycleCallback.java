// Stand-in for Play services' LifecycleCallback (Play services are not part of this build): no lifecycle fragment is found.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import app.core.LifecycleFragment;

public class LifecycleCallback {
    public static LifecycleFragment getFragment(Activity activity) { return null; }
}
