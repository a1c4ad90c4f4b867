/*
 * Holds a view, an optional web view and several providers for an ad, and answers the zzcpd base
 * class's queries from them. A size given to if__3 is kept in loadedAdSize and from then on takes
 * priority in shin; before that, shin picks a size from the ad response or from the view's current
 * dimensions. reading posts a load notification on the executor and then runs the base class
 * logic, and hello turns a zzfaf failure into null.
 */
package app.crypto;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcrd;
import com.google.android.gms.internal.ads.zzcre;
import com.google.android.gms.internal.ads.zzdcy;
import com.google.android.gms.internal.ads.zzdhn;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezg;
import com.google.android.gms.internal.ads.zzfae;
import com.google.android.gms.internal.ads.zzfaf;
import com.google.android.gms.internal.ads.zzgvi;

import java.util.Iterator;
import java.util.concurrent.Executor;

public final class NativeAdPresenter extends zzcpd {
    public final Context context;
    public final View view;
    @Nullable
    public final zzcfb webView;
    public final zzezg adSizes;
    public final zzcrd adProvider;
    public final zzdhn notifier;
    public final zzdcy viewUpdater;
    public final zzgvi adDataProvider;
    public final Executor executor;
    /**
     * Null until if__3 runs with both a view group and a web view; shin then returns a size built
     * from it.
     */
    public zzq loadedAdSize;

    public NativeAdPresenter(
            zzcre params, Context context, zzezg adSizes, View view, @Nullable zzcfb webView, zzcrd adProvider, zzdhn notifier, zzdcy viewUpdater, zzgvi adDataProvider, Executor executor) {
        super(params);
        this.context = context;
        this.view = view;
        this.webView = webView;
        this.adSizes = adSizes;
        this.adProvider = adProvider;
        this.notifier = notifier;
        this.viewUpdater = viewUpdater;
        this.adDataProvider = adDataProvider;
        this.executor = executor;
    }

    @Override
    public final zzezg shin() {
        zzq adSize = loadedAdSize;
        if (adSize != null) {
            return zzfae.reading(adSize);
        } else {
            // Example: with b true and ids ["banner", null, "FirstParty-x"], the loop stops at the
            // third id and the first entry of break__3 is returned; with no matching id, the
            // view's width and height are used; with b false, the loop is skipped.
            zzezf adInfo = reading;
            if (adInfo.b) {
                Iterator ids = adInfo.IReader.iterator();
                String id;
                do {
                    if (!ids.hasNext()) {
                        return new zzezg(this.view.getWidth(), this.view.getHeight(), false);
                    }
                    id = (String) ids.next();
                } while (id == null || !id.contains("FirstParty"));
            }
            return (zzezg) reading.break__3.get(0);
        }
    }

    @Override
    public final zzezg shll() {
        return adSizes;
    }

    @Override
    public final View sorry() {
        return view;
    }

    @Override
    public final int mynovel() {
        zzbbc adFlag = zzbbk.o6;
        if ((Boolean) zzba.zzc().reading(adFlag)) {
            zzbbc activeViewFlag = zzbbk.p6;
            // Returns 0 only when o6 is on, reading.f is true and p6 is off; every other case
            // falls through to the value held by the base class.
            if (reading.f && !(Boolean) zzba.zzc().reading(activeViewFlag)) {
                return 0;
            }
        }
        return IReader.reading.reading.read;
    }

    @Override
    public final void if__3(ViewGroup viewGroup, zzq adSize) {
        // Nothing is recorded unless both the view group and the web view exist, so with a null
        // web view loadedAdSize stays unset and shin keeps deriving sizes.
        if (viewGroup != null) {
            zzcfb webView = this.webView;
            if (webView != null) {
                webView.import__3(zzcgq.read(adSize));
                viewGroup.setMinimumHeight(adSize.zzc);
                viewGroup.setMinimumWidth(adSize.zzf);
                loadedAdSize = adSize;
            }
        }
    }

    @Override
    public final void reading() {
        // The notification runs later on the executor while super.reading() runs at once on the
        // caller's thread, so the base logic does not wait for it; a RemoteException is logged,
        // not rethrown.
        executor.execute(() -> {
            if (notifier.story() != null) {
                try {
                    notifier.story().U0((zzbu) adDataProvider.zzb(), ObjectWrapper.O2(context));
                } catch (RemoteException ex) {
                    zzbzt.zzh("RemoteException when notifyAdLoad is called", ex);
                }
            }
        });
        super.reading();
    }

    @Override
    public final void do__3() {
        viewUpdater.zza();
    }

    @Override
    @Nullable
    public final zzdq hello() {
        // A zzfaf from the provider is caught and reported as null.
        try {
            return adProvider.zza();
        } catch (zzfaf e) {
            return null;
        }
    }
}
