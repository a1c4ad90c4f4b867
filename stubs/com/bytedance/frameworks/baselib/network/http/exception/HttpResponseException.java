// Stand-in for ByteDance TTNet's HTTP status error (com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException).
// TTNet is not served by any registry; the stand-in's Retrofit calls throw it for a status >= 300.
package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

public class HttpResponseException extends IOException {
    private final int statusCode;

    public HttpResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
