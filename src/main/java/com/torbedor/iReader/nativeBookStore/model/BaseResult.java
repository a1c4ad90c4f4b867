/*
 * Serializable result; isOk reports success only when code is 0.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BaseResult implements Serializable {
	private static final long serialVersionUID = 643025296224909732L;

	public int code;
	public String msg;

	public boolean isOk() {
		return code == 0;
	}

}
