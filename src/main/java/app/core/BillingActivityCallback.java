package app.core;

import com.android.billingclient.api.ProxyBillingActivityV2;

/**
 * Passes launch results on to the proxy billing activity.
 */
public final class BillingActivityCallback implements LaunchResultCallback {

    public final ProxyBillingActivityV2 activity;

    public BillingActivityCallback(ProxyBillingActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // obj must be a LaunchResult; any other type throws ClassCastException.
        activity.amen((LaunchResult) obj);
    }
}
