/*
 * Response holder with a single success flag that stays false until it is set.
 */
package com.torbedor.iReader.nativeBookStore.model;

import androidx.annotation.Keep;

@Keep
public class ResultStatus {

    public boolean successful;

    public ResultStatus() {

    }

}
