/*
 * Base service client that turns ClientSettings into a fixed account and a fixed scope set. The
 * three constructors chain downward. The first casts the platform callback types to local listener
 * types. The second supplies the ConnectionStore for the context and the ApiAvailability instance,
 * and passes the listeners through Checks.requireNonNull. The third wraps the listeners in
 * adapters, passes the client name to BaseServiceClient, and caches the account and validated
 * scopes. Subclasses can narrow scopes through expandScopes, which returns its input by default.
 */
package app.core;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class ServiceClient extends BaseServiceClient implements Api.Client {
	public final Set scopes;
	public final Account account;
	public final ClientSettings clientSettings;

	public ServiceClient(final Context context, final Looper looper, final int serviceId,
			final ClientSettings settings, final GoogleApiClient.ConnectionCallbacks callbacks,
			final GoogleApiClient.OnConnectionFailedListener failureListener) {
		// A non-null callback object that does not also implement ConnectionListener or
		// ConnectionFailureListener makes these casts throw ClassCastException.
		this(context, looper, serviceId, settings, (ConnectionListener) callbacks,
				(ConnectionFailureListener) failureListener);
	}

	public ServiceClient(final Context context, final Looper looper, final int serviceId,
			final ClientSettings settings, final ConnectionListener connectionListener,
			final ConnectionFailureListener failureListener) {
		this(context, looper, ConnectionStore.get(context), ApiAvailability.getInstance(),
				serviceId, settings, (ConnectionListener) Checks.requireNonNull(connectionListener),
				(ConnectionFailureListener) Checks.requireNonNull(failureListener));
	}

	public ServiceClient(final Context context, final Looper looper,
			final ConnectionStore connectionStore, final ApiAvailability availability,
			final int serviceId, final ClientSettings clientSettings, final ConnectionListener connectionListener,
			final ConnectionFailureListener failureListener) {
		// A null listener is passed up as null rather than wrapped in an adapter.
		super(context, looper, connectionStore, availability, serviceId,
				(connectionListener == null) ? null
						: new ConnectionAdapter(connectionListener),
				(failureListener == null) ? null
						: new ListenerAdapter(failureListener),
				clientSettings.getClientName());
		this.clientSettings = clientSettings;
		this.account = clientSettings.getAccount();
		// Called from the constructor, so an overriding expandScopes runs before any subclass
		// field initializers or constructor body.
		this.scopes = this.validateScopes(clientSettings.getRequestedScopes());
	}

	// Subclasses may only narrow the requested scopes, never add new ones.
	public final Set validateScopes(final Set set) {
		// For example, with requested {A, B}, an expandScopes result of {A} is accepted and
		// stored, but {A, C} throws because C was not requested.
		final Set expandScopes = this.expandScopes(set);
		final Iterator<Scope> iterator = expandScopes.iterator();
		while (iterator.hasNext()) {
			if (!set.contains(iterator.next())) {
				throw new IllegalStateException(
						"Expanding scopes is not permitted, use implied scopes instead");
			}
		}
		return expandScopes;
	}

	public Set expandScopes(final Set set) {
		return set;
	}

	@Override
	public Set getConnectionScopes() {
		// The stored scopes are reported only when requiresSignIn() is true; otherwise an empty
		// immutable set is returned.
		if (this.requiresSignIn()) {
			return this.scopes;
		}
		return Collections.emptySet();
	}

	@Override
	public final Account getAccount() {
		return this.account;
	}

	@Override
	public Executor getServiceExecutor() {
		// Returns null by default; subclasses may override it to supply an executor.
		return null;
	}

	@Override
	public final Set getScopes() {
		return this.scopes;
	}
}
