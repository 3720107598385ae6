/*
 * Maps a service IBinder to an OpenDeviceIdService. It prefers the in-process implementation
 * registered under the service's interface token and falls back to an OpenDeviceIdBinderProxy when
 * there is none or it has another type. The shared INSTANCE can be passed wherever a one-argument
 * function is expected.
 */
package app.advid;

import android.os.IBinder;
import android.os.IInterface;

import app.functions.Function1;
import app.utils.ArityLambda;
import app.utils.NullChecks;

import com.yandex.metrica.identifiers.impl.u_2;

public final class OpenDeviceIdFactory extends ArityLambda implements Function1 {

    public static final OpenDeviceIdFactory INSTANCE = new OpenDeviceIdFactory();

    public OpenDeviceIdFactory() {
        super(1);
    }

    @Override // app.functions.Function1
    public final Object invoke(Object o) {
        IBinder binder = (IBinder) o;
        NullChecks.checkNotNullParameter(binder, "it");
        int ignored = u_2.c;
        IInterface localInterface = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
        if (localInterface == null || !(localInterface instanceof OpenDeviceIdService)) {
            return new OpenDeviceIdBinderProxy(binder);
        }
        return (OpenDeviceIdService) localInterface;
    }
}
