/*
 * Pushback stream over another input stream. When closed, it calls zzawt.story with its owner's
 * resource and then closes the wrapped stream.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzawt;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class OwnedPushbackStream extends PushbackInputStream {
    public final StreamOwner owner;

    public OwnedPushbackStream(StreamOwner owner, InputStream stream, int size) {
        super(stream, 1);
        this.owner = owner;
    }

    @Override
    public final synchronized void close() throws IOException {
        // Runs before super.close(), so it has already happened even if closing the wrapped stream
        // throws.
        zzawt.story(this.owner.resource);
        super.close();
    }
}
