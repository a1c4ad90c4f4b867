/*
 * Adapts a ConnectionCallbacks object to the BaseConnectionCallbacks interface: onConnected passes
 * its possibly null Bundle on, and onConnectionSuspended passes its int cause on, both unchanged
 * to the wrapped object.
 */
package com.google.android.gms.common.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

public final class IReader implements BaseGmsClient.BaseConnectionCallbacks {
    public final ConnectionCallbacks book;

    public IReader(ConnectionCallbacks connectionCallbacks) {
        this.book = connectionCallbacks;
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks
    public final void onConnected(@Nullable Bundle bundle) {
        this.book.onConnected(bundle);
    }

    @Override // com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks
    public final void onConnectionSuspended(int i) {
        this.book.onConnectionSuspended(i);
    }
}
