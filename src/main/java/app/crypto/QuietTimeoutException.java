/*
 * A TimeoutException carrying only a message; because fillInStackTrace sets an empty trace and
 * returns this, getStackTrace yields a zero-length array.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfwm;

import java.util.concurrent.TimeoutException;

public final class QuietTimeoutException extends TimeoutException {

    public QuietTimeoutException(String message, zzfwm marker) {
        super(message);
    }

    // Skips capturing the stack trace.
    @Override
    public final synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
