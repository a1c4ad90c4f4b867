package bj;

import em.ZipUtils;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the HTTP cache: the binary layout of a cache file header (big-endian ints and
 * longs, length-prefixed UTF-8 strings) and the decoding of a cached body.
 * */
public final class CacheUtils {

	public static final String DEFAULT_CHARSET = "UTF-8";

	private CacheUtils() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Header names are stored lower-cased by the HTTP channel.
	 * */
	public static boolean isGzip(Map<String, String> headers) {
		if (headers == null) return false;
		String encoding = headers.get("content-encoding");
		return encoding != null && encoding.toLowerCase().contains("gzip");
	}

	/**
	 * Returns null when the data isn't valid gzip.
	 * */
	public static byte[] gunzip(byte[] data) {
		return ZipUtils.gunzip(data);
	}

	/**
	 * The charset named by the Content-Type header, else UTF-8.
	 * */
	public static String getCharset(Map<String, String> headers) {
		String contentType = headers == null ? null : headers.get("content-type");
		if (contentType != null) {
			String[] params = contentType.split(";");
			for (int i = 1; i < params.length; i++) {
				String[] pair = params[i].trim().split("=", 2);
				if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
					return pair[1].trim().replace("\"", "");
				}
			}
		}
		return DEFAULT_CHARSET;
	}

	private static int read(InputStream is) throws IOException {
		int b = is.read();
		if (b == -1) {
			throw new EOFException();
		}
		return b;
	}

	public static void writeInt(OutputStream os, int n) throws IOException {
		os.write((n >>> 24) & 0xff);
		os.write((n >>> 16) & 0xff);
		os.write((n >>> 8) & 0xff);
		os.write(n & 0xff);
	}

	public static int readInt(InputStream is) throws IOException {
		return (read(is) << 24) | (read(is) << 16) | (read(is) << 8) | read(is);
	}

	public static void writeLong(OutputStream os, long n) throws IOException {
		writeInt(os, (int) (n >>> 32));
		writeInt(os, (int) n);
	}

	public static long readLong(InputStream is) throws IOException {
		long high = readInt(is) & 0xffffffffL;
		return (high << 32) | (readInt(is) & 0xffffffffL);
	}

	public static void writeString(OutputStream os, String s) throws IOException {
		byte[] b = s.getBytes("UTF-8");
		writeInt(os, b.length);
		os.write(b, 0, b.length);
	}

	public static String readString(InputStream is) throws IOException {
		int n = readInt(is);
		return new String(streamToBytes(is, n), "UTF-8");
	}

	public static void writeMap(Map<String, String> map, OutputStream os) throws IOException {
		if (map == null) {
			writeInt(os, 0);
			return;
		}
		writeInt(os, map.size());
		for (Map.Entry<String, String> e : map.entrySet()) {
			writeString(os, e.getKey());
			writeString(os, e.getValue() == null ? "" : e.getValue());
		}
	}

	public static Map<String, String> readMap(InputStream is) throws IOException {
		int size = readInt(is);
		if (size < 0) {
			throw new IOException("bad map size " + size);
		}
		Map<String, String> map = new HashMap<String, String>(size);
		for (int i = 0; i < size; i++) {
			String key = readString(is);
			map.put(key, readString(is));
		}
		return map;
	}

	/**
	 * Reads exactly length bytes.
	 * */
	public static byte[] streamToBytes(InputStream is, int length) throws IOException {
		if (length < 0) {
			throw new IOException("bad length " + length);
		}
		byte[] bytes = new byte[length];
		int pos = 0;
		while (pos < length) {
			int count = is.read(bytes, pos, length - pos);
			if (count == -1) {
				throw new EOFException("expected " + length + " bytes, read " + pos);
			}
			pos += count;
		}
		return bytes;
	}

	public static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			// nothing to do
		}
	}
}
