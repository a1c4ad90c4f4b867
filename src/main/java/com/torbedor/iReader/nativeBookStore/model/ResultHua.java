/*
 * Serializable response envelope like Result but with a String body. isOk treats only code 0 as
 * success. It uses the same serialVersionUID value as Result.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ResultHua implements Serializable {

    private static final long serialVersionUID = 643025296224909732L;

    public int code;
    public String body;
    public String msg;

    public boolean isOk() {
        return code == 0;
    }
}
