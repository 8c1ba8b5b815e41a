// Stand-in for Play services' GmsClientSupervisor (Play services are not part of this build): holds no connection.
package app.core;

import android.content.Context;

public class ConnectionStore {
    public static final ConnectionStore INSTANCE = new ConnectionStore();
    public static ConnectionStore get(Context context) { return INSTANCE; }
}
