// Stand-in for Play services' AccountAccessor (Play services are not part of this build): resolves no account.
package app.core;

import android.accounts.Account;

public final class AccountResolver {
    /**
     * Always null here, whereas Play services' AccountAccessor asks the binder for the account.
     */
    public static Account getAccount(BinderResolver resolver) { return null; }
}
