/*
 * Answers seeks by scanning input for 16-bit sync words, using zzaax.read to confirm each
 * candidate frame. IReader finds two consecutive confirmed frames. From the sample numbers they
 * report, it picks one of three zzzy results around the target. The shared positionHolder is
 * written by zzaax.read and read back by findSyncPosition, so the two searches must run one after
 * the other.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzaaw;
import com.google.android.gms.internal.ads.zzaax;
import com.google.android.gms.internal.ads.zzabb;
import com.google.android.gms.internal.ads.zzacm;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzzy;
import com.google.android.gms.internal.ads.zzzz;

import java.io.IOException;

public final class SyncSeeker implements zzzz {
    public final zzabb source;
    public final int syncWord;
    public final zzaaw positionHolder;

    public SyncSeeker(zzabb source, int syncWord, zzacm flags) {
        this.source = source;
        this.syncWord = syncWord;
        positionHolder = new zzaaw();
    }

    @Override
    public final zzzy IReader(zzaap input, long targetSampleNumber) throws IOException {
        // Records input.zzf() at entry. This is the position returned when the first frame already
        // lies past the target.
        long inputPosition = input.zzf();
        long targetSamplePosition = findSyncPosition(input);
        long targetSampleNumber1 = targetSamplePosition;
        long searchStartPosition = input.zze();
        ((zzaae) input).shll(Math.max(6, source.read), false);
        long sampleNumber = findSyncPosition(input);

        long sampleNumber1 = sampleNumber;
        long searchRestartPosition = input.zze();
        // Take a first frame at sample 4096 and a second at 8192. A target of 5000 lies between
        // them and gives story. A target of 9000 gives novel with 8192. A target of 1000 gives
        // book with 4096.
        if (targetSampleNumber1 <= targetSampleNumber && sampleNumber1 > targetSampleNumber) {
            return zzzy.story(searchStartPosition);
        } else if (sampleNumber1 <= targetSampleNumber) {
            return zzzy.novel(sampleNumber1, searchRestartPosition);
        } else {
            return zzzy.book(targetSampleNumber1, inputPosition);
        }
    }

    public final long findSyncPosition(zzaap input) throws IOException {
        // Scanning stops 6 short of input.zzd(), so there is always room for the two-byte sync
        // read.
        while (input.zze() < input.zzd() + -6L) {
            zzabb source = this.source;
            int syncWord = this.syncWord;
            zzaaw positionHolder = this.positionHolder;

            long startPosition = input.zze();
            byte[] scratch = new byte[2];
            ((zzaae) input).path(scratch, 0, 2, false);
            // Masking with 0xFF avoids sign extension, so the bytes 0xFF and 0xF8 combine to
            // 0xFFF8, not a negative value.
            if (((scratch[0] & 0xFF) << 8 | scratch[1] & 0xFF) != syncWord) {
                input.zzj();
                ((zzaae) input).shll((int) (startPosition - input.zzf()), false);
            } else {
                // The 16-byte buffer holds the two matched bytes plus up to 14 more. Its story is
                // set to the count that zzaas.IReader returns.
                zzfd scratch2 = new zzfd(16);
                System.arraycopy(scratch, 0, scratch2.mynovel(), 0, 2);
                scratch2.story(zzaas.IReader(input, scratch2.mynovel(), 2, 14));
                input.zzj();
                ((zzaae) input).shll((int) (startPosition - input.zzf()), false);
                // Only a frame that zzaax.read accepts ends the scan. Until then, positionHolder
                // is not read.
                if (zzaax.read(scratch2, source, syncWord, positionHolder)) {
                    break;
                }
            }
            ((zzaae) input).shll(1, false);
        }

        // When no frame is confirmed, the rest of the input is skipped and source.hello is
        // returned instead of a frame's sample number.
        if (input.zze() >= input.zzd() + -6L) {
            ((zzaae) input).shll((int) (input.zzd() - input.zze()), false);
            return source.hello;
        }
        return this.positionHolder.IReader;
    }

    @Override
    public void zzb() {
    }

}
