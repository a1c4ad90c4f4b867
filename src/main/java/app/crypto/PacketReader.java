/*
 * Assembles packets from segments described by lacing values, reading headers through SegmentTable
 * and appending segment bytes to one zzfd payload. The segment cursor in nextSegment survives
 * between readPacket calls, so a packet can span headers; -1 means a header must be read first.
 * reset restores that start state.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzfd;

import java.io.IOException;
import java.util.Arrays;

public final class PacketReader {
    public final SegmentTable segmentTable = new SegmentTable();
    public final zzfd payload = new zzfd(new byte[65025], 0);
    public int nextSegment = -1;
    public boolean packetComplete;
    public int offset;

    public final void ensureCapacity() {
        // Reallocates only when the backing array length differs from 65025, copying to at least
        // that size and passing shll() back to book.
        if (payload.mynovel().length != 65025) {
            payload.book(Arrays.copyOf(this.payload.mynovel(), Math.max(65025, this.payload.shll())), this.payload.shll());
        }
    }

    public final boolean readPacket(zzaap input) throws IOException {
        // The previous finished packet is dropped with read(0) before gathering a new one.
        if (packetComplete) {
            packetComplete = false;
            payload.read(0);
        }

        while (!packetComplete) {
            if (nextSegment < 0) {
                if(!segmentTable.fill(input, -1L) || !segmentTable.readLacing(input, true)) {
                    return false;
                }

                int segmentHeaderLength = segmentTable.headerLength;
                int firstSegment;
                // With flag bit 0 set and nothing gathered yet, the leading lacing run belongs to
                // a packet whose start was never read. Its bytes join the skip length, and reading
                // starts after those segments.
                if ((segmentTable.flags & 1) == 1 && this.payload.shll() == 0) {
                    segmentHeaderLength += readLacingLength(0);
                    firstSegment = offset;
                } else {
                    firstSegment = 0;
                }

                if (!zzaas.story(input, segmentHeaderLength)) {
                    return false;
                }

                this.nextSegment = firstSegment;
            }

            int sizeInBytes = readLacingLength(nextSegment);
            int nextSegment = this.nextSegment + offset;
            if (sizeInBytes > 0) {
                this.payload.lala(this.payload.shll() + sizeInBytes);
                if (!zzaas.book(input, this.payload.mynovel(), this.payload.shll(), sizeInBytes)) {
                    return false;
                }

                this.payload.story(this.payload.shll() + sizeInBytes);
                // A final lacing value below 255 ends the packet; a run ending in 255 continues
                // into the next header.
                packetComplete = this.segmentTable.lacingValues[nextSegment - 1] != 255;
            }

            // Once every segment is consumed, -1 forces a header read on the next pass.
            nextSegment = segmentTable.count == nextSegment ? -1 : nextSegment;
            this.nextSegment = nextSegment;
        }

        return true;
    }

    public final SegmentTable getSegmentTable() {
        return segmentTable;
    }

    public final zzfd getPayload() {
        return payload;
    }

    public final void reset() {
        segmentTable.reset();
        payload.read(0);
        nextSegment = -1;
        packetComplete = false;
    }

    // Sums lacing values from startOffset up to the first one below 255; the number of segments read is left in offset.
    public final int readLacingLength(int startOffset) {
        int sizeInBytes = 0;
        this.offset = 0;

      int index;
      // For lacing values [255, 255, 10, 40], starting at 0 gives 520 with offset 3; starting at 3
      // gives 40 with offset 1.
      do {
          index = this.offset + startOffset;
          if (index >= segmentTable.count) {
              break;
          }

          int[] lacingValues = this.segmentTable.lacingValues;
          int offset = this.offset;
          this.offset = offset + 1;
          index = lacingValues[index];
          sizeInBytes += index;
      } while (index == 255);

      return sizeInBytes;
    }
}
