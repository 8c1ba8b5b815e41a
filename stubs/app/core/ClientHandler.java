// Stand-in for Play services' API handler (Play services are not part of this build).
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class ClientHandler extends Handler {
    public ClientHandler(Looper looper, Handler.Callback callback) { super(looper, callback); }
}
