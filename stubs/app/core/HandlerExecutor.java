// Stand-in for Play services' handler executor (Play services are not part of this build).
package app.core;

import android.os.Handler;

public final class HandlerExecutor {
    /**
     * Drops the handler and runs nothing, unlike Play services' HandlerExecutor, an Executor that
     * posts each task to the handler.
     */
    public HandlerExecutor(Handler handler) { }
}
