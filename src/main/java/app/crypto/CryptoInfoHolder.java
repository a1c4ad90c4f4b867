/*
 * Keeps one MediaCodec.CryptoInfo, created per holder, next to per-sample fields that set
 * overwrites; every set call also restarts subSampleIndex at 0.
 */
package app.crypto;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public int mode;
    public long offset;
    public int sampleOffset;
    public int subSampleCount;
    public int subSampleIndex;

    public CryptoInfoHolder() {
        this.cryptoInfo = new MediaCodec.CryptoInfo();
    }

    public final void set(int mode, int offset, int length, long then, int size) {
        this.mode = mode;
        this.subSampleIndex = 0;
        this.sampleOffset = length;
        this.offset = then;
        this.subSampleCount = size;
    }
}
