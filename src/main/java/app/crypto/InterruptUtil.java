/*
 * Sets the current thread's interrupt flag again when the throwable is an InterruptedException,
 * because the flag is cleared when that exception is thrown.
 */
package app.crypto;

public final class InterruptUtil {

    public static void restoreInterrupt(Throwable throwable) {
        if (throwable instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
    }
}
