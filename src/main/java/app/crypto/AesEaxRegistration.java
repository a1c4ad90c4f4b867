/*
 * Bundles four registry entries tied to the AES-EAX key type URL and installs them with one call.
 * keyManager, aeadKeyManager, keyTypeManager and keyTemplate are built once when the class loads,
 * two of them from TYPE_URL, and register passes each one to a different method of the given
 * zzgds.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfzk;
import com.google.android.gms.internal.ads.zzfzs;
import com.google.android.gms.internal.ads.zzfzt;
import com.google.android.gms.internal.ads.zzfzu;
import com.google.android.gms.internal.ads.zzfzv;
import com.google.android.gms.internal.ads.zzfzw;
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

public final class AesEaxRegistration {
    public static final zzgmu TYPE_URL = zzgew.IReader("type.googleapis.com/google.crypto.tink.AesEaxKey");

    public static final int VERSION = 0;

    public static final zzgea keyManager = zzgea.IReader(zzfzt.IReader, zzfzs.class, zzgem.class);
    public static final zzgdw aeadKeyManager = zzgdw.IReader(zzfzu.IReader, TYPE_URL, zzgem.class);
    public static final zzgde keyTypeManager = zzgde.IReader(zzfzv.IReader, zzfzk.class, zzgel.class);
    public static final zzgda keyTemplate = zzgda.reading(zzfzw.IReader, TYPE_URL, zzgel.class);

    /**
     * The four calls run in a fixed order. A GeneralSecurityException from any of them propagates
     * at once, so the entries after the failing call are never passed to the registry.
     */
    public static void register(zzgds registry) throws GeneralSecurityException {
        registry.novel(keyManager);
        registry.story(aeadKeyManager);
        registry.book(keyTypeManager);
        registry.read(keyTemplate);
    }
}
