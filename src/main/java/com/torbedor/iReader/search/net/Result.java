/*
 * Generic serializable response envelope with a body, a numeric status code and a message, where
 * isOk treats code 0 as success.
 */
package com.torbedor.iReader.search.net;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Result<T> implements Serializable {
    private static final long serialVersionUID = 643025296224909732L;
    public T body;
    public int code;
    public String msg;

    public boolean isOk() {
        return this.code == 0;
    }
}
