/*
 * AudioTrack stream event callback that reacts only to events from the track currently reached
 * through the holder's zzpw sink via zzpw.for__3. For onDataRequest and onTearDown alike, when
 * zzpw.else__3 yields an object and zzpw.this__3 is true, it calls zzb on that object; events from
 * any other track return early.
 */
package app.crypto;

import android.media.AudioTrack;

import com.google.android.gms.internal.ads.zzpw;

public final class AudioTrackEventListener extends AudioTrack.StreamEventCallback {
    public final AudioStreamCallbackHolder holder;
    public final zzpw sink;

    public AudioTrackEventListener(AudioStreamCallbackHolder audioStreamCallbackHolder,
                          zzpw audioSink) {
        this.holder = audioStreamCallbackHolder;
        this.sink = audioSink;
    }

    @Override
    public final void onDataRequest(AudioTrack track, int size) {
        // The track is looked up through the holder at event time, so callbacks from a track that
        // is no longer the holder's current one are ignored.
        if (!track.equals(zzpw.for__3(this.holder.audioSink))) {
            return;
        }

        zzpw audioSink = this.holder.audioSink;
        if (zzpw.else__3(audioSink) != null && zzpw.this__3(audioSink)) {
            zzpw.else__3(audioSink).zzb();
        }
    }

    @Override
    public final void onTearDown(AudioTrack track) {
        if (!track.equals(zzpw.for__3(this.holder.audioSink))) {
            return;
        }

        zzpw audioSink = this.holder.audioSink;
        // Both conditions are evaluated on each event, so zzb runs only when else__3 is non-null
        // at that moment.
        if (zzpw.else__3(audioSink) != null && zzpw.this__3(audioSink)) {
            zzpw.else__3(audioSink).zzb();
        }
    }
}
