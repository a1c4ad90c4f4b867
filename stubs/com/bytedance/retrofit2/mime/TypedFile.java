// Stand-in for ByteDance's Retrofit fork file body (com.bytedance.retrofit2.mime.TypedFile). TTNet is
// not served by any registry.
package com.bytedance.retrofit2.mime;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TypedFile implements TypedInput, TypedOutput {
    private final String mimeType;
    private final File file;

    public TypedFile(String mimeType, File file) {
        this.mimeType = mimeType;
        this.file = file;
    }

    @Override
    public String fileName() {
        return file.getName();
    }

    @Override
    public String mimeType() {
        return mimeType == null ? "application/octet-stream" : mimeType;
    }

    @Override
    public String md5Stub() {
        return null;
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public InputStream in() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
