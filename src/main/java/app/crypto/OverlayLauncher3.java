/*
 * Opens an ad overlay for the ad held in its fields when IReader is called. It takes the zzdmp
 * component from the stored future, then picks the web view the overlay will show: the existing
 * one, or a newly rendered one when the existing view's l() is true and flag H is on. It then
 * builds overlay settings, partly from the options object when optionsEnabled is set, notifies the
 * listener if one was given, and hands an AdOverlayInfoParcel to zzm.zza with the launch context.
 */
package app.crypto;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbik;
import com.google.android.gms.internal.ads.zzbiy;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcfm;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzdmp;
import com.google.android.gms.internal.ads.zzdnk;
import com.google.android.gms.internal.ads.zzdno;
import com.google.android.gms.internal.ads.zzegi;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezk;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

public final class OverlayLauncher3 implements zzdey {
    public final Context context;
    public final zzdnk renderer;
    public final zzfaa requestInfo;
    public final zzbzz adConfig;
    public final zzezf adResponse;
    public final zzfwb future;
    public final zzcfb webView;
    public final zzbik options;
    /**
     * When false, options is never read and the overlay settings use false, false and 0.0 in its
     * place.
     */
    public final boolean optionsEnabled;

    public OverlayLauncher3(Context context, zzdnk renderer, zzfaa requestInfo, zzbzz adConfig, zzezf adResponse, zzfwb future, zzcfb webView, zzbik options, boolean optionsEnabled) {
        this.context = context;
        this.renderer = renderer;
        this.requestInfo = requestInfo;
        this.adConfig = adConfig;
        this.adResponse = adResponse;
        this.future = future;
        this.webView = webView;
        this.options = options;
        this.optionsEnabled = optionsEnabled;
    }

    @Override
    public final void IReader(boolean overlayFlag, Context launchContext, zzcvv listener) {
        zzdmp component = (zzdmp)zzfvr.else__3(this.future);

        zzcfb overlayWebView;
        try {
            zzezf response = this.adResponse;
            // Both conditions must hold for a new view to be rendered; otherwise the current web
            // view is reused.
            if (!this.webView.l() || !((Boolean)zzba.zzc().reading(zzbbk.H)).booleanValue()) {
                overlayWebView = this.webView;
            } else {
                // A fresh web view is rendered for the overlay instead of reusing the current one
                zzcfb newWebView = this.renderer.IReader(this.requestInfo.story, null, null);
                zzbiy.reading(newWebView, component.sorry());
                // The tracker is bound to the new view and handed to its zzN object through a
                // zzegi, and the component's shll target gets the options only when optionsEnabled
                // is set.
                zzdno tracker = new zzdno();
                tracker.IReader(this.context, (View) newWebView);
                component.shll().sorry(newWebView, true, this.optionsEnabled ? this.options : null);
                newWebView.zzN().switch__3(new zzegi(tracker, newWebView));
                newWebView.zzN().k(() -> {
                    newWebView.zzX();
                });
                // The ad unit's reading and IReader strings go to the new view; the same pair
                // later goes into the overlay parcel.
                zzezk adUnit = this.adResponse.catch__3;
                newWebView.n(adUnit.reading, adUnit.IReader, null);
                overlayWebView = newWebView;
            }
        } catch (zzcfm e) {
            zzbzt.zzh("", e);
            return;
        }

        overlayWebView.q(true);
        boolean optionsStoryState = this.optionsEnabled ? this.options.story(false) : false;
        zzt.zzp();
        boolean contextState = zzs.zzE(this.context);
        boolean optionsBookState = this.optionsEnabled ? this.options.book() : false;
        float optionsValue = this.optionsEnabled ? this.options.IReader() : 0.0F;
        zzezf responseInfo = this.adResponse;
        // Example: with optionsEnabled false and overlayFlag true, the settings are built from
        // false, zzs.zzE(context), false, 0.0F, -1 and true, plus the response's package__3 and
        // private__3.
        zzj overlaySettings = new zzj(optionsStoryState, contextState, optionsBookState, optionsValue, -1, overlayFlag, responseInfo.package__3, responseInfo.private__3);
        // The listener is notified before the overlay is launched and is also stored in the
        // parcel; a null listener skips the call.
        if (listener != null) {
            listener.zzf();
        }

        zzt.zzi();
        zzden adListener = component.hello();
        int adResponseValue = this.adResponse.abstract__3;
        zzbzz config = this.adConfig;
        String adResponseText = this.adResponse.native__3;
        zzezk adUnit = this.adResponse.catch__3;
        String adUnitPrimary = adUnit.reading;
        String adUnitSecondary = adUnit.IReader;
        String requestText = this.requestInfo.novel;
        zzm.zza(launchContext, new AdOverlayInfoParcel(null, adListener, null, overlayWebView, adResponseValue, config, adResponseText, overlaySettings, adUnitPrimary, adUnitSecondary, requestText, listener), true);
    }
}
