/*
 * Declares a Binder interface under the descriptor com.bun.lib.MsaIdInterface with no calls of its
 * own, plus a Stub whose asInterface turns an IBinder into it.
 */
package msa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface MsaIdInterface extends IInterface {

    abstract class Stub extends Binder implements MsaIdInterface {
        /**
         * Cast an IBinder object into an MsaIdInterface, generating
         * a proxy if needed.
         */
        public static MsaIdInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder lives in this process under
            // this descriptor; otherwise callers get a Proxy that merely wraps the remote binder.
            IInterface iin = obj.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if (iin != null && iin instanceof MsaIdInterface) {
                return ((MsaIdInterface) iin);
            }
            return new Proxy(obj);
        }

        public static class Proxy implements MsaIdInterface {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
