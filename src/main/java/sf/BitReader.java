/*
 * Reads one byte array, set by reset, as little-endian 32-bit words or as an MSB-first bit stream.
 * Bit loads pull two bytes at pos into the top of bitBuf, and readBits, decodeSymbol and
 * removeBits consume from there.
 */
package sf;

/**
 * Compact and fast reader
 */
public final class BitReader {

	public int pos = 0;
	

	/**
	 * Unread bits sit left-aligned in this word, and bitCount says how many are valid.
	 */
	public int bitBuf = 0;
	public int bitCount = 0;

	public byte[] data = null;

	public long readUInt32Buffered() {

		fill(16);
		// With more than 16 bits still buffered, pos steps back two bytes before the word is read,
		// and bitBuf is left as it is.
		if (bitCount > 16) this.pos -= 2;

		return  ((long) (data[pos++] & 0xFF)) |
				((long) (data[pos++] & 0xFF) << 8) |
				((long) (data[pos++] & 0xFF) << 16) |
				((long) (data[pos++] & 0xFF) << 24);
			
	}
	

	public int byteAt(int pos) {
		// Past the end it yields 0, so loads near the end pad with zero bytes.
		return (pos < data.length) ? (data[pos] & 0xFF) : 0;
	}

	public long readUInt32Direct() {
		return  ((long) (data[pos++] & 0xFF)) |
				((long) (data[pos++] & 0xFF) << 8) |
				((long) (data[pos++] & 0xFF) << 16) |
				((long) (data[pos++] & 0xFF) << 24);
	}
	
	

	public long readUInt32() {
		return  ((long) (data[pos++] & 0xFF)) |
				((long) (data[pos++] & 0xFF) << 8) |
				((long) (data[pos++] & 0xFF) << 16) |
				((long) (data[pos++] & 0xFF) << 24);
	}

	public byte readByte() {
		if (pos < data.length) return data[pos++];
		return 0;
	}

	public void clearBits() {
		bitBuf = 0;
		bitCount = 0;
	}

	public int peekBits(int bits) {
		return bitBuf >>> (WORD_BITS - bits);
	}

	public void removeBits(int bits) {
		bitBuf <<= bits;
		bitCount -= bits;
	}

	public void fill(int bits) {
		if (bitCount < bits) {
			int b = ((byteAt(pos++) | (byteAt(pos++) << 8)));
			// The low byte lands above the high one, just below the held bits; e.g. with 4 held,
			// bytes 0x12 then 0x34 give 0x3412 at bits 27..12.
			bitBuf |= (b << (16 - bitCount));
			bitCount += 16;
		}
	}

	public int decodeSymbol(int[] decodeTable, short[] codeLen, int rootBits, int minCodeLen) {
		if (bitCount < 16) {
			int b = 0;
			if (pos < data.length) b |= (data[pos++] & 0xFF);
			if (pos < data.length) b |= ((data[pos++] & 0xFF) << 8);
			bitBuf |= (b << (16 - bitCount));
			bitCount += 16;
		}

		int bits = bitBuf;
		int code = decodeTable[bits >>> (WORD_BITS - rootBits)];
		int initialBits = WORD_BITS - rootBits;

		// Codes longer than the root table are resolved one bit at a time
		while (code >= minCodeLen) {
			// BIT_MASKS[k] is bit k-1, so the first step tests the bit right after the root bits;
			// e.g. rootBits 10 gives mask 1<<21.
			int mask = BIT_MASKS[initialBits--];
			code = decodeTable[(code << 1) | ((mask & bits) != 0 ? 1 : 0)];
			if (initialBits < 0) break;
		}

		bitBuf <<= codeLen[code];
		bitCount -= codeLen[code];

		return code;
	}

	public int readBits(int bits) {

		// One refill adds only 16 bits, so a read is complete only when bitCount plus 16 covers
		// the bits asked for.
		if (bitCount < bits) {
			int b = 0;
			if (pos < data.length) b |= (data[pos++] & 0xFF);
			if (pos < data.length) b |= ((data[pos++] & 0xFF) << 8);
			bitBuf |= (b << (16 - bitCount));
			bitCount += 16;
		}

		int value = bitBuf;
		bitBuf <<= bits;
		bitCount -= bits;

		return value >>> (WORD_BITS - bits);
	}

	public static final short WORD_BITS = 32;
	public static final int[] BIT_MASKS = {
			0, 0x1, 0x2, 0x4, 0x8, 0x10, 0x20, 0x40, 0x80, 0x100, 0x200, 0x400, 0x800,
			0x1000, 0x2000, 0x4000, 0x8000, 0x10000, 0x20000, 0x40000, 0x80000, 0x100000,
			0x200000, 0x400000, 0x800000, 0x1000000, 0x2000000, 0x4000000, 0x8000000,
			0x10000000, 0x20000000, 0x40000000
	};

	public void reset(byte[] data) {
		pos = 0;
		bitBuf = 0;
		bitCount = 0;
		this.data = data;
	}
}
