/*
 * Binder stub that receives calls for ServiceInterface. It hands transaction 1 to a
 * ServiceCallback, along with an int and a Bundle read from the parcel.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceBinderStub extends Binder implements ServiceInterface {
    public static final int TRANSACTION_CODE = 0;
    public final ServiceCallback callback;

    public ServiceBinderStub(ServiceCallback serviceCallback) {
        this.callback = serviceCallback;
        // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
        // returns it directly instead of a proxy.
        attachInterface(this, ServiceInterface.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ServiceInterface.DESCRIPTOR;
        // Codes 1 (FIRST_CALL_TRANSACTION) to 16777215 (LAST_CALL_TRANSACTION) must carry the
        // interface token; enforceInterface throws SecurityException when the token does not
        // match.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // INTERFACE_TRANSACTION replies with the descriptor, and codes other than 1 fall back to
        // Binder's default handling.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        } else if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // The int is read before the Bundle, which is the order the sender must write them.
            // readTypedObject yields null when the sender wrote a null marker.
            this.callback.onResult((int) data.readInt(), (Bundle) data.readTypedObject(Bundle.CREATOR));
            return true;
        }
    }
}
