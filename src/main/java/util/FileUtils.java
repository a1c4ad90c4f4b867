/*
 * Static helpers for string checks, MD5 hashing, file copying and zipping, plus constants shared
 * with callers. zip packs files into a flat archive and deletes each source once it is added. md5
 * returns a lowercase hex digest, and copyFile moves bytes through NIO channels.
 * isNetworkUnavailable combines the empty-string check with the device's network type.
 */
package util;

import android.text.format.DateFormat;

import com.torbedor.iReader.app.Device;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
	public static final boolean ENABLED = true;
	public static final String KEY_URL = "url";
	public static final String KEY_S = "s";
	public static final String KEY_D = "d";
	public static final String KEY_SN = "sn";
	public static final String KEY_P = "p";
	public static final String KEY_A = "a";
	public static final String KEY_MAX_BOOK = "maxBook";
	public static final int LIMIT = 5;

	/**
	 * The literal text null, in any case, also counts as empty.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.equals("") || s.equalsIgnoreCase("null");
	}

	/**
	 * Entries are named by file name only, so two inputs with the same name make putNextEntry
	 * throw. Missing files are skipped, and if none existed the empty archive is deleted and an
	 * exception is thrown.
	 */
	public static void zip(List<File> files, String zipPath) throws Exception {
		File zipFile = new File(zipPath);
		zipFile.createNewFile();
		ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream(
				zipFile));
		boolean hasZip = false;
		try {
		int size = files == null ? 0 : files.size();
		for (int i = 0; i < size; i++) {
			File inputFile = files.get(i);
			if (inputFile.exists()) {
				ZipEntry zipEntry = new ZipEntry(inputFile.getName());
				FileInputStream inputStream = new FileInputStream(inputFile);
				try {
				zipout.putNextEntry(zipEntry);
				byte[] buffer = new byte[4 * 1024];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					zipout.write(buffer, 0, len);
				}
				zipout.closeEntry();
				} finally {
					inputStream.close();
				}
				// A source is deleted only after its entry is fully written and closed.
				inputFile.delete();
				hasZip = true;
			}
		}
		zipout.finish();
		} finally {
			zipout.close();
		}
		if (!hasZip) {
			zipFile.delete();
			throw new Exception();
		}
	}

	public static String md5(String s) {
		if (s != null) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				digest.update(s.getBytes());
				byte[] messageDigest = digest.digest();

				// Create Hex String
				StringBuilder hexString = new StringBuilder(
						messageDigest.length * 2);
				for (int i = 0; i < messageDigest.length; i++) {
					// Each byte becomes two lowercase hex digits (a byte of -1 gives ff), so the
					// result has 32 characters.
					hexString.append(String.format("%02x", messageDigest[i]));
				}
				return hexString.toString();

			} catch (NoSuchAlgorithmException e) {
				return "";
			}
		}
		// Both a null input and a missing MD5 provider return an empty string.
		return "";
	}

	/** True when there is no url to post to or no network to post over. */
	public static boolean isNetworkUnavailable(String url) {
		return isEmpty(url) || Device.getNetType() == -1;
	}

    public static int today()
    {
		// The local date as a yyyyMMdd integer, so later days compare greater than earlier ones.
		return Integer.parseInt(DateFormat.format("yyyyMMdd", new Date()).toString());
    }

	public static void copyFile(String fromPath, String toPath) {
		copyFile(new File(fromPath), new File(toPath));
	}

	/**
	 * Not-found and other I/O errors are printed, not rethrown, and the method returns normally in
	 * either case.
	 */
	public static void copyFile(File fromFile, File toFile) {
		try {
			FileInputStream fis = new FileInputStream(fromFile);
			try {
			FileOutputStream fos = new FileOutputStream(toFile);
			try {
			int maxSize = 512;
			ByteBuffer buffer = ByteBuffer.allocate(maxSize);
			FileChannel iChannel = fis.getChannel();
			FileChannel oChannel = fos.getChannel();
			// Each pass reads up to 512 bytes, flips the buffer to write them, then clears it for
			// the next read.
			while (iChannel.read(buffer) != -1) {
				buffer.flip();
				oChannel.write(buffer);
				buffer.clear();
			}
			iChannel.close();
			oChannel.close();
			} finally {
				fos.close();
			}
			} finally {
				fis.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
