package sf;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The "LZXC" control data of the MSCompressed section: reset interval and window size, in bytes
 * for version 1 and in 0x8000-byte units from version 2 on.
 */
public final class ChmControlData {
	public static final String SIGNATURE = "LZXC";
	public static final int FRAME_SIZE = 0x8000;

	/** Blocks (frames of FRAME_SIZE bytes) from one decoder reset to the next */
	public int resetInterval;
	/** Window size in bytes */
	public int windowSize;

	/**
	 * Reads from the file's current position; false on a wrong signature or an I/O error.
	 */
	public boolean load(RandomAccessFile file) {
		byte[] tmp = new byte[0x18];
		try {
			file.readFully(tmp);
		} catch (IOException e) {
			ErrorLog.getInstance().log(1, SIGNATURE, "read", e.getLocalizedMessage());
			return false;
		}
		if (!SIGNATURE.equals(new String(tmp, 4, 4))) {
			ErrorLog.getInstance().log(1, SIGNATURE, "read", "signature error");
			return false;
		}
		int version = ByteUtils.readIntLE(tmp, 0x08);
		long interval = ByteUtils.readIntLE(tmp, 0x0c) & 0xffffffffL;
		long window = ByteUtils.readIntLE(tmp, 0x10) & 0xffffffffL;
		if (version >= 2) {
			interval *= FRAME_SIZE;
			window *= FRAME_SIZE;
		}
		resetInterval = (int) Math.max(1, interval / FRAME_SIZE);
		windowSize = (int) window;
		return windowSize > 0;
	}

	/**
	 * The LZX window size as a number of bits, e.g. 16 for 0x10000 bytes.
	 */
	public int getCodec() {
		return 31 - Integer.numberOfLeadingZeros(windowSize);
	}
}
