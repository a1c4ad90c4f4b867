/*
 * Generic serializable response envelope with a code, a typed body and a message; isOk treats code
 * 0 as success.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 643025296224909732L;

    public int code;
    public T body;
    public String msg;

    public boolean isOk() {
        return code == 0;
    }
}
