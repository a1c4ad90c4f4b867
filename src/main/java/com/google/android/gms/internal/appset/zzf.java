/*
 * Callback interface whose one method P gets a Status and a possibly null info object.
 */
package com.google.android.gms.internal.appset;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;

public interface zzf extends IInterface {
    void P(Status status, @Nullable com.google.android.gms.appset.zzc info) throws RemoteException;
}
