/*
 * Collects bytes written to base64Stream, which encodes them into the output buffer. toString
 * finishes the encoding and returns the text, then drops both streams, so each instance can be
 * used only once.
 */
package app.crypto;

import android.util.Base64OutputStream;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzbzt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@VisibleForTesting
public final class HashBuilder {
    @VisibleForTesting
    public ByteArrayOutputStream output = new ByteArrayOutputStream(4096);
    @VisibleForTesting
    public Base64OutputStream base64Stream = new Base64OutputStream(this.output, 10);

    public HashBuilder() {
    }

    @Override
    public final String toString() {
        try {
            // Closing the Base64 stream flushes the last partial group of input; reading output
            // before this would leave off the final characters.
            this.base64Stream.close();
        } catch (IOException e) {
            zzbzt.zzh("HashManager: Unable to convert to Base64.", e);
        }
        try {
            this.output.close();
            return this.output.toString();
        } catch (IOException e2) {
            zzbzt.zzh("HashManager: Unable to convert to Base64.", e2);
            return "";
        } finally {
            // After this, both fields are null, so any later write or toString on this instance
            // fails.
            this.output = null;
            this.base64Stream = null;
        }
    }
}
