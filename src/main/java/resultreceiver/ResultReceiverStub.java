/*
 * Receives a result code and an optional Bundle across Binder under the IResultReceiver interface
 * descriptor, and forwards them to an AdState receiver.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverStub extends Binder implements ShopImportListener {
    public static final int DEFAULT_CODE;
    public final AdState receiver;

    static {
        DEFAULT_CODE = 0;
    }

    public ResultReceiverStub(AdState adState) {
        this.receiver = adState;
        // Registering itself under the descriptor lets queryLocalInterface return this object for
        // callers in the same process.
        attachInterface(this, "android.support.v4.os.IResultReceiver");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle bundle;
        // The value 1598968902 is IBinder.INTERFACE_TRANSACTION, answered by writing the
        // descriptor. Code 1 is the result call, and any other code goes to Binder's default
        // handling.
        if (code != 1598968902) {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            int readInt = data.readInt();
            // The sender writes a flag int before the Bundle: nonzero means a Bundle follows, and
            // 0 means null is delivered.
            if (data.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(data);
            } else {
                bundle = null;
            }
            this.receiver.onResult(readInt, bundle);
            return true;
        }
        reply.writeString("android.support.v4.os.IResultReceiver");
        return true;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransact(code, data, reply, flags);
    }
}
