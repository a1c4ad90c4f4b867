// Stand-in for ByteDance APM's network helper (com.bytedance.apm.impl.DefaultTTNetImpl). The APM SDK
// is not served by any registry; this one reads a stream to its end.
package com.bytedance.apm.impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultTTNetImpl {
    private DefaultTTNetImpl() {
    }

    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
