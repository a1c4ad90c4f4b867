/*
 * Gives each thread its own "AES/GCM-SIV/NoPadding" Cipher, created lazily on that thread's first
 * get(), because a Cipher carries per-operation state and must not be shared.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgma;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class AesGcmSivCipherHolder extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return createCipher();
    }

    public static final Cipher createCipher() {
        try {
            return (Cipher) zzgma.reading.IReader("AES/GCM-SIV/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
