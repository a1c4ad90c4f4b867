/*
 * Opens an ad overlay. It takes the overlay from overlayFuture, builds display parameters from the
 * stored settings and request, and resolves a screen orientation. It then starts the overlay
 * through zzm.zza with an AdOverlayInfoParcel built from the request, requestInfo and webView. The
 * constructor only stores its inputs, and all the work happens in IReader.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbik;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcoo;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezk;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

public final class OverlayLauncher implements zzdey {
    public final zzbzz adConfig;
    public final zzfwb overlayFuture;
    public final zzezf request;
    public final zzcfb webView;
    public final zzfaa requestInfo;
    public final boolean useSettings;
    public final zzbik settings;

    public OverlayLauncher(zzbzz adConfig, zzfwb overlayFuture, zzezf request, zzcfb webView, zzfaa requestInfo, boolean useSettings, zzbik settings) {
        this.adConfig = adConfig;
        this.overlayFuture = overlayFuture;
        this.request = request;
        this.webView = webView;
        this.requestInfo = requestInfo;
        this.useSettings = useSettings;
        this.settings = settings;
    }

    @Override
    public final void IReader(boolean z, Context context, zzcvv callback) {
        // The overlay is read out of overlayFuture with zzfvr.else__3 before any other step.
        zzcoo overlay = (zzcoo) zzfvr.else__3(overlayFuture);
        webView.q(true);
        boolean showActionBar = true;
        // Without useSettings, the progress flag is true, the nav-bar flag is false and the
        // percentage is 0. With useSettings, all three come from settings.
        boolean showProgress = useSettings ? settings.story(true) : true;
        boolean showControls = useSettings;
        boolean showNavBar = showControls ? settings.book() : false;
        float progressPercentage = showControls ? settings.IReader() : 0.0f;
        boolean isProgressBarVisible = request.package__3;
        // The flag z and request.package__3 go into the parameters unchanged, and the fifth and
        // last arguments are fixed at -1 and false.
        zzj params = new zzj(showProgress, showActionBar, showNavBar, progressPercentage, -1, z, isProgressBarVisible, false);
        // callback may be null. When it is present, its zzf runs before the overlay is built, and
        // the same callback is also passed into the parcel.
        if (callback != null) {
            callback.zzf();
        }
        zzt.zzi();
        zzden adOverlay = overlay.sorry();
        zzcfb view = webView;
        int orientation = request.abstract__3;
        // Only -1 triggers a fallback to the targeting in requestInfo.hello: zza 1 maps to 7 and
        // zza 2 maps to 6. Any other zza, or a missing hello, logs an error and keeps -1. For
        // example, abstract__3 -1 with zza 2 gives 6.
        if (orientation == -1) {
            zzw w = requestInfo.hello;
            if (w != null) {
                int i = w.zza;
                if (i == 1) {
                    orientation = 7;
                } else {
                    orientation = i == 2 ? 6 : request.abstract__3;
                    if (i != 2) {
                        zzbzt.zze("Error setting app open orientation; no targeting orientation available.");
                    }
                }
            } else {
                zzbzt.zze("Error setting app open orientation; no targeting orientation available.");
                orientation = request.abstract__3;
            }
        }
        zzbzz adConfig = this.adConfig;
        zzezf r = request;
        String nativeBackend = r.native__3;
        zzezk adUnit = r.catch__3;
        String backend = adUnit.reading;
        String session = adUnit.IReader;
        String contentUrl = requestInfo.novel;
        // Besides the orientation resolved above, the parcel carries request.native__3, the ad
        // unit's reading and IReader strings, and requestInfo.novel, in that order after the
        // params.
        zzm.zza(context, new AdOverlayInfoParcel(null, adOverlay, null, view, orientation, adConfig, nativeBackend, params, backend, session, contentUrl, callback), true);
    }
}
