/*
 * Runnable that fetches a zzek through zzjy.lala and passes the stored zzq to its c0 method. A
 * null client is only logged. A RemoteException from c0 is caught and logged with the exception,
 * and zzjy.extends__3 then does not run.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

public final class SetConsentSettingsTask implements Runnable {
    public final zzjy measurementImpl;
    public final zzq config;

    @Override
    public final void run() {
        zzek client = zzjy.lala(this.measurementImpl);
        if(client == null) {
            measurementImpl.IReader.read().this__3().IReader("Failed to send consent settings to service");
        } else {
            try {
                // checkNotNull sits inside the try, but its failure is not a RemoteException, so
                // it is not caught here.
                Preconditions.checkNotNull(config);
                client.c0(config);
                // Runs only after c0 returned normally.
                zzjy.extends__3(measurementImpl);
            } catch (RemoteException e) {
                measurementImpl.IReader.read().this__3().reading("Failed to send consent settings to the service", e);
            }

        }
    }

    public SetConsentSettingsTask(zzjy measurementImpl, zzq config) {
        super();
        this.measurementImpl = measurementImpl;
        this.config = config;
    }
}
