/*
 * Buffers sample bytes in a chain of BufferNode blocks whose backing allocations come from a zzxm
 * allocator, and reads samples back out of that chain. A writer calls prepareWrite to get room in
 * writeNode, copies into its allocation through readFromInput or appendTo, and then calls
 * advanceWritePosition. That call steps to the next node once the current one is full. Readers
 * pull samples starting at readNode through readSampleInto, which parses optional encryption and
 * size-prefixed headers. discardTo releases leading nodes that are no longer needed, and reset
 * returns everything to one empty node at position 0.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzabq;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzhf;
import com.google.android.gms.internal.ads.zzhi;
import com.google.android.gms.internal.ads.zzt;
import com.google.android.gms.internal.ads.zzxf;
import com.google.android.gms.internal.ads.zzxm;

import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SampleQueue {
    public final zzxm allocator;
    /**
     * Shared working buffer for header bytes. Each header step calls read with the byte count it
     * needs, then fills the array returned by mynovel.
     */
    public final zzfd scratch;
    /**
     * firstNode is the oldest node still held, readNode is where sample reading starts, and
     * writeNode receives new bytes. Positions are absolute across the whole chain and restart only
     * in reset.
     */
    public BufferNode firstNode;
    public BufferNode readNode;
    public BufferNode writeNode;
    public long writePosition;
    public SampleQueue(zzxm allocator) {
        this.allocator = allocator;
        scratch = new zzfd(32);
        // The first node starts at absolute position 0 with no allocation; prepareWrite attaches
        // one on the first write.
        BufferNode node = new BufferNode(0, 65536);
        firstNode = node;
        readNode = node;
        writeNode = node;
    }
    /**
     * Parses one sample that starts at readPosition.offset and spans readPosition.size bytes,
     * walking the chain from firstNode. The encryption header is consumed first. Then either a
     * 4-byte-prefixed main part plus trailing extras, or the whole remainder, is copied into
     * buffer. readPosition is moved past the header and any size-prefixed part. The node reached
     * last is returned so a caller can resume from it.
     */
    public static BufferNode readSampleInto(BufferNode firstNode, zzhi buffer, ReadPosition readPosition, zzfd scratch) {
        if (buffer.shll()) { // if sample has encryption data
            long offset = readPosition.offset;
            scratch.read(1);
            firstNode = copyToByteArray(firstNode, offset, scratch.mynovel(), 1);
            offset ++;
            // The signal byte packs two fields: bit 7 flags subsample encryption and bits 0-6 give
            // the IV size. For example, 0x88 means subsamples are present with an 8-byte IV.
            byte signalByte = scratch.mynovel()[0];
            boolean subSampleEncryption = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7F;

            zzhf cryptoInfo = buffer.reading;
            // An existing IV array is reused but zeroed first, so an IV shorter than the previous
            // one leaves no stale bytes after it.
            if (cryptoInfo.IReader == null) {
                cryptoInfo.IReader = new byte[16];
            } else {
                Arrays.fill(cryptoInfo.IReader, (byte) 0);
            }
            firstNode = copyToByteArray(firstNode, offset, cryptoInfo.IReader, ivSize);
            offset += ivSize;
            // Without the subsample flag, the whole sample counts as a single subsample.
            int subSampleCount = 1;
            if (subSampleEncryption) {
                scratch.read(2); // read next 2 bytes as the subsample count
                firstNode = copyToByteArray(firstNode, offset, scratch.mynovel(), 2);
                offset += 2;
                subSampleCount = scratch.final__3(); // subsample count
            }
            int[] subSampleBytes = cryptoInfo.book;
            // The clear and encrypted size arrays from cryptoInfo are reused when large enough;
            // otherwise fresh arrays of exactly subSampleCount entries are used.
            if (subSampleBytes == null || subSampleBytes.length < subSampleCount) {
                subSampleBytes = new int[subSampleCount];
            }
            int[] subSampleRemainingBytes = cryptoInfo.story;
            if (subSampleRemainingBytes == null || subSampleRemainingBytes.length < subSampleCount) {
                subSampleRemainingBytes = new int[subSampleCount];
            }
            if (subSampleEncryption) {
                // Each subsample entry takes 6 bytes, so a count of 3 reads 18 bytes.
                int bytesOfSubSampleEncryption = subSampleCount * 6;
                scratch.read(bytesOfSubSampleEncryption); // 2 bytes of clear, 4 bytes of encrypted
                firstNode = copyToByteArray(firstNode, offset, scratch.mynovel(), bytesOfSubSampleEncryption);
                offset += bytesOfSubSampleEncryption;
                // Moves the scratch read position back to the start so the entries just copied are
                // parsed from their first byte.
                scratch.novel(0); // pos = 0
                for (int i = 0; i < subSampleCount; i++) {
                    subSampleBytes[i] = scratch.final__3(); // 2 bytes
                    subSampleRemainingBytes[i] = scratch.const__3(); // 4 bytes
                }
            } else {
                subSampleBytes[0] = 0;
                // A single subsample has no clear bytes, and everything after the header is
                // encrypted. For example, size 100 with a 1-byte signal and an 8-byte IV leaves 91
                // encrypted bytes.
                subSampleRemainingBytes[0] = readPosition.size - (int) (offset - readPosition.offset);
            }
            zzabq encryptInfo = readPosition.cryptoData;
            int platformValue = zzfn.IReader;
            // Hands the parsed layout, the IV and the fields of readPosition.cryptoData to
            // cryptoInfo in one call.
            cryptoInfo.read(subSampleCount, subSampleBytes, subSampleRemainingBytes, encryptInfo.reading, cryptoInfo.IReader,
                    encryptInfo.IReader, encryptInfo.read, encryptInfo.book);
            // increase read position and decrease remaining bytes
            int consumed = (int) (offset - readPosition.offset);
            // readPosition changes only here, because the header parsing above measured everything
            // against the original offset.
            readPosition.offset += consumed;
            readPosition.size -= consumed;
        }
        if (buffer.story()) {
            // A 4-byte size prefix separates the main sample data from the extras that follow it
            // in the same sample.
            scratch.read(4);
            firstNode = copyToByteArray(firstNode, readPosition.offset, scratch.mynovel(), 4);
            final int sampleSize = scratch.const__3();
            readPosition.offset += 4;
            readPosition.size -=4;
            // Write the sample data into the holder buffer.
            buffer.hello(sampleSize);
            firstNode = copyToByteBuffer(firstNode, readPosition.offset, buffer.read, sampleSize);
            // Advance the read head.
            readPosition.offset += sampleSize;
            readPosition.size -= sampleSize;
            // Prepare the extras buffer.
            if (buffer.novel == null || buffer.novel.capacity() < readPosition.size) {
                // The extras buffer is replaced only when missing or too small; otherwise it is
                // cleared and reused, so its capacity may exceed this sample's needs.
                buffer.novel = ByteBuffer.allocate(readPosition.size);
            } else {
                ((Buffer) buffer.novel).clear();
            }
            // The extras take whatever remains of readPosition.size after the main part;
            // readPosition is not advanced past them.
            firstNode = copyToByteBuffer(firstNode, readPosition.offset, buffer.novel, readPosition.size);
        } else {
            // Without the size prefix, the whole remaining sample goes into buffer.read.
            buffer.hello(readPosition.size);
            firstNode = copyToByteBuffer(firstNode, readPosition.offset, buffer.read, readPosition.size);
        }
        return firstNode;
    }
    // Returns the node whose range contains the given absolute offset.
    public static BufferNode findNode(BufferNode node, long offset) {
        // offset must not lie before node's start and must fall within the chain. The loop only
        // moves forward and stops at the first node whose end is past offset.
        while (offset >= node.endPosition) {
            node = node.next;
        }
        return node;
    }
    /**
     * Copies length bytes from absolute offset into target, split at node boundaries. For example,
     * a node ending at 65536 with offset 65530 and length 10 gives 6 bytes from that node and 4
     * from the next. Returns the node that holds the byte after the copied range.
     */
    public static BufferNode copyToByteBuffer(BufferNode firstNode, long offset, ByteBuffer target, int length) {
        BufferNode node = findNode(firstNode, offset);
        while (length > 0) {
            int read = Math.min(length, (int) (node.endPosition - offset));
            target.put(node.allocation.IReader, node.translateOffset(offset), read);
            length -= read;
            offset += read;
            // Steps to the next node only when this one is fully consumed, so the returned node
            // holds the next unread byte.
            if (offset == node.endPosition) {
                node = node.next;
            }
        }
        return node;
    }
    /**
     * Same chunked walk as copyToByteBuffer, filling target from index 0 because the write index
     * is length - remaining.
     */
    public static BufferNode copyToByteArray(BufferNode firstNode, long offset, final byte[] target, int length) {
        BufferNode node = findNode(firstNode, offset);
        int remaining = length;
        while (remaining > 0) {
            int read = Math.min(remaining, (int) (node.endPosition - offset));
            System.arraycopy(node.allocation.IReader, node.translateOffset(offset), target, length - remaining, read);
            remaining -= read;
            offset += read;
            if (offset == node.endPosition) {
                node = node.next;
            }
        }
        return node;
    }
    /**
     * Reads at most the room left in the current write node, so one call may return fewer bytes
     * than length. A -1 from dataReader.book means end of input: it is returned as -1 when
     * allowEndOfInput is set and otherwise thrown as EOFException. The write position moves only
     * after a successful read.
     */
    public final int readFromInput(zzt dataReader, int length, boolean allowEndOfInput) throws IOException {
        length = prepareWrite(length);
        int bytesRead = dataReader.book(writeNode.allocation.IReader, writeNode.translateOffset(writePosition), length);
        if (bytesRead == -1) {
            if (allowEndOfInput) {
                return -1;
            } else {
                throw new EOFException();
            }
        }
        advanceWritePosition(bytesRead);
        return bytesRead;
    }

    /**
     * Reads a sample without moving readNode, so the same bytes can be read again. readPosition is
     * still updated.
     */
    public final void readSample(zzhi buffer, ReadPosition readPosition) {
        readSampleInto(readNode, buffer, readPosition, scratch);
    }

    /**
     * length must not exceed the room left in writeNode, which prepareWrite ensures. The node
     * switch happens only when the position lands exactly on the node's end.
     */
    public final void advanceWritePosition(int length) {
        writePosition += length;
        if (writePosition == writeNode.endPosition) {
            writeNode = writeNode.next;
        }
    }

    /**
     * Copies length bytes from buffer one node-sized chunk at a time. With 65536-byte nodes, 70000
     * bytes written from position 0 become 65536 bytes and then 4464.
     */
    public final void appendTo(zzfd buffer, int length) {
        while (length > 0) {
            int toPrepare = prepareWrite(length);
            buffer.reading(writeNode.allocation.IReader, writeNode.translateOffset(writePosition), toPrepare);
            length -= toPrepare;
            advanceWritePosition(toPrepare);
        }
    }

    /**
     * When the first node holds an allocation, it is passed to allocator.book and cleared. The
     * queue then restarts with one empty node at position 0, with both read and write pointers on
     * it.
     */
    public final void reset() {
        if (firstNode.allocation != null) {
            allocator.book(firstNode);
            firstNode.clear();
        }
        firstNode.reset(0, 65536);
        readNode = firstNode;
        writeNode = firstNode;
        writePosition = 0;
        allocator.path();
    }

    public final long getWritePosition() {
        return writePosition;
    }

    /**
     * A position of -1 discards nothing. Otherwise each leading node that ends at or before
     * position has its allocation passed to allocator.read and is dropped; position 70000, for
     * example, drops the node covering 0 to 65536. readNode is moved forward if it pointed at a
     * dropped node.
     */
    public final void discardTo(long position) {
        if (position != -1) {
            while (position >= firstNode.endPosition) {
                allocator.read(firstNode.allocation);
                firstNode = firstNode.clear();
            }
            if (readNode.startPosition < firstNode.startPosition) {
                readNode = firstNode;
            }
        }
    }

    /**
     * Attaches an allocation to writeNode on first use and links a new node starting at its end,
     * so advanceWritePosition always has a next node to move to. Returns the requested count
     * capped at the room left in writeNode.
     */
    public final int prepareWrite(int toPrepare) {
        if (writeNode.allocation == null) {
            zzxf allocation = allocator.reading();
            BufferNode next = new BufferNode(writeNode.endPosition, 65536);
            writeNode.allocation = allocation;
            writeNode.next = next;
        }
        return Math.min(toPrepare, (int) (writeNode.endPosition - writePosition));
    }

    /**
     * Like readSample, but keeps the returned node as the new readNode, so the next read starts
     * near the end of this sample.
     */
    public final void readSampleAdvancing(zzhi buffer, ReadPosition readPosition) {
        readNode = readSampleInto(readNode, buffer, readPosition, scratch);
    }

    /**
     * Restarts reading from the oldest node still held.
     */
    public final void rewind() {
        readNode = firstNode;
    }
}
