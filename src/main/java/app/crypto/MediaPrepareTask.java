/*
 * Runnable that passes the stored MediaPlayer to zzcbg.throws__3 for its owner, then calls zzf on
 * the owner's lala object when that object is not null.
 */
package app.crypto;

import android.media.MediaPlayer;

import com.google.android.gms.internal.ads.zzcbg;

public final class MediaPrepareTask implements Runnable {
    public final zzcbg owner;
    public final MediaPlayer mediaPlayer;

    public MediaPrepareTask(zzcbg owner, MediaPlayer mediaPlayer) {
        this.owner = owner;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final void run() {
        zzcbg.throws__3(owner, mediaPlayer);
        if (zzcbg.lala(owner) != null) {
            zzcbg.lala(owner).zzf();
        }
    }
}
