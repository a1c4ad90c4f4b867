/*
 * Stand-in for the native comic container of the reading core (libUiControl.so), which no registry
 * serves: the natives of com.torbedor.iReader.JNI.JNICartCore. The comics the stand-in server hands
 * out are plain: a chapter's head file is its JSON page list, and page images come unencrypted, so
 * DecodeHeader reads the file, DecodeData leaves the bytes as they are (0: no token needed), and
 * SetToken has nothing to check. A downloaded chapter package is a zip with the entry "head" (that
 * JSON) and one entry per page index ("1", "2", ...): GetEpubHeader and GetImageData read it.
 * Registered in robolectric.properties (shadows=...).
 */
package uicontrol;

import com.torbedor.iReader.JNI.JNICartCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@Implements(value = JNICartCore.class, isInAndroidSdk = false)
public class ShadowCartCore {

	private static final AtomicLong HANDLES = new AtomicLong(1);
	/** The package each open handle reads. */
	private static final Map<Long, String> OPENED = new ConcurrentHashMap<>();

	@Implementation
	protected static long Init() {
		return HANDLES.getAndIncrement();
	}

	@Implementation
	protected static void Close(long ptr) {
		OPENED.remove(ptr);
	}

	/** 0 when the package is there and holds a head. */
	@Implementation
	protected static int Open(long ptr, String path) {
		if (entry(path, "head") == null) {
			return -1;
		}
		OPENED.put(ptr, path);
		return 0;
	}

	@Implementation
	protected static void SetToken(long ptr, String token) {
	}

	@Implementation
	protected static String GetHeader(long ptr) {
		String path = OPENED.get(ptr);
		return path == null ? null : GetEpubHeader(path);
	}

	/** Copies page index's image into image and gives its length, 0 when there is none or it doesn't fit. */
	@Implementation
	protected static int GetImageData(long ptr, int index, byte[] image, int length) {
		String path = OPENED.get(ptr);
		byte[] data = path == null ? null : entry(path, String.valueOf(index));
		if (data == null || data.length > Math.min(length, image.length)) {
			return 0;
		}
		System.arraycopy(data, 0, image, 0, data.length);
		return data.length;
	}

	@Implementation
	protected static int DecodeData(long ptr, int bookId, int chapterId, byte[] data, int length) {
		return 0;
	}

	@Implementation
	protected static String DecodeHeader(String filePath) {
		try {
			return new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	@Implementation
	protected static String GetEpubHeader(String filePath) {
		byte[] head = entry(filePath, "head");
		return head == null ? null : new String(head, StandardCharsets.UTF_8);
	}

	private static byte[] entry(String path, String name) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		try (ZipFile zip = new ZipFile(path)) {
			ZipEntry e = zip.getEntry(name);
			if (e == null) {
				return null;
			}
			try (InputStream in = zip.getInputStream(e)) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				return out.toByteArray();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
