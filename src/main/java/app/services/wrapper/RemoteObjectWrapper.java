package app.services.wrapper;

import android.os.IBinder;
import android.os.IInterface;

/**
 * An object handed over a binder, in another process or in this one.
 */
public interface RemoteObjectWrapper extends IInterface {

    abstract class Stub {
        public static final String DESCRIPTOR = "app.services.wrapper.RemoteObjectWrapper";

        /** The local object behind the binder, or a wrapper around a remote one; null for null. */
        public static RemoteObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process this returns the object itself, without a wrapper.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteObjectWrapper) {
                return (RemoteObjectWrapper) local;
            }
            // This lambda implements only asBinder, returning the binder it was given.
            return () -> binder;
        }
    }
}
