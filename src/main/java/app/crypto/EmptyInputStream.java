/*
 * An InputStream that is always at end: read returns -1, and the constructor ignores its argument.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzdyj;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {
    public EmptyInputStream(zzdyj readStrategy) {}

    @Override public final int read() { return -1; }
}
