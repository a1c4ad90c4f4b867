/*
 * Stand-in for the native file scanner of the reading core (libUiControl.so), which no registry
 * serves: the natives of com.torbedor.iReader.JNI.util.ScanTool. scanPath walks the given folders
 * and reports each file whose extension is one of the given ones, with that extension's type code.
 * Registered in robolectric.properties (shadows=...).
 */
package uicontrol;

import com.torbedor.iReader.JNI.util.JNIScanDirCallback;
import com.torbedor.iReader.JNI.util.ScanTool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.Locale;

@Implements(value = ScanTool.class, isInAndroidSdk = false)
public class ShadowScanTool {

	private JNIScanDirCallback callback;
	private volatile boolean stopped;

	@Implementation
	protected long create(Object callback, int defaultFileType, int defaultFlag) {
		this.callback = callback instanceof JNIScanDirCallback ? (JNIScanDirCallback) callback : null;
		return 1;
	}

	@Implementation
	protected void release(long ptr) {
		callback = null;
	}

	@Implementation
	protected void stop(long ptr) {
		stopped = true;
	}

	/**
	 * types[i] is the type code of extension exts[i]; depthMax 0 means no depth limit.
	 */
	@Implementation
	protected void scanPath(long ptr, String[] paths, String[] exts, int[] types, int depthMax) {
		JNIScanDirCallback cb = callback;
		if (cb == null) {
			return;
		}
		stopped = false;
		cb.onScanStart();
		if (paths != null) {
			for (String p : paths) {
				if (p != null) {
					scan(cb, new File(p), exts, types, depthMax, 1);
				}
			}
		}
		cb.onScanEnd();
	}

	private void scan(JNIScanDirCallback cb, File dir, String[] exts, int[] types, int depthMax, int depth) {
		File[] files = dir.listFiles();
		if (files == null || stopped) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				if (depthMax <= 0 || depth < depthMax) {
					scan(cb, f, exts, types, depthMax, depth + 1);
				}
				continue;
			}
			String name = f.getName();
			int dot = name.lastIndexOf('.');
			String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
			for (int i = 0; exts != null && i < exts.length; i++) {
				if (ext.equalsIgnoreCase(exts[i])) {
					int type = types != null && i < types.length ? types[i] : 0;
					cb.onFind(f.getAbsolutePath(), name, name.toLowerCase(Locale.US), type, f.lastModified() / 1000, f.length());
					break;
				}
			}
		}
	}

	@Implementation
	protected static int getFileCountInDir(String path) {
		File[] files = path == null ? null : new File(path).listFiles();
		return files == null ? 0 : files.length;
	}

	@Implementation
	protected static void delFilesInDir(String path) {
		File[] files = path == null ? null : new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				delFilesInDir(f.getPath());
			}
			f.delete();
		}
	}
}
