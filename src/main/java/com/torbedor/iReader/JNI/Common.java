package com.torbedor.iReader.JNI;

/**
 * The reading core's file and data helpers for code outside the reader: CRC-checked files and the
 * keyed data coding. They are the static natives of core.
 */
public class Common {

	/**
	 * Writes len bytes of data with a checksum; negative on failure.
	 */
	public static int FileSaveDataCRC(String path, byte[] data, int len) {
		return core.FileSaveDataCRC(path, data, len);
	}

	/**
	 * Reads a file written by FileSaveDataCRC into data; the count read, or negative when the file
	 * is missing or its checksum fails.
	 */
	public static int FileLoadDataCRC(String path, byte[] data, int len) {
		return core.FileLoadDataCRC(path, data, len);
	}

	public static int DataEncode(byte[] data, int len, int key) {
		return core.DataEncode(data, key, len);
	}

	public static int DataDecode(byte[] data, int len, int key) {
		return core.DataDecode(data, key, len);
	}
}
