/*
 * Parses the serialized nine-patch chunk that Android attaches to a nine-patch bitmap into div
 * arrays, colors and padding; DrawableLoader.createNinePatchDrawable uses only the padding. parse
 * reads a flag byte and three count bytes, then fixed-width ints in device byte order, and
 * checkDivCount rejects an empty or odd div count with a RuntimeException.
 */
package yl;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {

	/**
	 * Special {@link #xDivs} or {@link #yDivs} value representing the
	 * one-pixel transparent division.
	 */
	public static final int TRANSPARENT = 0;

	/**
	 * {@link #xDivs} or {@link #yDivs} value representing the a fixed division.
	 */
	public static final int NO_COLOR = 1;

	public int[] colors;
	public int[] yDivs;
	public int[] xDivs;
	public Rect padding = new Rect();// 内容

	public static void checkDivCount(int length) {
		// Divs come in start/end pairs, so for example a count of 4 passes while 0 or 3 throws.
		if (length == 0 || (length & 0x01) != 0) {
			throw new RuntimeException("invalid nine-patch: " + length);
		}
	}

	/**
	 * 从buffer中依次读取int填满data
	 */
	public static void readInts(int[] data, ByteBuffer buffer) {

		int count = data.length;
		for (int i = 0; i < count; i++) {
			// Each read takes 4 bytes; a buffer shorter than data.length ints throws
			// BufferUnderflowException.
			data[i] = buffer.getInt();
		}
	}

	public static NinePatchChunk parse(byte[] chunk) {
		// The chunk is written in the device's byte order, so reading it with nativeOrder keeps
		// multi-byte ints correct.
		ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
		byte wasDeserialized = buffer.get();
		// A zero flag byte gives null instead of a chunk.
		if (wasDeserialized == 0) {
			return null;
		}
		NinePatchChunk ninePatchChunk = new NinePatchChunk();
		// Counts are single bytes. For example counts of 2, 2 and 9 give a 32-byte header (4 count
		// bytes, 8 skipped, 16 padding, 4 skipped) then 13 ints, 84 bytes in all.
		ninePatchChunk.xDivs = new int[buffer.get()];
		ninePatchChunk.yDivs = new int[buffer.get()];
		ninePatchChunk.colors = new int[buffer.get()];
		checkDivCount(ninePatchChunk.xDivs.length);
		checkDivCount(ninePatchChunk.yDivs.length);
		// skip 8 bytes
		buffer.getInt();
		buffer.getInt();
		// Read in the order left, right, top, bottom, which is not the order of Rect's
		// constructor, so the fields are set one by one.
		ninePatchChunk.padding.left = buffer.getInt();
		ninePatchChunk.padding.right = buffer.getInt();
		ninePatchChunk.padding.top = buffer.getInt();
		ninePatchChunk.padding.bottom = buffer.getInt();
		// skip 4 bytes
		buffer.getInt();
		readInts(ninePatchChunk.xDivs, buffer);
		readInts(ninePatchChunk.yDivs, buffer);
		readInts(ninePatchChunk.colors, buffer);
		return ninePatchChunk;
	}

}
