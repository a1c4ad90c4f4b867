// Stand-in for ByteDance TTNet's Cronet I/O error (com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException).
// TTNet is not served by any registry.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import java.io.IOException;

public class CronetIOException extends IOException {
    private final int statusCode;

    public CronetIOException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
