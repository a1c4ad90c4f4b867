/*
 * Runnable that gets a zzek from zzjy.lala for the stored zzjy and logs a discard message when
 * none comes back. Otherwise it requires config to be non-null and sends the payload with the
 * config through this__3. When excludePayload is true, null goes in place of the payload. Only
 * then does it call zzjy.extends__3.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzq;

public final class SendEventTask2 implements Runnable {
    public final zzjy service;
    public final zzq config;
    public final boolean excludePayload;
    public final zzaw payload;
    public final String appId;

    @Override
    public final void run() {
        zzek client = zzjy.lala(service);
        if (client == null) {
            // With no client, nothing is sent and extends__3 is not called.
            service.IReader.read().this__3().IReader("Discarding data. Failed to send event to service");
        } else {
            Preconditions.checkNotNull(this.config);
            // Example: with excludePayload true, null is passed whatever payload holds; with it
            // false, the stored zzaw is passed as is.
            this.service.this__3(client, this.excludePayload ? null : this.payload, config);
            zzjy.extends__3(this.service);
        }

    }

    public SendEventTask2(zzjy service, boolean unusedFlag, zzq config, boolean excludePayload, zzaw payload, String appId) {
        super();
        this.service = service;
        this.config = config;
        this.excludePayload = excludePayload;
        this.payload = payload;
        this.appId = appId;
    }
}
