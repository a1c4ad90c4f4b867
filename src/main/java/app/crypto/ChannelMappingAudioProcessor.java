/*
 * Rewrites each frame of 16-bit samples, picking, reordering or dropping channels according to a
 * channel map. setChannelMap only stores a pending map. read validates that map against the input
 * format and reports whether the output differs. story copies the pending map into channelMap, and
 * IReader copies samples using channelMap. IReader therefore needs story to have run after a
 * non-null map was set, or requireNonNull throws. path clears both maps.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzdp;
import com.google.android.gms.internal.ads.zzdq;
import com.google.android.gms.internal.ads.zzds;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChannelMappingAudioProcessor extends zzds {
    /**
     * Active map: entry i names the input channel written as output channel i.
     */
    @Nullable
    public int[] channelMap;

    /**
     * Held apart from channelMap until story commits it.
     */
    @Nullable
    public int[] pendingChannelMap;

    @Override
    public final void IReader(ByteBuffer input) {
        int[] map = channelMap;
        Objects.requireNonNull(map);

        int pos = input.position();
        int limit = input.limit();
        // Counts whole frames using the input stride reading.book, and sizes the output with
        // read.book per frame.
        int frames = (limit - pos) / reading.book;
        int outSize = frames * read.book;
        ByteBuffer output = book(outSize);

        // Example: with map {1,0} and 4-byte input frames, each pass writes the short at pos+2 and
        // then the one at pos+0, swapping two channels. Afterwards the input is marked fully
        // consumed and the output is flipped for reading.
        while (pos < limit) {
            for (int mapping : map) {
                output.putShort(input.getShort(pos + 2 * mapping));
            }
            pos += reading.book;
        }

        ((Buffer) input).position(limit);
        ((Buffer) output).flip();
    }

    @Override
    public final zzdp read(zzdp inputFormat) throws zzdq {
        int[] requested = pendingChannelMap;
        if (requested == null) {
            // With no pending map, the result is zzdp.story, the same as for an identity map.
            return zzdp.story;
        }
        if (inputFormat.read != 2) {
            throw new zzdq("Unhandled input format:", inputFormat);
        }

        // Enabled when the channel count changes or any entry differs from its index. Example with
        // 2 input channels: {0,1} returns zzdp.story, {1,0} and {0} return a new format, and {2}
        // throws.
        boolean enabled = inputFormat.reading != requested.length;
        for (int i = 0; i < requested.length; i++) {
            int request = requested[i];
            if (request >= inputFormat.reading) {
                throw new zzdq("Unhandled input format:", inputFormat);
            }
            enabled |= (request != i);
        }

        return enabled
            ? new zzdp(inputFormat.IReader, requested.length, 2)
            : zzdp.story;
    }

    @Override
    public final void path() {
        channelMap = null;
        pendingChannelMap = null;
    }

    public final void setChannelMap(@Nullable int[] map) {
        pendingChannelMap = map;
    }

    @Override
    public final void story() {
        channelMap = pendingChannelMap;
    }
}
