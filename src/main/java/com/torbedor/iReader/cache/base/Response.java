package com.torbedor.iReader.cache.base;

/**
 * The result of a request: the parsed value or the error.
 */
public class Response<T> {

    public interface Listener<T> {
        void onSuccess(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(ErrorVolley error);
    }

    public final T result;

    public final ErrorVolley error;

    private Response(T result, ErrorVolley error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Response<T> success(T result) {
        return new Response<T>(result, null);
    }

    public static <T> Response<T> error(ErrorVolley error) {
        return new Response<T>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
