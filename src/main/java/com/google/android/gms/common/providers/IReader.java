/*
 * Factory for a scheduled executor with one core thread, wrapped by
 * unconfigurableScheduledExecutorService so callers cannot cast it back and change its settings;
 * zzh.IReader() runs first.
 */
package com.google.android.gms.common.providers;

import com.google.android.gms.internal.common.zzh;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class IReader implements PooledExecutorsProvider.PooledExecutorFactory {
    @Override
    public final ScheduledExecutorService IReader() {
        zzh.IReader();
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
    }
}
