package com.torbedor.iReader.JNI.util;

/**
 * Receives the files that ScanTool finds: start, one onFind per file, then end. createTime is in
 * seconds.
 */
public interface JNIScanDirCallback {
	void onScanStart();

	void onFind(String file, String fileName, String pinyin, int type, long createTime, long size);

	void onScanEnd();
}
