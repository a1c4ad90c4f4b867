/*
 * Serializable base that carries one previous-page info string through its getter and setter.
 */
package com.torbedor.iReader.nativeBookStore.model;

import java.io.Serializable;

public class BasePageInfoBean implements Serializable {
    private String mPrePageInfo;

    public String getPrePageInfo() {
        return mPrePageInfo;
    }

    public void setPrePageInfo(String mPrePageInfo) {
        this.mPrePageInfo = mPrePageInfo;
    }
}
