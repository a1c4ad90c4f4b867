/*
 * Holds four static converters for AES-GCM parameters and keys and adds them all to a registry in
 * one call. The serializers are built from zzgak and zzgam together with their object and
 * serialized classes. The parsers are bound to the shared keyType identifier. register hands each
 * converter to a different registry method, and any GeneralSecurityException from those methods
 * propagates to the caller.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgab;
import com.google.android.gms.internal.ads.zzgaj;
import com.google.android.gms.internal.ads.zzgak;
import com.google.android.gms.internal.ads.zzgal;
import com.google.android.gms.internal.ads.zzgam;
import com.google.android.gms.internal.ads.zzgan;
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

/**
 * Registers the AES-GCM key conversions with a registry.
 */
public final class AesGcmRegistrar {
    public static final int version = 0;
    /**
     * Type identifier shared by both parsers, built once from the AES-GCM key type URL when the
     * class loads.
     */
    public static final zzgmu keyType = zzgew.IReader("type.googleapis.com/google.crypto.tink.AesGcmKey");

    public static final zzgea parametersSerializer = zzgea.IReader(zzgak.IReader, zzgaj.class, zzgem.class);

    public static final zzgdw parametersParser = zzgdw.IReader(zzgal.IReader, keyType, zzgem.class);

    public static final zzgde keySerializer = zzgde.IReader(zzgam.IReader, zzgab.class, zzgel.class);

    public static final zzgda keyParser = zzgda.reading(zzgan.IReader, keyType, zzgel.class);

    public static void register(zzgds registry) throws GeneralSecurityException {
        registry.novel(parametersSerializer);
        registry.story(parametersParser);
        registry.book(keySerializer);
        registry.read(keyParser);
    }
}
