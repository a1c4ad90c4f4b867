/*
 * Holds one AudioTrack stream event callback built from a zzpw source and attaches it to tracks.
 * Events are delivered on the handler of the thread that built the holder; unregister detaches the
 * callback and drops pending posts.
 */
package app.crypto;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzpw;

import java.util.concurrent.Executor;

@RequiresApi(29)
public final class AudioStreamCallbackHolder {
    public final AudioTrack.StreamEventCallback callback;
    public final Handler handler;
    public final zzpw source;

    public AudioStreamCallbackHolder(zzpw source) {
        this.source = source;
        // Handler needs a Looper, so the holder must be created on a thread that has one.
        this.handler = new Handler(Looper.myLooper());
        this.callback = new AudioTrackEventListener(this, source);
    }

    public final void register(AudioTrack track) {
        Handler handler = this.handler;
        // Each callback runs by being posted to that handler rather than on the audio system's
        // thread.
        Executor executor = (runnable) -> {
            handler.post(runnable);
        };
        track.registerStreamEventCallback(executor, this.callback);
    }

    public final void unregister(AudioTrack track) {
        track.unregisterStreamEventCallback(this.callback);
        // A null token removes every pending post, so no queued event runs after unregistering.
        this.handler.removeCallbacksAndMessages(null);
    }

}
