/*
 * Remote call body: it casts the first argument to zzd and the second to TaskCompletionSource, and
 * gets the client's service as a zzg. It then calls N2 with a zza built from two nulls and an
 * AppSetIdResultCallback. That callback holds the zzp and the completion source.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

import appsetid.AppSetIdResultCallback;

public final class zzm implements RemoteCall {
    public final zzp IReader;

    public zzm(zzp appSetClient) {
        this.IReader = appSetClient;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void IReader(Object obj, Object obj2) throws RemoteException {
        zzp appSetClient = this.IReader;
        BaseGmsClient client = (zzd) obj;
        TaskCompletionSource source = (TaskCompletionSource) obj2;
        ((zzg) client.getService()).N2(new com.google.android.gms.appset.zza(null, null), new AppSetIdResultCallback(appSetClient, source));
    }
}
