/*
 * Launches an ad overlay when IReader is called. It first takes the value from pending and marks
 * adInfo with q(true). It then builds zzj display options, part from settings and part from the
 * current context. Finally it packs these, the request data and the listener into an
 * AdOverlayInfoParcel and hands it to zzm.zza with the caller's context. The constructor only
 * stores its arguments, so all of the work happens per call.
 */
package app.crypto;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbik;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezk;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

public final class OverlayLauncher2 implements zzdey {
    public final Context context;
    public final zzezf adRequest;
    public final zzcfb adInfo;
    public final zzbzz adWebView;
    public final zzfwb pending;
    public final zzfaa extras;
    public final boolean useSettings;
    public final zzbik settings;

    public OverlayLauncher2(Context context, zzbzz adWebView,
                     zzfwb pending, zzezf adRequest, zzcfb adInfo,
                     zzfaa extras, boolean useSettings, zzbik settings) {
        this.context = context;
        this.adWebView = adWebView;
        this.pending = pending;
        this.adRequest = adRequest;
        this.adInfo = adInfo;
        this.extras = extras;
        this.settings = settings;
        this.useSettings = useSettings;
    }

    @Override
    public void IReader(boolean error, Context c, zzcvv listener) {
        // The value from pending must be a zzddq, or the cast throws ClassCastException. Its
        // hello() later supplies the parcel's listener target.
        final zzddq component = (zzddq) zzfvr.else__3(pending);
        adInfo.q(true);
        // When useSettings is false, the three values derived from settings fall back to false,
        // false and 0.0f, and settings is never read.
        final boolean allowBackButton = useSettings ? settings.story(false) : false;
        zzt.zzp();
        // zzs.zzE is asked about the stored context, not the context c passed to this method.
        final boolean allowCallToClosable = zzs.zzE(context);
        final boolean advancedSettings = useSettings;
        final boolean steps = advancedSettings ? settings.book() : false;
        final float fontSize = advancedSettings ? settings.IReader() : 0.0f;
        final boolean immersiveMode = adRequest.package__3;
        // The fifth and eighth options are fixed at -1 and false. The error flag passed in is
        // copied through unchanged.
        zzj adOverlayInfo = new zzj(
                allowBackButton,
                allowCallToClosable,
                steps,
                fontSize,
                -1,
                error,
                immersiveMode,
                false);
        // listener may be null. zzf runs only when it is present, but the listener is passed to
        // the parcel either way.
        if (listener != null) {
            listener.zzf();
        }
        zzt.zzi();
        zzden listenerTarget = component.hello();
        zzezk requestInfo = adRequest.catch__3;
        // The parcel's first and third arguments are null. The two values taken from requestInfo,
        // reading and IReader, are passed in that order.
        AdOverlayInfoParcel paramsParcel =
                new AdOverlayInfoParcel(null, listenerTarget, null, adInfo,
                        adRequest.abstract__3,
                        adWebView, adRequest.native__3,
                        adOverlayInfo, requestInfo.reading, requestInfo.IReader,
                        extras.novel, listener);
        // The overlay is started with the method's context c, and true is the final argument.
        zzm.zza(c, paramsParcel, true);
    }
}
