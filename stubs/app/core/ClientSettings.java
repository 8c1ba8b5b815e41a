// Stand-in for Play services' ClientSettings (Play services are not part of this build).
package app.core;

import android.accounts.Account;

import java.util.Collections;
import java.util.Set;

public class ClientSettings {
    public String getClientName() { return null; }
    public Account getAccount() { return null; }
    public Set getRequestedScopes() { return Collections.emptySet(); }
}
