/*
 * Carries the arguments of a connection request to a service and is parcelled through
 * ConnectArgsCreator. The constructor replaces absent values with defaults: null scopes and
 * feature arrays become shared empty arrays, and a null bundle becomes a new Bundle. The version
 * decides how the account arrives. Below version 2, the binder is resolved into an Account and is
 * not stored. From version 2 on, both the binder and the account are kept as given.
 */
package app.core;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public class ConnectArgs extends AbstractSafeParcelable {
	public static final Parcelable.Creator<ConnectArgs> CREATOR;
	/**
	 * Shared zero-length arrays stand in for null scopes and features, so a constructed instance
	 * never holds a null array in those fields.
	 */
	public static final Scope[] EMPTY_SCOPES;
	public static final ApiFeature[] EMPTY_FEATURES;
	public final String rootPath;
	public final boolean legacy;
	public final int apiLevel;
	public final int version;
	public final int flags;
	public Scope[] scopes;
	public Bundle bundle;
	public Account account;
	public String packageName;
	public ApiFeature[] optionalFeatures;
	public ApiFeature[] requiredFeatures;
	public boolean enabled;
	public IBinder binder;
	public final int serviceId;

	static {
		EMPTY_SCOPES = new Scope[0];
		EMPTY_FEATURES = new ApiFeature[0];
		// The same creator class also writes instances, so the read layout and the write layout
		// cannot drift apart.
		CREATOR = new ConnectArgsCreator();
	}

	public ConnectArgs(final int version, final int serviceId, final int apiLevel, final String packageName,
			final IBinder binder, final Scope[] scopes, Bundle bundle, final Account account,
			ApiFeature[] optionalFeatures, ApiFeature[] requiredFeatures, final boolean legacy, final int flags,
			final boolean enabled, final String rootPath) {
		Scope[] scopes2;
		if (scopes == null) {
			scopes2 = ConnectArgs.EMPTY_SCOPES;
		} else {
			scopes2 = scopes;
		}
		// A null bundle gets its own new Bundle rather than a shared one, because Bundles are
		// mutable and each instance may add to its own.
		if (bundle == null) {
			bundle = new Bundle();
		}
		if (optionalFeatures == null) {
			optionalFeatures = ConnectArgs.EMPTY_FEATURES;
		}
		if (requiredFeatures == null) {
			requiredFeatures = ConnectArgs.EMPTY_FEATURES;
		}
		this.version = version;
		this.serviceId = serviceId;
		this.apiLevel = apiLevel;
		// An equal string is swapped for the literal constant; the stored text is the same either
		// way, and any other name, including null, is stored unchanged.
		if ("com.google.android.gms".equals(packageName)) {
			this.packageName = "com.google.android.gms";
		} else {
			this.packageName = packageName;
		}
		// Older versions pass an account accessor binder instead of an account.
		if (version < 2) {
			Account resolvedAccount;
			// On the version 0 or 1 path a null binder leaves the account null, and the binder
			// field is never assigned, so it stays null.
			if (binder != null) {
				resolvedAccount = AccountResolver.getAccount(BinderResolver.Stub.asInterface(binder));
			} else {
				resolvedAccount = null;
			}
			this.account = resolvedAccount;
		} else {
			this.binder = binder;
			this.account = account;
		}
		this.scopes = scopes2;
		this.bundle = bundle;
		this.optionalFeatures = optionalFeatures;
		this.requiredFeatures = requiredFeatures;
		this.legacy = legacy;
		this.flags = flags;
		this.enabled = enabled;
		this.rootPath = rootPath;
	}

	public final String getRootPath() {
		return this.rootPath;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int parcelFlags) {
		// CREATOR is a ConnectArgsCreator too, so reading and writing share one field layout.
		ConnectArgsCreator.write(this, parcel, parcelFlags);
	}
}
