// Stand-in for Play services' ClientSettings (Play services are not part of this build): holds what it is made with.
package app.core;

import android.accounts.Account;

import java.util.Set;

public class ClientSettings {
    public final Account account;
    public final Set requestedScopes;
    public final String clientName;
    public ClientSettings(Account account, Set requestedScopes, String clientName) {
        this.account = account;
        this.requestedScopes = requestedScopes;
        this.clientName = clientName;
    }
    public Account getAccount() { return account; }
    public Set getRequestedScopes() { return requestedScopes; }
    public String getClientName() { return clientName; }
}
