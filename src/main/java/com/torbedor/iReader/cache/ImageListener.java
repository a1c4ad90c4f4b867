package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorVolley;

/**
 * Told about an image request: first at once (isImmediate, bitmap possibly null), then when the
 * bitmap arrives, or on failure.
 */
public interface ImageListener {

    void onResponse(ImageContainer response, boolean isImmediate);

    void onErrorResponse(ErrorVolley error);
}
