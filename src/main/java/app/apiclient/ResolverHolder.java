/*
 * Holds one zadc reference in a final field.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zadc;

public final class ResolverHolder {
    public final zadc resolver;

    public ResolverHolder(zadc resolver) {
        this.resolver = resolver;
    }
}
