// Stand-in for Play services' lifecycle helper base (Play services are not part of this build).
package app.core;

public abstract class LifecycleHelperBase {
    protected final LifecycleFragment mLifecycleFragment;
    public LifecycleHelperBase(LifecycleFragment fragment, ApiAvailability availability) {
        mLifecycleFragment = fragment;
    }
    public void onStart() { }
    public void onStop() { }
    public void onResume() { }
    public void onDestroy() { }
    public abstract void onConnectionFailed(ConnectionFailure result, int errorCode);
}
