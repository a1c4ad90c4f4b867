// Stand-in for ByteDance's Retrofit fork input body (com.bytedance.retrofit2.mime.TypedInput). TTNet is
// not served by any registry.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

public interface TypedInput {
    String mimeType();

    long length();

    InputStream in() throws IOException;
}
