/*
 * Single-argument function that turns a service IBinder into a c_2 interface. When the binder is
 * in the same process and registered under the interface token as a c_2, that object is returned
 * directly. Otherwise the binder is wrapped in AdvIdBinderProxy for cross-process calls.
 */
package app.advid;

import android.os.IBinder;
import android.os.IInterface;

import app.functions.Function1;
import app.utils.ArityLambda;
import app.utils.NullChecks;

import com.yandex.metrica.identifiers.impl.b_2;
import com.yandex.metrica.identifiers.impl.c_2;

public final class AdvIdInterfaceFactory extends ArityLambda implements Function1 {

    public static final AdvIdInterfaceFactory INSTANCE = new AdvIdInterfaceFactory();

    public AdvIdInterfaceFactory() {
        // Arity 1 matches the single binder argument of invoke.
        super(1);
    }

    @Override // app.functions.Function1
    public final Object invoke(Object o) {
        IBinder binder = (IBinder) o;
        NullChecks.checkNotNullParameter(binder, "it");
        int ignored = b_2.c;
        IInterface localInterface = binder.queryLocalInterface("com.yandex.android.advid.service.YandexAdvIdInterface");
        if (localInterface == null || !(localInterface instanceof c_2)) {
            return new AdvIdBinderProxy(binder);
        }
        return (c_2) localInterface;
    }
}
