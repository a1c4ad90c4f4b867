/*
 * Small file helpers: closeQuietly closes a stream and only prints any IOException, and
 * isExistingFile checks that a path names an existing non-directory file.
 */
package common;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileUtil {
	public final static int BUFFER_SIZE = 4096;

	/**
	 * 关闭流，关闭失败只打印异常
	 */
	public static final void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isExistingFile(String fileName) {
		if(TextUtils.isEmpty(fileName))return false;
		File f = new File(fileName);

		// A null or empty name returns false before any File is built, and a directory returns
		// false even though it exists.
		return !f.isDirectory() && f.exists();
	}
}
