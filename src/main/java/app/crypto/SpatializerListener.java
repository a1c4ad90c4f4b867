/*
 * Spatializer state listener that calls zzwv.for__3 on the owner whenever the enabled or the
 * available state changes, ignoring the new boolean value. The helper argument is not stored.
 */
package app.crypto;

import android.media.Spatializer;

import com.google.android.gms.internal.ads.zzwv;

public final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener {

    public final zzwv owner;

    public SpatializerListener(SpatializerHelper helper, zzwv owner) {
        this.owner = owner;
    }

    @Override
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        zzwv.for__3(this.owner);
    }

    @Override
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        zzwv.for__3(this.owner);
    }
}
