/*
 * Version lookup used by DynamiteModule loading: each method passes the context, module name and
 * flag straight to a DynamiteModule static helper and returns its int.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

public final class IReader implements DynamiteModule.VersionPolicy.IVersions {
    @Override
    public final int IReader(Context context, String str, boolean z) throws DynamiteModule.LoadingException {
        return DynamiteModule.novel(context, str, z);
    }

    @Override
    public final int reading(Context context, String str) {
        return DynamiteModule.IReader(context, str);
    }
}
