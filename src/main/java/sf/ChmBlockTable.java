package sf;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The reset table of the MSCompressed section: the block size of the uncompressed data and, for
 * each block, where its compressed data starts in the content.
 */
public final class ChmBlockTable {
	public static final int HEADER_SIZE = 0x28;

	public long blockSize;
	public long[] blockOffsets;

	/**
	 * Reads length bytes from the file's current position; false when they don't hold the table.
	 */
	public boolean load(RandomAccessFile file, int length) {
		if (length < HEADER_SIZE) {
			return false;
		}
		byte[] tmp = new byte[length];
		try {
			file.readFully(tmp);
		} catch (IOException e) {
			ErrorLog.getInstance().log(1, "ResetTable", "read", e.getLocalizedMessage());
			return false;
		}
		int count = ByteUtils.readIntLE(tmp, 0x04);
		int entrySize = ByteUtils.readIntLE(tmp, 0x08);
		int start = ByteUtils.readIntLE(tmp, 0x0c);
		blockSize = ByteUtils.readLongLE(tmp, 0x20);
		if (count < 1 || entrySize != 8 || start < HEADER_SIZE || start + (long) count * 8 > length || blockSize <= 0) {
			ErrorLog.getInstance().log(1, "ResetTable", "read", "table error");
			return false;
		}
		blockOffsets = new long[count];
		for (int i = 0; i < count; i++) {
			blockOffsets[i] = ByteUtils.readLongLE(tmp, start + i * 8);
		}
		return true;
	}
}
