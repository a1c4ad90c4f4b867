/*
 * Gives each thread its own AES/ECB/NOPADDING Cipher, since Cipher objects keep state between
 * calls. Creation goes through zzgma.reading, and a GeneralSecurityException is rethrown as an
 * unchecked IllegalStateException.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgma;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherThreadLocal2 extends ThreadLocal {

    public static final Cipher createCipher() {
        try {
            return (Cipher) zzgma.reading.IReader("AES/ECB/NOPADDING");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object initialValue() {
        return createCipher();
    }
}
