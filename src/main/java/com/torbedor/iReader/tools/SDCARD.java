/*
 * Resolves the app's storage root and answers mount-state and free-space questions about it. Mount
 * state and the chosen directory are cached in static fields, so the first successful lookup
 * decides the path for later calls. Free-space figures come from StatFs on that directory, and
 * helpers such as hasSdcard, isAvailable and hasFreeSpace are aliases over the same checks.
 */
package com.torbedor.iReader.tools;

import android.os.Environment;
import android.os.StatFs;


import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;

import java.io.File;

import pm.StringUtil;

public class SDCARD {
	public static final int MIN_FREE_SIZE_MB = 10; // MB
	/**
	 * -1 means not yet checked, 1 mounted, 0 not mounted.
	 */
	public static int mountState = -1;
	public static String sdcardDir = null;

	public static boolean hasSpaceFor(double sizeMb) {
		int mb = getAvailableMb();
		// Keeps a 100 MB margin on top of the request: hasSpaceFor(50) needs at least 150 MB free.
		return (mb >= 100 + sizeMb);
	}

	/**
	 * 剩余可用字节数
	 */
	public static long getAvailableBytes() {
		if (getSdcardDir().equals(""))
			return 0;
		try {
			StatFs fs = new StatFs(getStorageDir());
			long size = fs.getBlockSize();
			long avail = fs.getAvailableBlocks();
			// Block size times available block count, in bytes.
			return size * avail;

		} catch (Exception e) {

		}
		return 11;
	}

	public static String getStorageDir() {
		return SDCARD.getSdcardDir() + File.separator;
	}

	/**
	 * 默认是从缓存取值
	 */
	public static boolean isMounted() {
		return checkMounted(true);
	}


	public static boolean checkMounted(boolean cache) {
		// 读缓存
		if (cache) {
			// With the cache, a stored 0 returns false without asking Environment again; only
			// checkMounted(false) refreshes it.
			if (mountState > 0)
				return true;
			else if (mountState == -1) {
				String state = Environment.getExternalStorageState();
				if (state.equals(Environment.MEDIA_MOUNTED)) {
					mountState = 1;
					return true;
				} else {
					mountState = 0;
					return false;
				}
			} else
				return false;
		} else {
			// 不读缓存
			String state = Environment.getExternalStorageState();
			if (state.equals(Environment.MEDIA_MOUNTED)) {
				mountState = 1;
				return true;
			} else {
				mountState = 0;
				return false;
			}
		}
	}

	/**
	 * sd-get-SD可用MB
	 */
	public static int getAvailableMb() {
		if (getSdcardDir().equals(""))
			return 0;
		try {
			StatFs fs = new StatFs(getStorageDir());
			long size = fs.getBlockSize();
			long avail = fs.getAvailableBlocks();
			// Example: 4096-byte blocks and 262144 free blocks give 1073741824 bytes, divided by
			// 1048576 to 1024 MB; the long product avoids int overflow before the cast.
			return (int) ((avail * size) / (1024 * 1024)); // MB
		} catch (Exception e) {

		}
		return 11;
	}

	/**
	 * 获取sd目录
	 */
	public static String getSdcardDir() {
		// Once StringUtil accepts the stored path, it is reused without checking mount state
		// again.
		if (StringUtil.isNotNullOrNullWord(sdcardDir)) {
			return sdcardDir;
		}

		if (SDCARD.isMounted()) {
			try {
				// The app-specific external files directory is chosen when any of the four checks
				// holds; otherwise the shared external storage root is used.
				if(Util.isAndroidVersionAtLeastR()|| Util.isNewUser() ||
						SPHelper.getInstance().getBoolean("has_migrated_data",false)||(!APP.hasReadStoragePermission() && !APP.hasWriteStoragePermission())){
					File file = APP.getContext().getExternalFilesDir(null);
					if (file != null){
						sdcardDir =file.getAbsolutePath();
					}
				}else {
					sdcardDir = Environment.getExternalStorageDirectory().toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A null path, from an unmounted card, an exception or a null files directory, becomes an
		// empty string, which the size methods answer with 0.
		if (sdcardDir == null) {
			sdcardDir = "";
		}
		LOG.info("mSDCardDir: " + sdcardDir);
		return sdcardDir;
	}

	public static boolean hasEnoughSpace() {
		int mb = getAvailableMb();
		// Strictly more than MIN_FREE_SIZE_MB is required, so exactly 10 MB fails.
		return (mb > MIN_FREE_SIZE_MB);
	}

	public static boolean hasSdcard() {
		return isMounted();
	}

	public static boolean hasFreeSpace() {
		return hasEnoughSpace();
	}

	public static boolean isAvailable() {
		return isMounted();
	}

	public static boolean isWritable() {
		return new File(getSdcardDir()).canWrite();
	}

	public static long getFreeSpace() {
		return getAvailableBytes();
	}
}
