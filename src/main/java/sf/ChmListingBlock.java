package sf;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Header of a PMGL directory listing block
 */
public class ChmListingBlock {

	public static final String SIGNATURE = "PMGL";

	public static final int HEADER_SIZE = 16;
	/**
	 * The 16 header bytes plus the 4-byte signature give 20.
	 */
	public static final int BLOCK_SIZE = HEADER_SIZE + 4;

	/**
	 * Directory listing header signature (4 bytes). Set to SIGNATURE
	 */
	public String signature = SIGNATURE;



	/**
	 * Size of the free space following the listing entries
	 */
	public int freeSpace = 0;

	public int reserved = 0;

	/**
	 * Block index of previous listing block
	 */
	public int prevBlock = 0;

	/**
	 * Block index of next listing block
	 */
	public int nextBlock = 0;

	/**
	 * Reads the 16 byte header from the file; returns false on an I/O error
	 *
	 */
	public boolean readHeader(RandomAccessFile raf) {

		final byte[] dirHdr = new byte[HEADER_SIZE];
		try {
			// Four 4-byte values at offsets 0, 4, 8 and 12; the signature is not read here, so
			// reading starts at the free-space field.
			raf.readFully(dirHdr, 0, HEADER_SIZE);
			this.freeSpace = ByteUtils.readIntLE(dirHdr, 0);
			this.reserved = ByteUtils.readIntLE(dirHdr, 4);
			this.prevBlock = ByteUtils.readIntLE(dirHdr, 8);
			this.nextBlock = ByteUtils.readIntLE(dirHdr, 12);
		} catch (IOException e) {
			ErrorLog.getInstance().log(1, "PMGL", "read", e.getLocalizedMessage());
			return false;
		}

		return true;
	}
}
