/*
 * Wraps a zzvc and shifts times by offsetUs: it subtracts the offset on the way in and adds it
 * back to read buffers on the way out. All other calls pass through unchanged.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzhi;
import com.google.android.gms.internal.ads.zzkf;
import com.google.android.gms.internal.ads.zzvc;

import java.io.IOException;

public final class OffsetSampleStream implements zzvc {
    public final zzvc delegate;
    public final long offsetUs;

    public OffsetSampleStream(zzvc delegate, long offsetUs) {
        this.delegate = delegate;
        this.offsetUs = offsetUs;
    }

    public zzvc getDelegate() {
        return delegate;
    }

    @Override
    public int IReader(long timeUs) {
        // The delegate works in its own time base. With an offset of 1000, a request for 5000
        // reaches it as 4000.
        return delegate.IReader(timeUs - offsetUs);
    }

    @Override
    public int reading(zzkf formatHolder, zzhi buffer, int readFlags) {
        int result = delegate.reading(formatHolder, buffer, readFlags);
        // Only a result of -4 adjusts buffer.story. The value is clamped at 0, so -3000 with
        // offset 1000 becomes 0, not -2000.
        if (result == -4) {
            buffer.story = Math.max(0L, buffer.story + offsetUs);
        }
        return result;
    }

    @Override
    public void zzd() throws IOException {
        delegate.zzd();
    }

    @Override
    public boolean zze() {
        return delegate.zze();
    }
}
