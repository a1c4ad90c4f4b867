// Stand-in for ByteDance's Retrofit fork output body (com.bytedance.retrofit2.mime.TypedOutput). TTNet
// is not served by any registry.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

public interface TypedOutput {
    String fileName();

    String mimeType();

    String md5Stub();

    long length();

    void writeTo(OutputStream out) throws IOException;
}
