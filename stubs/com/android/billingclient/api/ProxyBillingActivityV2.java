// Stand-in for the billing library's proxy activity (billing is not part of this build): ignores results.
package com.android.billingclient.api;

import android.app.Activity;

import app.core.LaunchResult;

public class ProxyBillingActivityV2 extends Activity {
    public void amen(LaunchResult result) { }
}
