// Stand-in for ByteDance's Retrofit fork string body (com.bytedance.retrofit2.mime.TypedString). TTNet
// is not served by any registry.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class TypedString implements TypedOutput {
    private final byte[] bytes;

    public TypedString(String string) {
        bytes = string == null ? new byte[0] : string.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "text/plain; charset=UTF-8";
    }

    @Override
    public String md5Stub() {
        return null;
    }

    @Override
    public long length() {
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }
}
