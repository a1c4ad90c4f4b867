/*
 * Per-packet logic for a stream extractor built on BaseExtractor. readHeaders consumes header
 * packets in order: the first packet creates the zzabb decoder and sets the output format, a
 * packet whose first byte has low seven bits equal to 3 extends the decoder and creates a
 * TimedSeeker, and the first audio packet (first byte 0xFF) ends header reading. sampleCount
 * returns a zzaax.IReader value for audio packets and -1 for any other packet. A seeking reset
 * clears the decoder and seeker so headers are parsed again.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaax;
import com.google.android.gms.internal.ads.zzaay;
import com.google.android.gms.internal.ads.zzaba;
import com.google.android.gms.internal.ads.zzabb;
import com.google.android.gms.internal.ads.zzfd;

import java.util.Arrays;
import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class StreamSegmentReader extends BaseExtractor {
    @Nullable
    public TimedSeeker session;
    @Nullable
    public zzabb decoder;

    /**
     * Masking with 255 avoids sign extension, since a byte of 0xFF reads as -1; an empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isAudioPacket(byte[] header) {
        return (header[0] & 255) == 255;
    }

    @Override
    public final long sampleCount(zzfd input) {
        long position;
        if (isAudioPacket(input.mynovel())) {
            byte[] header = input.mynovel();
            // The upper four bits of the third header byte select the case; e.g. a third byte of
            // 0x6A gives 6.
            int fmt = (header[2] & 255) >> 4;
            // For 6 and 7 the input is advanced by four through path and native__3 is called
            // before zzaax.IReader runs; any other value goes straight to zzaax.IReader with the
            // same fmt.
            switch (fmt) {
                case 6:
                    input.path(4);
                    input.native__3();
                    break;
                case 7:
                    input.path(4);
                    input.native__3();
            }
            position = zzaax.IReader(input, fmt);
            // Runs for every audio packet after the count is taken, whichever case applied.
            input.novel(0);
        } else position = -1L;
        return position;
    }

    @EnsuresNonNullIf(expression = "#3.format", result = false)
    @Override
    public final boolean readHeaders(zzfd input, long position, ReadResult output) {
        byte[] header = input.mynovel();
        // With no decoder yet, the packet is taken as the first header: the decoder is built from
        // it with 17, and output.format comes from bytes 9 up to input.shll().
        if (this.decoder == null) {
            this.decoder = new zzabb(header, 17);
            output.format = this.decoder.read(Arrays.copyOfRange(header, 9, input.shll()), null);
            return true;
        } else if ((header[0] & 0x7F) == 3) {
            zzaba pair = zzaay.reading(input);
            this.decoder = this.decoder.novel(pair);
            this.session = new TimedSeeker(this.decoder, pair);
            return true;
        } else if (isAudioPacket(header)) {
            // The seeker, if one was built, gets this packet's position and becomes output.writer
            // before header reading ends.
            if (session != null) {
                session.setPosition(position);
                output.writer = session;
            }
            // Returning false promises a non-null format, which the first header packet set.
            Objects.requireNonNull(output.format);
            return false;
        } else {
            // Any other packet is skipped and header reading continues.
            return true;
        }
    }

    @Override
    public final void reset(boolean seek) {
        super.reset(seek);
        // Only a seeking reset drops the decoder and seeker; a non-seeking reset keeps them so the
        // headers are not parsed again.
        if (seek) {
            decoder = null;
            session = null;
        }
    }
}
