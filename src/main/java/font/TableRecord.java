/*
 * Holds one table directory entry (tag, checksum, offset, length) and can check a table's checksum
 * by summing its 32-bit words.
 */
package font;

import java.io.DataInput;
import java.io.IOException;

public final class TableRecord {

   public byte[] tag = new byte[4];

   /**
    * Checksum for the table.
    */
   public long checksum;

   /**
    * Offset from the beginning of the file.
    */
   public long offset;

   /**
    * Length of the table in bytes.
    */
   public long length;

   /**
    * The caller must first seek to the table's offset. Length is rounded up to whole 4-byte words,
    * so 10 bytes gives 3 reads, and the sum is compared modulo 2^32.
    */
   public final boolean verifyChecksum(DataInput dataInput) throws IOException {
      int size = (int) (this.length + 3L & ~3L) / 4;
      long sum = 0L;

      for (int i = 0; i < size; ++i) {
         sum += dataInput.readInt() & 0xFFFFFFFFL;
      }

      return (sum & 0xFFFFFFFFL) == this.checksum;
   }

   public void readFrom(DataInput dataInput) throws IOException {
      dataInput.readFully(this.tag);
      this.checksum = dataInput.readInt() & 0xFFFFFFFFL;
      // Offset and length keep only the low 31 bits, so they are never negative.
      this.offset = dataInput.readInt() & 0x7FFFFFFF;
      this.length = dataInput.readInt() & 0x7FFFFFFF;
   }
}
