/*
 * Binder proxy for a second remote identifier service, using the same parcel protocol as the other
 * proxy in this package. Transaction code 1 fetches the id string and code 2 fetches whether the
 * id is limited. Parcels are recycled in reverse order of obtaining, inside finally, on both
 * success and failure.
 */
package app.advid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OpenDeviceIdBinderProxy implements OpenDeviceIdService {
    public final IBinder remote;

    public OpenDeviceIdBinderProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.remote;
    }

    @Override // OpenDeviceIdService
    public boolean isOpenDeviceIdLimited() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            this.remote.transact(2, data, reply, 0);
            // A service-side exception written into the reply is rethrown here, before the int is
            // read.
            reply.readException();
            // Zero means not limited; any other value means limited.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // OpenDeviceIdService
    public String getOpenDeviceId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
