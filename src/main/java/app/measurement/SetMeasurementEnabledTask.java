/*
 * Runnable that fetches a zzek through zzjy.lala and passes the stored zzq to its W0 method. A
 * null client is only logged. A RemoteException from W0 is caught and logged with the exception,
 * and zzjy.extends__3 then does not run.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

public final class SetMeasurementEnabledTask implements Runnable {
    public final zzjy measurementImpl;
    public final zzq config;

    @Override
    public final void run() {
        zzek client = zzjy.lala(measurementImpl);
        if(client == null) {
            measurementImpl.IReader.read().this__3().IReader("Failed to send measurementEnabled to service");
        } else {
            try {
                Preconditions.checkNotNull(config);
                client.W0(config);
                // Reached only when W0 returned without throwing.
                zzjy.extends__3(measurementImpl);
            } catch (RemoteException e) {
                measurementImpl.IReader.read().this__3().reading("Failed to send measurementEnabled to the service", e);
            }

        }
    }

    public SetMeasurementEnabledTask(zzjy measurementImpl, zzq config) {
        super();
        this.measurementImpl = measurementImpl;
        this.config = config;
    }
}
