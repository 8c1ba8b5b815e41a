/*
 * A Binder interface whose abstract stub passes the IObjectWrapper descriptor to BinderStub2.
 */
package app.core;

import android.os.IInterface;

public abstract interface ObjectWrapper
        extends IInterface {

    static abstract class Stub extends BinderStub2 implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

    }

}
