/*
 * Stateless static helpers for the HTTP code: blank checks, logging that tolerates a null logger,
 * file operations that report failure as false or 0 instead of throwing, IPv4-preferring host
 * resolution, quiet closing, MIME lookup and UTF-8 stream reading.
 */
package vm;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

public class NetUtils {

	/**
	 * Also true for "null" in any case, such as "NULL"; a string of spaces is blank once trimmed.
	 */
	public static boolean isBlankOrNull(String str){
		return isBlank(str)||str.equalsIgnoreCase("null");
	}

	public static boolean isBlank(String str){
		return str==null||str.trim().length()==0;
	}

	public static void logInfo(HttpLogger logger, String tag, String msg) {
		if (logger != null) {
			logger.info(tag, msg);
		}
	}

	public static void logDebug(HttpLogger logger, String tag, String msg) {
		if (logger != null) {
			logger.debug(tag, msg);
		}
	}

	public static boolean isExistingFile(String fullPath) {
		if (TextUtils.isEmpty(fullPath)) {
			return false;
		}
		File f = new File(fullPath);
		return !f.isDirectory() && f.exists();
	}

	/**
	 * A path ending in "/" is itself the directory: "a/b/" gives a/b, while "a/b.txt" gives a. The
	 * directory is created if missing and returned either way.
	 */
	public static File ensureParentDirectory(String filePath) {
		File file = new File(filePath);
		File parentDir = null;
		if (filePath.endsWith("/")) {
			parentDir = file;
		} else {
			parentDir = file.getParentFile();
		}
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
		return parentDir;
	}

	public static long getFileSize(String fullPath) {
		if (TextUtils.isEmpty(fullPath)) {
			return 0;
		}
		File f = new File(fullPath);
		if (f.isFile()) {
			return f.length();
		}
		return 0;
	}

	/**
	 * Removes any existing destination file and creates its parent before renaming; the result is
	 * renameTo's success.
	 */
	public static boolean moveFile(String sourcePath, String destPath) {
		if (TextUtils.isEmpty(sourcePath)) {
			return false;
		}
		if (TextUtils.isEmpty(destPath)) {
			return false;
		}
		deleteFileIfExists(destPath);
		File sourceFile = new File(sourcePath);
		File destFile = new File(destPath);
		File destDir = destFile.getParentFile();
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		return sourceFile.renameTo(destFile);
	}

	public static boolean deleteFileIfExists(String fullPath) {
		if (TextUtils.isEmpty(fullPath)) {
			return false;
		}
		File file = new File(fullPath);
		if (file.isFile() && file.exists()) {
			return file.delete();
		}
		return false;
	}

	/**
	 * 优先返回IPv4地址，没有时返回最后一个解析结果
	 */
	public static InetAddress resolveIpv4(String hostName) throws UnknownHostException {
		if (TextUtils.isEmpty(hostName)) {
			return null;
		}
		InetAddress[] addresses = null;
		try {
			addresses = InetAddress.getAllByName(hostName);
		} catch (Exception e) {
		}
		InetAddress address = null;
		if (addresses != null) {
			for (int i = 0; i < addresses.length; i++) {
				address = addresses[i];
				if (address != null && (address instanceof Inet4Address)) {
					break;
				}
			}
		}
		return address;
	}

	public static final void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An existing file is deleted and the stream then recreates it; any exception gives false.
	 */
	public static boolean writeBytesToFile(byte[] bytes, String fileFullName) {
		OutputStream out = null;
		try {
			File datFile = new File(fileFullName);
			if (datFile.exists()) {
				datFile.delete();
			} else {
				datFile.createNewFile();
			}
			out = new BufferedOutputStream(new FileOutputStream(fileFullName));
			out.write(bytes);
			out.flush();
		} catch (Exception e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * The name is URL-encoded before the lookup, so spaces become '+'; unknown types fall back to
	 * application/octet-stream.
	 */
	public static String getMimeType(String fileName){
		FileNameMap fileNameMap = URLConnection.getFileNameMap();
		String type = null;
		try {
			type = fileNameMap.getContentTypeFor(URLEncoder.encode(fileName, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		if(type == null){
			type = "application/octet-stream";
		}
		return type;
	}

	/**
	 * Decodes until end of stream in chunks of up to 2048 chars; the stream is not closed and
	 * stays the caller's to close.
	 */
	public static String readStream(InputStream is) throws IOException{
		char[] buffer = new char[2048];
		Reader reader = new InputStreamReader(is, "UTF-8");
		StringBuilder builder = new StringBuilder();
		for (;;) {
			int read = reader.read(buffer);
			if (read < 0) {
				break;
			}
			builder.append(buffer, 0, read);
		}

		return builder.toString();
	}
}
