/*
 * Fluent zzfne builder: reading sets statusCode, IReader sets an optional reason, and read builds
 * an OverlayDisplayState from both values.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfne;
import com.google.android.gms.internal.ads.zzfnf;

public final class StatusResultBuilder extends zzfne {
    /**
     * Only reading(int) sets this to 1, and read() throws IllegalStateException while it is 0. So
     * statusCode is required, and reason may stay null.
     */
    public byte initBits;
    public String reason;
    public int statusCode;

    @Override
    public final zzfne reading(int i) {
        this.statusCode = i;
        this.initBits = (byte) 1;
        return this;
    }

    @Override
    public final zzfne IReader(String str) {
        this.reason = str;
        return this;
    }

    @Override
    public final zzfnf read() {
        if (this.initBits != 1) {
            throw new IllegalStateException("Missing required properties: statusCode");
        }
        return new OverlayDisplayState(this.statusCode, this.reason, null);
    }
}
