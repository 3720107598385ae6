/*
 * Client-side proxy that calls a remote identifier service through raw binder transactions instead
 * of generated stub code. Each call obtains a request parcel and a reply parcel, writes the
 * interface token, and sends a synchronous transaction by code: 1 for the id string, 2 for a flag.
 * It then rethrows any exception the service wrote and reads the result. Both parcels are recycled
 * in a finally block so they return to the pool even when the call throws.
 */
package app.advid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.yandex.metrica.identifiers.impl.b_2;
import com.yandex.metrica.identifiers.impl.c_2;

public final class AdvIdBinderProxy implements c_2 {
    public final IBinder remote;

    public AdvIdBinderProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.remote;
    }

    @Override // com.yandex.metrica.identifiers.impl.c_2
    public boolean d() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.yandex.android.advid.service.YandexAdvIdInterface");
            if (!this.remote.transact(2, data, reply, 0)) {
                int ignored = b_2.c;
            }
            reply.readException();
            // Any nonzero int in the reply counts as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.yandex.metrica.identifiers.impl.c_2
    public String b() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.yandex.android.advid.service.YandexAdvIdInterface");
            if (!this.remote.transact(1, data, reply, 0)) {
                int ignored = b_2.c;
            }
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
