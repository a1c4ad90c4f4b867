/*
 * Drives a target object through reflection, calling its declared methods he, xss, init, close and
 * lcs by name. The three signal queries take a parameter map from paramsProvider, add an f code
 * (c, q or v) and context details, call xss, and return its bytes wrapped in a zzaoy message and
 * Base64-encoded. Timings and failures go to the reporter with a code for each method; failures
 * either return null or are rethrown as zzfkq. Every method that touches the target is
 * synchronized on this collector, so those calls are serialized.
 */
package app.crypto;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaox;
import com.google.android.gms.internal.ads.zzaoy;
import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfiw;
import com.google.android.gms.internal.ads.zzfkh;
import com.google.android.gms.internal.ads.zzfkq;
import com.google.android.gms.internal.ads.zzfks;
import com.google.android.gms.internal.ads.zzgno;

import java.util.HashMap;
import java.util.Map;

public final class ReflectiveSignalCollector implements zzfiw {
    public final zzfkh config;
    public final zzfit reporter;
    public final Object target;
    public final zzfks paramsProvider;

    @Nullable
    public static String encodeToBase64(byte[] bytes) {
        // A null signal gives a null string, so a failed xss call ends as null from book, read and
        // reading.
        if (bytes == null) {
            return null;
        }
        // Builds a zzaoy with this__3 set to 5 and the signal bytes as else__3, serializes it with
        // do__3, then encodes it with flags 11, which is URL_SAFE, NO_WRAP and NO_PADDING.
        zzaox builder = zzaoy.default__3();
        builder.this__3(5);
        builder.else__3(zzgno.transient__3(bytes, 0, bytes.length));
        return Base64.encodeToString(((zzaoy) builder.shin()).do__3(), 11);
    }

    @Override // com.google.android.gms.internal.ads.zzfiw
    public final synchronized void IReader(String tag, MotionEvent motionEvent) throws zzfkq {
        try {
            long startMillis = System.currentTimeMillis();
            HashMap map = new HashMap();
            // The map carries a new Throwable, a null aid and the touch event.
            map.put("t", new Throwable());
            map.put("aid", null);
            map.put("evt", motionEvent);
            // he is looked up by exact name with a single Map parameter, so if the target lacks it
            // the lookup throws and the failure surfaces as zzfkq 2005.
            this.target.getClass().getDeclaredMethod("he", Map.class).invoke(this.target, map);
            // Only a successful call is timed, with the elapsed milliseconds reported under 3003.
            this.reporter.book(3003, System.currentTimeMillis() - startMillis);
        } catch (Exception e) {
            throw new zzfkq(2005, e);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzfiw
    @Nullable
    public final synchronized String book(Context context, String tag, String cs, View view, Activity activity) {
        // The c query adds context, cs, view and activity to the map from zza; any of these may be
        // null.
        Map params = this.paramsProvider.zza();
        params.put("f", "c");
        params.put("ctx", context);
        params.put("cs", cs);
        params.put("aid", null);
        params.put("view", view);
        params.put("act", activity);
        return encodeToBase64(invokeSignal(null, params));
    }

    @Nullable
    public final synchronized byte[] invokeSignal(Map extra, Map params) {
        long startMillis = System.currentTimeMillis();
        try {
            // Unlike the other reflective calls, failures here are not rethrown: the elapsed time
            // and exception go to reporter.read under 2007 and null is returned, so a target error
            // never escapes the signal queries.
            return (byte[]) this.target.getClass().getDeclaredMethod("xss", Map.class, Map.class).invoke(this.target, null, params);
        } catch (Exception e) {
            this.reporter.read(2007, System.currentTimeMillis() - startMillis, e);
            return null;
        }
    }

    public final synchronized boolean isInitialized() throws zzfkq {
        try {
            // Unboxes the Boolean from init; a null or non-Boolean result throws inside the try
            // and surfaces as zzfkq 2001.
            return ((Boolean) this.target.getClass().getDeclaredMethod("init").invoke(this.target)).booleanValue();
        } catch (Exception e) {
            throw new zzfkq(2001, e);
        }
    }

    public final synchronized void close() throws zzfkq {
        try {
            long startMillis = System.currentTimeMillis();
            // A successful close is timed under 3001; any failure becomes zzfkq 2003.
            this.target.getClass().getDeclaredMethod("close").invoke(this.target);
            this.reporter.book(3001, System.currentTimeMillis() - startMillis);
        } catch (Exception e) {
            throw new zzfkq(2003, e);
        }
    }

    @Override // com.google.android.gms.internal.ads.zzfiw
    @Nullable
    public final synchronized String read(Context context, String tag) {
        // The q query adds only the context and a null aid to the map from zzb.
        Map params = this.paramsProvider.zzb();
        params.put("f", "q");
        params.put("ctx", context);
        params.put("aid", null);
        byte[] signal = invokeSignal(null, params);
        if (signal == null) {
            return null;
        }
        return encodeToBase64(signal);
    }

    @Override // com.google.android.gms.internal.ads.zzfiw
    @Nullable
    public final synchronized String reading(Context context, String tag, View view, Activity activity) {
        // The v query adds context, view and activity to the map from zzc.
        Map params = this.paramsProvider.zzc();
        params.put("f", "v");
        params.put("ctx", context);
        params.put("aid", null);
        params.put("view", view);
        params.put("act", activity);
        return encodeToBase64(invokeSignal(null, params));
    }

    public final zzfkh getConfig() {
        return this.config;
    }

    public final synchronized int lastCallSignal() throws zzfkq {
        try {
            // Follows the isInitialized pattern: the Integer from lcs is unboxed, and any failure
            // becomes zzfkq 2006.
            return ((Integer) this.target.getClass().getDeclaredMethod("lcs").invoke(this.target)).intValue();
        } catch (Exception e) {
            throw new zzfkq(2006, e);
        }
    }

    /**
     * Stores the four collaborators only; nothing is called on the target until a method runs.
     */
    public ReflectiveSignalCollector(@NonNull Object target, @NonNull zzfkh config, @NonNull zzfks paramsProvider, @NonNull zzfit reporter) {
        this.target = target;
        this.config = config;
        this.paramsProvider = paramsProvider;
        this.reporter = reporter;
    }
}
