/*
 * A checked exception for diagnosis failures that can carry a long time value alongside the usual
 * message and cause.
 */
package com.torbedor.iReader.networkDiagnose.item;

public class DiagnoseException extends Exception {

    private static final long serialVersionUID = -7636924782639493042L;

    /**
     * Stays 0 when a constructor without a time argument is used, and getTime then returns 0.
     */
    private long mTime;

    public DiagnoseException() {
    }

    public long getTime() {
        return mTime;
    }

    public DiagnoseException(long time) {
        mTime = time;
    }

    public DiagnoseException(String detailMessage) {
        super(detailMessage);
    }

    public DiagnoseException(String detailMessage, long time) {
        super(detailMessage);
        mTime = time;
    }

    public DiagnoseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DiagnoseException(String detailMessage, Throwable throwable, long time) {
        super(detailMessage, throwable);
        mTime = time;
    }

    public DiagnoseException(Throwable throwable) {
        super(throwable);
    }

    public DiagnoseException(Throwable throwable, long time) {
        super(throwable);
        mTime = time;
    }

}
