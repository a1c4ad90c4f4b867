/*
 * Implements zzei on top of an Android Handler. Most calls forward directly to the handler's post,
 * send, remove and has methods. The message-creating calls wrap a platform Message in a
 * PooledMessage, which is later sent through book. Wrappers come from a static pool that all
 * instances share; it is capped at 50 entries and accessed only under a lock on the list itself.
 */
package app.crypto;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzeh;
import com.google.android.gms.internal.ads.zzei;

import java.util.ArrayList;
import java.util.List;

public final class HandlerMessenger implements zzei {
    public final Handler handler;

    public HandlerMessenger(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Looper zza() {
        return handler.getLooper();
    }

    @Override
    public final zzeh zzb(int what) {
        PooledMessage message = obtain();
        message.setMessage(handler.obtainMessage(what), this);
        return message;
    }

    @Override
    public final zzeh path(int what, int arg1, int arg2) {
        PooledMessage message = obtain();
        message.setMessage(handler.obtainMessage(what, arg1, arg2), this);
        return message;
    }

    @Override
    public final zzeh reading(int what, @Nullable Object obj) {
        PooledMessage message = obtain();
        message.setMessage(handler.obtainMessage(what, obj), this);
        return message;
    }

    @Override
    public final boolean novel(Runnable runnable) {
        return handler.post(runnable);
    }

    @Override
    public final boolean if__3(int what) {
        return handler.sendEmptyMessage(what);
    }

    @Override
    public final boolean story(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    @Override
    public final boolean book(zzeh message) {
        // Accepts only PooledMessage wrappers, such as those that zzb, path and reading return;
        // any other zzeh fails the cast.
        return ((PooledMessage) message).sendWith(handler);
    }

    @Override
    public final void zzf(int what) {
        handler.removeMessages(what);
    }

    @Override
    public final boolean IReader(int what) {
        return handler.hasMessages(what);
    }

    @Override
    public final void read(@Nullable Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    @GuardedBy("messagePool")
    public static final List<PooledMessage> pool = new ArrayList(50);

    public static PooledMessage obtain() {
        synchronized (pool) {
            // Removes from the end of the list so removal takes constant time; an empty pool
            // yields a fresh wrapper.
            return pool.isEmpty() ? new PooledMessage(null) : pool.remove(pool.size() - 1);
        }
    }

    public static void recycle(PooledMessage message) {
        synchronized (pool) {
            // Once 50 wrappers are pooled, any extra one is dropped and left for garbage
            // collection.
            if (pool.size() < 50) {
                pool.add(message);
            }
        }
    }
}
