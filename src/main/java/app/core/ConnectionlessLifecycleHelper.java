/*
 * Ties connectionless API keys to an activity's lifecycle so the ApiManager knows which helper
 * currently owns them. attach finds or creates one helper per activity fragment, adds the key and
 * makes the helper the manager's current owner. Afterwards, start and resume re-register the
 * helper, stop removes it, destroy asks the manager to refresh all, and connection failures are
 * passed to the manager.
 */
package app.core;

import android.app.Activity;

import androidx.collection.ArraySet;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class ConnectionlessLifecycleHelper extends LifecycleHelperBase {

    /**
     * Adds a connectionless lifecycle helper to the given activity.
     */
    public static void attach(
            Activity activity, ApiManager googleApiManager, ClientKey apiKey) {

        LifecycleFragment fragment = LifecycleCallback.getFragment(activity);
        ConnectionlessLifecycleHelper helper =
                fragment.getCallback(
                        ConnectionlessLifecycleHelper.TAG, ConnectionlessLifecycleHelper.class);
        // Looking up by TAG lets repeated attach calls on one activity share a helper; the
        // constructor registers new helpers under that TAG.
        if (helper == null) {
            helper =
                    new ConnectionlessLifecycleHelper(
                            fragment, googleApiManager, ApiAvailability.getInstance());
        }

        // This check runs after creation, so with a null key a new helper is already registered
        // with the fragment.
        Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
        helper.getCallbacks().add(apiKey);
        // Ownership is set at once rather than waiting for the next onStart.
        googleApiManager.setCurrentOwner(helper);
    }

    public final ApiManager googleApiManager;

    /**
     * Keys added through attach; as a set, a key attached twice is stored once.
     */
    public final ArraySet callbacks = new ArraySet();

    private static final String TAG = "ConnectionlessLifecycleHelper";

    public ConnectionlessLifecycleHelper(LifecycleFragment fragment,
            ApiManager apiManager, ApiAvailability availability) {
        super(fragment, availability);
        this.googleApiManager = apiManager;
        mLifecycleFragment.addCallback(TAG, this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        updateRegistration();
    }

    @Override
    public final void onConnectionFailed(ConnectionFailure connResult, int errorCode) {
        googleApiManager.fail(connResult, errorCode);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The matching re-registration happens in onStart or onResume through updateRegistration.
        googleApiManager.removeCurrentOwner(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateRegistration();
    }

    @Override
    public final void onDestroy() {
        googleApiManager.refreshAll();
    }

    public final ArraySet getCallbacks() {
        return this.callbacks;
    }

    /**
     * The helper registers with the manager only when at least one key was added. It runs on both
     * start and resume.
     */
    public final void updateRegistration() {
        if (!this.callbacks.isEmpty()) {
            this.googleApiManager.setCurrentOwner(this);
        }
    }
}
