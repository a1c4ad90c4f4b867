/*
 * Turns an IBinder into an IOpenDeviceIdService. fromBinder returns a null binder as null. It
 * returns the binder's local implementation when one is registered under the descriptor string,
 * and otherwise a Proxy. Proxy only holds the remote binder and defines no calls beyond asBinder,
 * which hands that same binder back.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenDeviceIdService extends IInterface {
    abstract class Stub extends Binder implements IOpenDeviceIdService {

        public static class Proxy implements IOpenDeviceIdService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static IOpenDeviceIdService fromBinder(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IOpenDeviceIdService)) ? new Proxy(iBinder) : (IOpenDeviceIdService) queryLocalInterface;
        }
    }
}
