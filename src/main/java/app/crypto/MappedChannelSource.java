/*
 * Exposes a region of a FileChannel, starting at offset and size bytes long, as a DigestSource
 * that memory-maps the requested bytes and feeds them into message digests.
 */
package app.crypto;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class MappedChannelSource implements DigestSource {
    public final FileChannel channel;
    public final long offset;
    public final long size;

    public MappedChannelSource(FileChannel channel, long offset, long size) {
        this.channel = channel;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final long size() {
        return size;
    }

    @Override
    public final void digest(MessageDigest[] digests, long offset, int size) throws IOException {
        // Offsets passed to digest are relative to this region, so a region at 100 asked for
        // offset 20 maps from file position 120.
        long start = this.offset + offset;
        MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, start, size);
        buffer.load();

        for (int i = 0; i < digests.length; i++) {
            MessageDigest digest = digests[i];
            ((Buffer) buffer).position(0);
            digest.update(buffer);
        }
    }
}
