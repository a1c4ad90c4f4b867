/*
 * Generic response with a code, a message and a body of type T, exposed through getters only.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class BaseResponse<T> {
    private int code;
    private String msg;
    private T body;

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }
}
