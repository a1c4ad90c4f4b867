package com.torbedor.iReader.cache.base;

/**
 * A request that hands its result to a success listener or its error to an error listener,
 * unless it was aborted first.
 */
public abstract class BaseRequest<T> {

    public final String url;

    public final Response.Listener<T> listener;

    public final Response.ErrorListener errorListener;

    public volatile boolean canceled;

    public BaseRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void abort() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public String getUrl() {
        return url;
    }

    public void deliverResponse(T response) {
        if (!canceled && listener != null) {
            listener.onSuccess(response);
        }
    }

    public void deliverError(ErrorVolley error) {
        if (!canceled && errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
