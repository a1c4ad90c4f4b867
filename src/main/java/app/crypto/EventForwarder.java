/*
 * Receives media load events through the zztv and zzqm callbacks, maps each event's zztl period id
 * onto the window held by WindowRegistry, and posts a matching event object (zzkp, zzkq, zzkr,
 * zzko or zzks) to the handler that EventDispatcher.handlerOf returns for the dispatcher.
 * resolveMediaPeriod does the mapping and returns null when the period is not registered, in which
 * case the event is dropped. Every posted event carries the registry's windowIndex rather than the
 * callback's own windowIndex argument.
 */
package app.crypto;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzko;
import com.google.android.gms.internal.ads.zzkp;
import com.google.android.gms.internal.ads.zzkq;
import com.google.android.gms.internal.ads.zzkr;
import com.google.android.gms.internal.ads.zzks;
import com.google.android.gms.internal.ads.zzqm;
import com.google.android.gms.internal.ads.zztc;
import com.google.android.gms.internal.ads.zzth;
import com.google.android.gms.internal.ads.zztl;
import com.google.android.gms.internal.ads.zztv;

import java.io.IOException;

public final class EventForwarder implements zztv, zzqm {
    public final EventDispatcher dispatcher;
    public final WindowRegistry registry;

    public EventForwarder(EventDispatcher dispatcher, WindowRegistry windowRegistry) {
        this.dispatcher = dispatcher;
        this.registry = windowRegistry;
    }

    @Nullable
    public final Pair resolveMediaPeriod(int windowIndex, @Nullable zztl mediaPeriodId) {
        zztl mediaPeriodId2 = null;
        byte b;
        if (mediaPeriodId != null) {
            WindowRegistry media = registry;
            int index = 0;

            // Linear scan for the first registered id whose book field equals the incoming one
            // under ==; for example, with registered books 5 and 7 and an incoming 7, the match is
            // found at index 1 and the loop stops there.
            while(true) {
                if (index < media.periodIds.size()) {
                    if (((zztl)media.periodIds.get(index)).book == mediaPeriodId.book) {
                        // The incoming id, not the registered one, is rewritten by read with a
                        // pair of the registry's uid and the id's own IReader field; the
                        // registered id only serves the comparison.
                        zztl update = mediaPeriodId.read(Pair.create(media.uid, mediaPeriodId.IReader));
                        mediaPeriodId2 = update;
                        b = 1;
                        break;
                    }

                    ++index;
                    continue;
                }

                b = 0;
                break;
            }

            // b stays 0 when the scan runs past the end of the list; either that or a null rewrite
            // makes the whole lookup fail.
            if (b == 0 || mediaPeriodId2 == null) {
                return null;
            }
        }

        return Pair.create(registry.windowIndex, mediaPeriodId2);
    }

    @Override
    public final void abstract__3(int windowIndex, @Nullable zztl mediaPeriodId, zztc loadEventInfo,
                                  zzth mediaLoadData) {
        // Each callback resolves the id first and posts nothing when resolution returns null, so
        // events for unregistered periods never reach the dispatcher's handler.
        Pair eventData = resolveMediaPeriod(0, mediaPeriodId);
        if (eventData != null)
            EventDispatcher.handlerOf(dispatcher).novel(new zzkq(this, eventData, loadEventInfo, mediaLoadData));
    }

    @Override
    public final void if__3(int windowIndex, @Nullable zztl mediaPeriodId, zzth mediaLoadData) {
        Pair eventData = resolveMediaPeriod(0, mediaPeriodId);
        if (eventData != null) EventDispatcher.handlerOf(dispatcher).novel(new zzkr(this, eventData, mediaLoadData));
    }

    @Override
    public final void mynovel(int windowIndex, @Nullable zztl mediaPeriodId, zztc loadEventInfo,
                              zzth mediaLoadData, IOException error, boolean wasCanceled) {
        Pair eventData = resolveMediaPeriod(0, mediaPeriodId);
        // The IOException and the cancel flag travel unchanged into the zzko event.
        if (eventData != null)
            EventDispatcher.handlerOf(dispatcher).novel(new zzko(this, eventData, loadEventInfo, mediaLoadData, error, wasCanceled));
    }

    @Override
    public final void novel(int windowIndex, @Nullable zztl mediaPeriodId, zztc loadEventInfo,
                            zzth mediaLoadData) {
        Pair eventData = resolveMediaPeriod(0, mediaPeriodId);
        if (eventData != null)
            EventDispatcher.handlerOf(dispatcher).novel(new zzkp(this, eventData, loadEventInfo, mediaLoadData));
    }

    @Override
    public final void reading(int windowIndex, @Nullable zztl mediaPeriodId, zztc loadEventInfo,
                              zzth mediaLoadData) {
        Pair eventData = resolveMediaPeriod(0, mediaPeriodId);
        if (eventData != null) EventDispatcher.handlerOf(dispatcher).novel(new zzks(this, eventData, loadEventInfo, mediaLoadData));
    }
}
