/*
 * Obtains an engine object for an algorithm through a zzgmi factory. It tries each provider that
 * zzgma.reading returns for two named providers, then asks with a null provider.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzglt;
import com.google.android.gms.internal.ads.zzgma;
import com.google.android.gms.internal.ads.zzgmi;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.List;

public final class ProviderFallbackFactory implements EngineFactory {

    public final zzgmi factory;

    @Override

    public final Object getInstance(String algorithm) throws GeneralSecurityException {
        // Try the preferred providers in order, then fall back to the default one.
        for (Provider provider : (List<Provider>) zzgma.reading("GmsCore_OpenSSL", "AndroidOpenSSL")) {
            try {
                // A failure with one provider is discarded and the next is tried; only the final
                // null-provider call lets its exception reach the caller.
                return this.factory.IReader(algorithm, provider);
            } catch (Exception e) {
            }
        }
        return this.factory.IReader(algorithm, null);
    }

    public ProviderFallbackFactory(zzgmi factory, zzglt marker) {
        this.factory = factory;
    }
}
