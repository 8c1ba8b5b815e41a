// Stand-in for Play services' IAccountAccessor (Play services are not part of this build).
package app.core;

import android.os.IBinder;

public interface BinderResolver {
    abstract class Stub {
        /**
         * Always null here, whereas an AIDL asInterface wraps any non-null binder.
         */
        public static BinderResolver asInterface(IBinder binder) { return null; }
    }
}
