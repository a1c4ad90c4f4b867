/*
 * Wraps an upstream sample stream and applies an end point taken from clipping.d. While
 * clipping.shin() is true, reads return -3 without touching upstream. Otherwise reads pass
 * through, a -5 result has its format's padding rebuilt, and the first sample at or past the end
 * point is replaced by a final -4. eosSent keeps that final result in place until reset clears it.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzak;
import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzhi;
import com.google.android.gms.internal.ads.zzkf;
import com.google.android.gms.internal.ads.zzsq;
import com.google.android.gms.internal.ads.zzvc;

import java.io.IOException;
import java.util.Objects;

public final class SampleStreamWrapper implements zzvc {
    public final zzsq clipping;
    public final zzvc upstream;
    public boolean eosSent;

    public SampleStreamWrapper(zzsq clipping, zzvc upstream) {
        this.clipping = clipping;
        this.upstream = upstream;
    }

    public final void reset() {
        this.eosSent = false;
    }

    @Override
    public final boolean zze() {
        // Reports false while clipping.shin() is true, without asking the upstream stream.
        return !this.clipping.shin() && this.upstream.zze();
    }

    @Override
    public final void zzd() throws IOException {
        this.upstream.zzd();
    }

    @Override
    public final int IReader(long positionUs) {
        return this.clipping.shin() ? -3 : this.upstream.IReader(positionUs);
    }

    @Override
    public final int reading(zzkf formatHolder, zzhi buffer, int readFlags) {
        if (this.clipping.shin()) {
            return -3;
        } else if (this.eosSent) {
            buffer.read(4);
            return -4;
        } else {
            int result = this.upstream.reading(formatHolder, buffer, readFlags);
            if (result == -5) {
                zzam format = formatHolder.IReader;
                Objects.requireNonNull(format);
                int encoderDelay = format.import__3;
                // A format whose import__3 and native__3 are both 0 needs no change and is passed
                // through as is.
                if (encoderDelay == 0) {
                    if (format.native__3 == 0) {
                        return -5;
                    }
                    encoderDelay = 0;
                }

                // The encoder padding is only kept when the clip runs to the end of the source.
                int encoderPadding = this.clipping.d == Long.MIN_VALUE ? format.native__3 : 0;

                // The rebuilt format keeps import__3 as its delay; for example, a format with
                // delay 0 and padding 1024 comes back with padding 0 when an end point is set.
                zzak builder = format.reading();
                builder.read(encoderDelay);
                builder.book(encoderPadding);
                formatHolder.IReader = builder.super__3();
                return -5;
            } else {
                long endUs = this.clipping.d;
                // The result passes through when no end point is set. It also passes when it is
                // neither a -4 whose buffer.story has reached endUs nor a -3 that arrives while
                // clipping.zzb() is Long.MIN_VALUE and buffer.book is false. With endUs at
                // 5000000, a -4 sample at story 5000000 becomes the end.
                if (endUs == Long.MIN_VALUE || (result != -4 || buffer.story < endUs) && (result != -3 || this.clipping.zzb() != Long.MIN_VALUE || buffer.book)) {
                    return result;
                } else {
                    buffer.reading();
                    buffer.read(4);
                    // Setting eosSent routes every later call through the branch above, so
                    // upstream is no longer read.
                    this.eosSent = true;
                    return -4;
                }
            }
        }
    }
}
