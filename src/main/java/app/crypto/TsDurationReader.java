/*
 * Estimates a stream's duration from 188-byte packets. It reads the last timestamp near the end of
 * the input and the first near the start, then subtracts their adjusted values. readDuration is a
 * state machine called repeatedly, doing one step per call. It returns 1 after placing a seek
 * target in seekPosition.IReader, or 0 otherwise. A missing timestamp or a non-positive i ends the
 * run through finish.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzabk;
import com.google.android.gms.internal.ads.zzajv;
import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfn;

import java.io.IOException;

public final class TsDurationReader {
    public final zzfl timestampAdjuster = new zzfl(0);
    public boolean firstTimestampRead;
    /**
     * Long.MIN_VALUE + 1 marks a timestamp or duration as unset throughout this class.
     */
    public long firstTimestamp = -9223372036854775807L;
    public long lastTimestamp = -9223372036854775807L;
    public long duration = -9223372036854775807L;
    public final zzfd packetBuffer = new zzfd();
    public boolean finished;
    public boolean lastTimestampRead;

    public TsDurationReader(int i) {
    }

    public final long getDuration() {
        return this.duration;
    }

    public final zzfl getTimestampAdjuster() {
        return this.timestampAdjuster;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final int readDuration(zzaap input, zzabk seekPosition, int i) throws IOException {
        long candidate;
        long firstValue;
        if (i <= 0) {
            finish(input);
            return 0;
        } else if (!this.lastTimestampRead) {
            long inputLength = input.zzd();
            // The window is at most 112800 bytes (600 packets of 188) taken from the end; for an
            // input of 1,000,000 bytes it starts at 887200.
            int min = (int) Math.min(112800L, inputLength);
            long searchStart = inputLength - min;
            // Not yet at the window start, so a seek is requested and no state changes; the next
            // call repeats this branch.
            if (input.zzf() != searchStart) {
                seekPosition.IReader = searchStart;
                return 1;
            }
            this.packetBuffer.read(min);
            input.zzj();
            ((zzaae) input).path(this.packetBuffer.mynovel(), 0, min, false);
            zzfd buffer = this.packetBuffer;
            int start = buffer.shin();
            int limit = buffer.shll();
            // Candidates run from the last full packet offset downward, so the latest confirmed
            // packet wins.
            int i2 = limit - 188;
            long lastValue = -9223372036854775807L;
            // Scan backwards for a packet start confirmed by five consecutive sync bytes (71) 188 bytes apart.
            while (true) {
                if (i2 >= start) {
                    byte[] data = buffer.mynovel();
                    int i3 = -4;
                    int i4 = 0;
                    while (true) {
                        if (i3 > 4) {
                            candidate = -9223372036854775807L;
                            break;
                        }
                        // Probes offsets i2 - 752 through i2 + 752 in 188-byte steps. A miss
                        // resets the run, so five hits in a row (for example k = -2 through 2) are
                        // needed before a timestamp is read at i2.
                        int i5 = i2 + (i3 * 188);
                        if (i5 < start || i5 >= limit || data[i5] != 71) {
                            i4 = 0;
                            i3++;
                        } else {
                            int i6 = i4 + 1;
                            if (i6 == 5) {
                                candidate = zzajv.reading(buffer, i2, i);
                                break;
                            }
                            i4 = i6;
                            i3++;
                        }
                    }
                    // A confirmed packet without a timestamp does not stop the scan; the next
                    // lower offset is tried.
                    if (candidate != -9223372036854775807L) {
                        lastValue = candidate;
                        break;
                    }
                    i2--;
                } else {
                    break;
                }
            }
            // Stored even when unset, so the next call takes the unset branch and finishes.
            this.lastTimestamp = lastValue;
            this.lastTimestampRead = true;
            return 0;
        } else if (this.lastTimestamp == -9223372036854775807L) {
            finish(input);
            return 0;
        } else if (!this.firstTimestampRead) {
            int min2 = (int) Math.min(112800L, input.zzd());
            // The first timestamp needs the input at offset 0, requested the same way as the end
            // window.
            if (input.zzf() != 0) {
                seekPosition.IReader = 0;
                return 1;
            }
            this.packetBuffer.read(min2);
            input.zzj();
            ((zzaae) input).path(this.packetBuffer.mynovel(), 0, min2, false);
            zzfd buffer2 = this.packetBuffer;
            int position = buffer2.shin();
            int limit2 = buffer2.shll();
            while (true) {
                if (position >= limit2) {
                    firstValue = -9223372036854775807L;
                    break;
                } else if (buffer2.mynovel()[position] != 71) {
                    position++;
                } else {
                    long timestamp = zzajv.reading(buffer2, position, i);
                    if (timestamp != -9223372036854775807L) {
                        firstValue = timestamp;
                        break;
                    }
                    position++;
                }
            }
            this.firstTimestamp = firstValue;
            this.firstTimestampRead = true;
            return 0;
        } else if (this.firstTimestamp == -9223372036854775807L) {
            finish(input);
            return 0;
        } else {
            long firstAdjusted = this.timestampAdjuster.reading(this.firstTimestamp);
            // The duration is the adjusted last timestamp minus the adjusted first; a negative
            // result is logged and replaced by the unset marker.
            long newDuration = this.timestampAdjuster.reading(this.lastTimestamp) - firstAdjusted;
            this.duration = newDuration;
            if (newDuration < 0) {
                zzer.story("TsDurationReader", "Invalid duration: " + newDuration + ". Using TIME_UNSET instead.");
                this.duration = -9223372036854775807L;
            }
            finish(input);
            return 0;
        }
    }

    public final int finish(zzaap input) {
        // Called on every terminal path, so isFinished then reports true, and duration stays unset
        // unless both timestamps were found.
        this.packetBuffer.book(zzfn.novel, 0);
        this.finished = true;
        input.zzj();
        return 0;
    }
}
