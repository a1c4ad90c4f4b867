package com.torbedor.iReader.JNI.parser;

/**
 * A reading position: chapter, block of the chapter's stream, and character offset in it. Its
 * string form is "chapter,block,offset".
 */
public class Positon {
	public int mChapIndex;
	public int mStreamBlockIndex;
	public int mOffset;

	public Positon() {
	}

	public Positon(int chapIndex, int streamBlockIndex, int offset) {
		mChapIndex = chapIndex;
		mStreamBlockIndex = streamBlockIndex;
		mOffset = offset;
	}

	/**
	 * Null for a null or malformed string.
	 */
	public static Positon createFromString(String position) {
		if (position == null) {
			return null;
		}
		String[] parts = position.trim().split(",");
		if (parts.length != 3) {
			return null;
		}
		try {
			return new Positon(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public String getPositionString() {
		return mChapIndex + "," + mStreamBlockIndex + "," + mOffset;
	}

	/**
	 * Orders positions: chapter first, then block, then offset.
	 */
	public long getPositionLong() {
		return ((long) mChapIndex << 40) | ((long) (mStreamBlockIndex & 0xFF) << 32) | (mOffset & 0xFFFFFFFFL);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Positon)) {
			return false;
		}
		Positon p = (Positon) o;
		return p.mChapIndex == mChapIndex && p.mStreamBlockIndex == mStreamBlockIndex && p.mOffset == mOffset;
	}

	@Override
	public int hashCode() {
		return (int) (getPositionLong() ^ (getPositionLong() >>> 32));
	}

	@Override
	public String toString() {
		return getPositionString();
	}
}
