/*
 * Binder interface for a remote service whose descriptor is com.heytap.openid.IOpenID.
 * Stub.asInterface returns the local implementation when the binder is in this process and
 * otherwise wraps it in a Proxy that holds the binder and returns it from asBinder.
 */
package openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOpenIdService extends IInterface {
    public static abstract class Stub extends Binder implements IOpenIdService {

        public static IOpenIdService asInterface(IBinder obj) {
            // A null binder yields null, so callers must check the result before use.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.heytap.openid.IOpenID");
            if (((iin != null) && (iin instanceof IOpenIdService))) {
                return ((IOpenIdService) iin);
            }
            return new Proxy(obj);
        }

        public static class Proxy implements IOpenIdService {
            public IBinder binder;

            public Proxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override // IInterface
            public IBinder asBinder() {
                return binder;
            }

        }
    }
}
