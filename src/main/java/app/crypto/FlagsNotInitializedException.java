package app.crypto;

import com.google.android.gms.internal.ads.zzbtb;

/**
 * Exception thrown when attempting to access a flag before initialized.
 */
public final class FlagsNotInitializedException extends Exception {

    /**
     * Constructs the exception when attempting to access a flag before initialized.
     */
    public FlagsNotInitializedException() {
        // Both constructors give the same fixed message, so getMessage() cannot tell which one was
        // used.
        super("Flags were accessed before initialized.");
    }

    /**
     * Constructs the exception when attempting to access a flag before initialized.
     */
    public FlagsNotInitializedException(zzbtb e) {
        super("Flags were accessed before initialized.");
    }
}
