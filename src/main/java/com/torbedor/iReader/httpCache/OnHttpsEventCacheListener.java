package com.torbedor.iReader.httpCache;

/**
 * Told the outcome of a request that may be answered from the cache: isCache says whether the
 * data came from the cache; event 0 is an error and event 5 a result, with data the response text.
 */
public interface OnHttpsEventCacheListener {

    void onHttpEvent(boolean isCache, int event, Object data);
}
