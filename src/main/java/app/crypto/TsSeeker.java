/*
 * Configures the zzaaa base with a zzzv, a TsTimestampSeeker over the given zzfl, the duration,
 * duration + 1, the input length and the fixed values 188 and 1000.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaaa;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzzv;

public final class TsSeeker extends zzaaa {
    public TsSeeker(zzfl audioFlinger, long durationUs, long inputLength) {
        super(new zzzv(), new TsTimestampSeeker(audioFlinger, null), durationUs, 0L, durationUs + 1, 0L, inputLength, 188L, 1000);
    }

    // Reads a big-endian 32-bit integer.
    public static int readInt(byte[] buf, int offset) {
        // Masking with 255 stops sign extension. Example: bytes 01 02 03 04 give 16909060, and a
        // first byte of 0x80 or more gives a negative result. offset + 3 must lie inside buf.
        return (buf[offset] & 255)   << 24
             | (buf[offset + 1] & 255) << 16
             | (buf[offset + 2] & 255) << 8
             | (buf[offset + 3] & 255);
    }
}
