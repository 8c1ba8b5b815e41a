// Stand-in for Play services' LifecycleCallback (Play services are not part of this build): no
// lifecycle fragment is found; its lifecycle hooks (onCreate … onDestroy) are empty, as in the
// original.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.os.Bundle;

import app.core.LifecycleFragment;

public class LifecycleCallback {
    /**
     * Always null here; Play services finds or attaches a lifecycle fragment for the activity.
     */
    public static LifecycleFragment getFragment(Activity activity) { return null; }
    public void onCreate(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onStop() { }
    public void onDestroy() { }
}
