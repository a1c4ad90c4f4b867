/*
 * Registers the handlers for the Tink AES-CTR-HMAC AEAD key type with a registry. The four static
 * handler fields are built once at class load, and two of them share one type URL. register passes
 * each field to a different registry method in declaration order.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfyp;
import com.google.android.gms.internal.ads.zzfyy;
import com.google.android.gms.internal.ads.zzfyz;
import com.google.android.gms.internal.ads.zzfza;
import com.google.android.gms.internal.ads.zzfzb;
import com.google.android.gms.internal.ads.zzfzc;
import com.google.android.gms.internal.ads.zzgda;
import com.google.android.gms.internal.ads.zzgde;
import com.google.android.gms.internal.ads.zzgds;
import com.google.android.gms.internal.ads.zzgdw;
import com.google.android.gms.internal.ads.zzgea;
import com.google.android.gms.internal.ads.zzgel;
import com.google.android.gms.internal.ads.zzgem;
import com.google.android.gms.internal.ads.zzgew;
import com.google.android.gms.internal.ads.zzgmu;

import java.security.GeneralSecurityException;

public final class AeadRegistrar {
    public static final int keyVersion = 0;
    /**
     * This is parsed once from the type URL string. The second and fourth handler fields both
     * reuse it, so they name the same key type.
     */
    public static final zzgmu typeUrl = zzgew.IReader("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
    public static final zzgea keyManager = zzgea.IReader(zzfyz.IReader, zzfyy.class, zzgem.class);
    public static final zzgdw keyTypeManager = zzgdw.IReader(zzfza.IReader, typeUrl, zzgem.class);
    public static final zzgde keyFormatManager = zzgde.IReader(zzfzb.IReader, zzfyp.class, zzgel.class);
    public static final zzgda keyFormatRegistration = zzgda.reading(zzfzc.IReader, typeUrl, zzgel.class);

    /**
     * Any GeneralSecurityException from a registry call propagates out of this method, and the
     * calls after it are skipped.
     */
    public static void register(zzgds registry) throws GeneralSecurityException {
        registry.novel(keyManager);
        registry.story(keyTypeManager);
        registry.book(keyFormatManager);
        registry.read(keyFormatRegistration);
    }
}
