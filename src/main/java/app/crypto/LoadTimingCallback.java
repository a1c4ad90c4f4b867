/*
 * Reports how an ad load ended to its zzefk owner. Both callbacks measure latency as the owner's
 * elapsedRealtime minus startTimeMs. They pass a status code, the latency, request.e and an
 * optional error code to zzefk.path. When zzefk.mynovel(owner) is true, they also report to
 * zzefk.reading(owner).IReader with the ad spec and request. Failures map the throwable to a
 * status from 1 to 6, can add a metrics event, and end in story on zzefk.IReader(owner). Success
 * uses status 0 and ends in novel.
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdtz;
import com.google.android.gms.internal.ads.zzebz;
import com.google.android.gms.internal.ads.zzeex;
import com.google.android.gms.internal.ads.zzefk;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfaf;
import com.google.android.gms.internal.ads.zzfba;
import com.google.android.gms.internal.ads.zzfgf;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class LoadTimingCallback implements zzfvn {
    public final zzefk owner;
    /**
     * Must come from the same elapsedRealtime clock the callbacks read. For example, a start of
     * 12000 and a current value of 12450 give a latency of 450.
     */
    public final long startTimeMs;
    public final String adUnitId;
    public final zzezf request;
    public final zzezi adSpec;
    public final zzfgf eventSink;
    public final zzezr response;

    public LoadTimingCallback(zzefk owner,
                       long startTimeMs,
                       String adUnitId,
                       zzezf request,
                       zzezi adSpec,
                       zzfgf eventSink,
                       zzezr response) {
        this.owner = owner;
        this.startTimeMs = startTimeMs;
        this.adUnitId = adUnitId;
        this.request = request;
        this.adSpec = adSpec;
        this.eventSink = eventSink;
        this.response = response;
    }

    @Override
    public final void zza(Throwable throwable) {
        long latencyMs = zzefk.book(this.owner)
                .elapsedRealtime() - this.startTimeMs;
        int loadStatus = 0;
        Integer errorCode = null;
        // The checks run in order and the first matching type decides the status: timeout 2, zzeex
        // 3, cancellation 4, zzfaf 5, zzdtz 6. Any other throwable also gets 6.
        if (throwable instanceof TimeoutException) {
            loadStatus = 2;
        } else if (throwable instanceof zzeex) {
            loadStatus = 3;
        } else if (throwable instanceof CancellationException) {
            loadStatus = 4;
        } else if (throwable instanceof zzfaf) {
            loadStatus = 5;
        } else if (throwable instanceof zzdtz) {
            loadStatus = 6;
            // A zzdtz whose zzfba-derived zza is 3 is reported with status 1 instead of 6.
            if (zzfba.IReader(throwable).zza == 3) {
                loadStatus = 1;
            }
            // The error code is filled in only when flag w0 is on, the throwable is a zzebz, and
            // its zzb() is non-null; in every other case null is passed.
            if (((Boolean) zzba.zzc().reading(zzbbk.w0))
                    .booleanValue()
                    && throwable instanceof zzebz) {
                zze cause = ((zzebz) throwable).zzb();
                if (cause != null) {
                    errorCode = cause.zza;
                }
            }
        } else {
            loadStatus = 6;
        }

        zzefk.path(
                this.owner,
                this.adUnitId,
                loadStatus,
                latencyMs,
                this.request.e,
                errorCode);
        // This second report receives the throwable only when it is a zzebz; otherwise it gets
        // null.
        if (zzefk.mynovel(
                this.owner)) {
            zzefk.reading(this.owner).IReader(
                    this.adSpec,
                    this.request,
                    loadStatus,
                    (zzebz) (throwable instanceof zzebz ? throwable : null),
                    latencyMs);
        }

        // Only when flag P6 is on, an event built by eventSink.read from the response, the request
        // and request.for__3 is handed to the collector's book.
        if (((Boolean) zzba.zzc().reading(zzbbk.P6))
                .booleanValue()) {
            zzfgj metricsCollector = zzefk.read(this.owner);
            zzfgf metricsSink = this.eventSink;
            zzezr resp = this.response;
            zzezf req = this.request;
            metricsCollector.book(
                    metricsSink.read(
                            resp,
                            req,
                            req.for__3));
        }

        // The error info is derived again from the throwable. If its zza is 3 or 0 and its zzd is
        // non-null with a zzc other than "com.google.android.gms.ads", it is rewrapped as a zzebz
        // with code 13 and converted again. story then receives the converted info.
        zze errInfo = zzfba.IReader(throwable);
        int errType = errInfo.zza;
        if (errType == 3 || errType == 0) {
            zze extraInfo = errInfo.zzd;
            if (extraInfo != null && !extraInfo.zzc.equals("com.google.android.gms.ads")) {
                zzebz simpleErr = new zzebz(
                        13,
                        errInfo.zzd);
                errInfo = zzfba.IReader(simpleErr);
            }
        }
        zzefk.IReader(this.owner).story(
                this.request,
                latencyMs,
                errInfo);
    }

    @Override
    public final void zzb(Object ignored) {
        // Success reuses the same latency calculation and reports status 0 with no error code.
        long latencyMs = zzefk.book(this.owner)
                .elapsedRealtime() - this.startTimeMs;
        zzefk.path(
                this.owner,
                this.adUnitId,
                0,
                latencyMs,
                this.request.e,
                null);
        if (zzefk.mynovel(
                this.owner)) {
            zzefk.reading(this.owner).IReader(
                    this.adSpec,
                    this.request,
                    0,
                    null,
                    latencyMs);
        }
        // novel receives null in place of the error info that story gets on failure.
        zzefk.IReader(this.owner).novel(
                this.request,
                latencyMs,
                null);
    }
}
