/*
 * Keeps a list of zztl entries, a first entry, a fallback entry and a selected one, and maps each
 * entry to a zzcx timeline. update replaces the list and selects an entry through
 * findMatchingTrack only if none is selected yet. reselect and refresh redo the selection from a
 * zzcq state, and update and refresh then rebuild trackMap. The rebuild consults the previous
 * trackMap, so an entry missing from the new timeline keeps its old timeline.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcq;
import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfou;
import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfrt;
import com.google.android.gms.internal.ads.zzfru;
import com.google.android.gms.internal.ads.zztl;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class TrackSelector {
    public final zzcu timeline;
    /**
     * Holds the result of zzfrt.read(); each rebuild replaces it whole rather than editing it.
     */
    public zzfru trackMap;
    public zzfrr tracks;
    public zztl fallbackTrack;
    public zztl firstTrack;
    @Nullable
    public zztl selectedTrack;

    public TrackSelector(zzcu timeline) {
        this.timeline = timeline;
        this.tracks = zzfrr.public__3();
        this.trackMap = zzfru.story();
    }

    /**
     * An entry matches only if its IReader equals periodUid. With hasGroup, reading must also
     * equal groupIndex and read must equal trackIndex; without it, reading must be -1 and story
     * must equal expected.
     */
    public static boolean matchesSelection(zztl track, @Nullable Object periodUid, boolean hasGroup, int groupIndex, int trackIndex, int expected) {
        if (!track.IReader.equals(periodUid)) {
            return false;
        }

        if (hasGroup) {
            if (track.reading != groupIndex) {
                return false;
            }
            if (track.read != trackIndex) {
                return false;
            }
        } else if (track.reading != -1 || track.story != expected) {
            return false;
        }

        return true;
    }

    @Nullable
    public static zztl findMatchingTrack(zzcq state, zzfrr tracks, @Nullable zztl fallback, zzcu timeline) {
        zzcx periodTimeline = state.zzn();
        int periodIndex = state.zze();
        // periodUid is null when periodTimeline.for__3() is true, and expected is -1 in that case
        // or when state.zzx() is true.
        Object periodUid = periodTimeline.for__3() ? null : periodTimeline.novel(periodIndex);

        int expected;
        if (state.zzx() || periodTimeline.for__3()) {
            expected = -1;
        } else {
            expected = periodTimeline.book(periodIndex, timeline, false).read(zzfn.final__3(state.zzk()));
        }

        // The first matching entry in list order wins.
        int i = 0;
        while (i < tracks.size()) {
            zztl track = (zztl) tracks.get(i);
            if (matchesSelection(track, periodUid, state.zzx(), state.zzb(), state.zzc(), expected)) {
                return track;
            }
            i++;
        }

        // The fallback is tried only when the list is empty; a non-empty list with no match yields
        // null.
        if (tracks.isEmpty()) {
            if (fallback != null && matchesSelection(fallback, periodUid, state.zzx(), state.zzb(), state.zzc(), expected)) {
                return fallback;
            }
        }

        return null;
    }

    @Nullable
    public final zzcx timelineOf(zztl track) {
        return (zzcx) this.trackMap.get(track);
    }

    public final void update(List list, @Nullable zztl fallback, zzcq state) {
        this.tracks = zzfrr.while__3(list);
        if (!list.isEmpty()) {
            this.firstTrack = (zztl) list.get(0);
            // A non-empty list requires a non-null fallback, or this throws NullPointerException;
            // an empty list leaves firstTrack and fallbackTrack at their earlier values.
            Objects.requireNonNull(fallback);
            this.fallbackTrack = fallback;
        }

        // An existing selection is kept here, and firstTrack, not fallbackTrack, is passed as the
        // fallback.
        if (this.selectedTrack == null) {
            this.selectedTrack = findMatchingTrack(state, this.tracks, this.firstTrack, this.timeline);
        }

        // The map is rebuilt after the selection so that a selected entry outside the list still
        // gets a timeline.
        rebuildTrackMap(state.zzn());
    }

    public final void reselect(zzcq state) {
        this.selectedTrack = findMatchingTrack(state, this.tracks, this.firstTrack, this.timeline);
    }

    @Nullable
    public final zztl getLastTrack() {
        // Returns null for an empty list, otherwise the last element.
        if (this.tracks.isEmpty()) {
            return null;
        }

        zzfrr list = this.tracks;
        if (list instanceof List) {
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return (zztl) list.get(list.size() - 1);
        }

        Iterator iterator = list.iterator();
        Object last;
        do {
            last = iterator.next();
        } while (iterator.hasNext());
        return (zztl) last;
    }

    public final void putTimeline(zzfrt builder, @Nullable zztl track, zzcx periodTimeline) {
        if (track == null) {
            return;
        }

        // When periodTimeline.IReader(track.IReader) is not -1, the entry maps to the new
        // timeline. Otherwise its entry in the current trackMap is reused, and an entry with
        // neither is left out.
        if (periodTimeline.IReader(track.IReader) != -1) {
            builder.IReader(track, periodTimeline);
            return;
        }

        zzcx cached = (zzcx) this.trackMap.get(track);
        if (cached != null) {
            builder.IReader(track, cached);
        }
    }

    public final void rebuildTrackMap(zzcx periodTimeline) {
        zzfrt builder = new zzfrt();
        // With an empty list, firstTrack, fallbackTrack and selectedTrack are each added, skipping
        // any that zzfou.IReader pairs with one checked earlier.
        if (this.tracks.isEmpty()) {
            putTimeline(builder, this.firstTrack, periodTimeline);
            if (!zzfou.IReader(this.fallbackTrack, this.firstTrack)) {
                putTimeline(builder, this.fallbackTrack, periodTimeline);
            }
            if (!zzfou.IReader(this.selectedTrack, this.firstTrack) && !zzfou.IReader(this.selectedTrack, this.fallbackTrack)) {
                putTimeline(builder, this.selectedTrack, periodTimeline);
            }
        } else {
            for (int i = 0; i < this.tracks.size(); i++) {
                putTimeline(builder, (zztl) this.tracks.get(i), periodTimeline);
            }
            // The selection is added on its own only when it is not one of the listed entries.
            if (!this.tracks.contains(this.selectedTrack)) {
                putTimeline(builder, this.selectedTrack, periodTimeline);
            }
        }

        // The previous trackMap stays readable until this assignment, which is what lets
        // putTimeline fall back to it.
        this.trackMap = builder.read();
    }

    /**
     * Unlike update, refresh always replaces the selection, then rebuilds the map from the state's
     * zzn() timeline.
     */
    public final void refresh(zzcq state) {
        this.selectedTrack = findMatchingTrack(state, this.tracks, this.firstTrack, this.timeline);
        rebuildTrackMap(state.zzn());
    }

    public static zzfrr getTracks(TrackSelector selector) {
        return selector.tracks;
    }

    @Nullable
    public final zztl getFirstTrack() {
        return this.firstTrack;
    }

    @Nullable
    public final zztl getSelectedTrack() {
        return this.selectedTrack;
    }

    @Nullable
    public final zztl getFallbackTrack() {
        return this.fallbackTrack;
    }
}
