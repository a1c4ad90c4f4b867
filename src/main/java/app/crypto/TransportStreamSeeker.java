/*
 * Scans transport-stream packets forward from the current read position for one PID and finds
 * where a target time falls among their timestamps. It reads a window of up to 600 packets of 188
 * bytes into a reused buffer, walks it packet by packet using zzajv helpers, and converts each
 * timestamp with the timestamp adjuster. The zzzy result either names a byte position or reports
 * the last timestamp found. zzb empties the buffer between searches.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzajv;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzzy;
import com.google.android.gms.internal.ads.zzzz;

import java.io.IOException;

public final class TransportStreamSeeker implements zzzz {


    public final int pid;
    public final zzfl timestampAdjuster;
    public final zzfd buffer;

    public TransportStreamSeeker(int pid, zzfl timestampAdjuster, int timestampSearchBytes) {
        this.pid = pid;
        this.timestampAdjuster = timestampAdjuster;
        this.buffer = new zzfd();
    }

    @Override
    public final zzzy IReader(zzaap input, long timePosition) throws IOException {

        long inputPosition = input.zzf();
        // The window is 188 * 600 = 112800 bytes, capped by input.zzd() minus the current
        // position.
        int bytesToSearch = (int) Math.min(188 * 600, input.zzd() - inputPosition);
        buffer.read(bytesToSearch);
        byte[] buffer = this.buffer.mynovel();
        ((zzaae) input).path(buffer, 0, bytesToSearch, false);
        zzfd tsPacketBuffer = this.buffer;
        int searchEndPosition = tsPacketBuffer.shll();
        long endOfLastPacketPosition = -1;
        // This value is the no-timestamp marker, both for zzajv.reading's result and for
        // foundLastPts until a timestamp is seen.
        long foundLastPts = -9223372036854775807L;
        long startOfLastPacketPosition = -1;
        // Iterate through all complete TS packets in current buffer
        while (tsPacketBuffer.sorry() >= 188) {
            // zzajv.IReader gives the start of the next packet in the buffer; a packet that would
            // run past the read data ends the scan.
            int searchPosition = zzajv.IReader(tsPacketBuffer.mynovel(), tsPacketBuffer.shin(), searchEndPosition);
            int searchEndOffset = searchPosition + 188;
            if (searchEndOffset > searchEndPosition) {
                break;
            }
            long pesPacketIdentifier = zzajv.reading(tsPacketBuffer, searchPosition, pid);
            if (pesPacketIdentifier != -9223372036854775807L) {
                long pesTimeUs = timestampAdjuster.reading(pesPacketIdentifier);
                // If the first timestamp found is already past the target, the result carries that
                // time and the window start; if an earlier packet had a timestamp, the result is
                // that earlier packet's position.
                if (pesTimeUs > timePosition) {
                    if (foundLastPts == -9223372036854775807L) {
                        return zzzy.book(pesTimeUs, inputPosition);
                    } else {
                        return zzzy.story(inputPosition + startOfLastPacketPosition);
                    }
                } else if (100000 + pesTimeUs > timePosition) {
                    return zzzy.story(inputPosition + searchPosition);
                }
                startOfLastPacketPosition = searchPosition;
                foundLastPts = pesTimeUs;
            }
            tsPacketBuffer.novel(searchEndOffset);
            endOfLastPacketPosition = searchEndOffset;
        }
        // No timestamp passed the target: returns the last one with the position just after the
        // last complete packet, or zzzy.book when none was found.
        if (foundLastPts != -9223372036854775807L) {
            return zzzy.novel(foundLastPts, inputPosition + endOfLastPacketPosition);
        } else {
            return zzzy.book;
        }
    }

    @Override
    public final void zzb() {
        // Resets the buffer with zzfn.novel and length 0, so the next search starts empty.
        buffer.book(zzfn.novel, 0);
    }
}
