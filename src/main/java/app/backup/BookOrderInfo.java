/*
 * Holds one pending fee-chapter download order, shared through a lazily created singleton. parse
 * copies an order JSON into the fields and rejects file names that resolve outside the book
 * directory. When a non-ebk3 file needs downloading, it posts app message 80050. enqueueDownload
 * then hands the stored values to BookDownloader and resets. Every instance method is
 * synchronized, so the parse, enqueue and query methods never interleave.
 */
package app.backup;

import android.text.TextUtils;

import bi.BookDownloader;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class BookOrderInfo {
	public int type;
	public boolean drmAuth;
	public int fileId;
	public String filePath;
	public String genreName;
	public int orderId;
	public int genreId;
	public int catalogType;
	public int version;
	/**
	 * -1 means no book id; hasBookId tests for it and clearBookId restores it.
	 */
	public long bookId = -1;
	public String downloadUrl;
	public static volatile BookOrderInfo instance;

	/**
	 *获取单例
	 *
	 * @return 单例
	 */
	public static BookOrderInfo getInstance() {
		// The first check skips locking once the instance exists; volatile makes the fully built
		// object visible to other threads.
		if (instance == null) {
			synchronized (BookOrderInfo.class) {
				if (instance == null) {
					instance = new BookOrderInfo();
				}
			}
		}
		return instance;
	}

	/**
	 * Only type is cleared; -1 makes needDownload and isDownloadType false, while the other fields
	 * keep their last values.
	 */
	public synchronized void reset() {
		type = -1;
	}

	/**
	 *解析订单信息
	 *
	 * @param jInfo 信息
	 */
	public synchronized void parse(JSONObject jInfo) {
		if (jInfo == null)
			return;
		try {
			// DownloadInfo and Charging are required: if either is missing, getJSONObject throws,
			// the empty catch swallows it, and no field changes.
			JSONObject jInfoDown = jInfo.getJSONObject("DownloadInfo");
			JSONObject jCharging = jInfo.getJSONObject("Charging");
			// The catalog block is optional; when it or its data object is absent, the catalog
			// fields keep their previous values.
			JSONObject jBookCatalog = jInfo.optJSONObject("bookCatalog");
			if(jBookCatalog!=null){
				JSONObject jData=jBookCatalog.optJSONObject("data");
				catalogType=jBookCatalog.optInt("type");
				if(jData!=null){
					genreName=jData.optString("genreName");
					genreId=jData.optInt("genreId");
					orderId=jData.optInt("orderId");
				}
			}

			LOG.I("LOG", "ORder:"+jInfoDown.toString());
			String bookDir = PATH.getBookDir();
			String path = bookDir + jInfoDown.getString("FileName");
			// A name such as "../x" that escapes the book directory ends here with type -1, so no
			// download follows.
			if (!isInsideDir(bookDir, path)) {
				reset();
				return;
			}
			// The three required keys are read into locals before any assignment, so a missing one
			// throws before type, filePath, fileId or downloadUrl change.
			int newType = jInfoDown.getInt("Type");
			int newFileId = jInfoDown.getInt("FileId");
			String newDownloadUrl = jInfoDown.getString("DownloadUrl");
			type = newType;
			filePath = path;
			fileId = newFileId;
			downloadUrl = newDownloadUrl;
			version = jInfoDown.optInt("Version");
			drmAuth = jInfoDown.optBoolean("getDrmAuth",true);
			if (type != 1
					|| TextUtils.isEmpty(downloadUrl)) {
				return;
			}
			if(!isEbk3()){
				APP.sendEmptyMessage(80050);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Compares canonical paths, which resolve "..". The trailing separator on the prefix rejects a
	 * sibling such as "/books2/a" for base "/books" but accepts "/books/a". An IOException counts
	 * as outside.
	 */
	private static boolean isInsideDir(String baseDir, String path) {
		try {
			String base = new File(baseDir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 *入队任务
	 */
	public synchronized void enqueueDownload() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("getDRMAuth",drmAuth);
		map.put("bookVersion", version);
		map.put("resourceName",genreName);
		map.put("resourceId",genreId);
		map.put("resourceType",catalogType);
		map.put("resourceVersion",orderId);
		BookDownloader.getInstance().downloadFeeChapter(fileId, filePath,
				0, "",downloadUrl, map);
		// Clears type so needDownload reports false after the hand-off.
		reset();
	}

	/**
	 *是否已设置书籍ID
	 *
	 * @return 是否已设置
	 */
	public synchronized boolean hasBookId() {
		return (bookId != -1);
	}

	/**
	 *是否为ebk3文件
	 *
	 * @return 是否为ebk3
	 */
	public synchronized boolean isEbk3() {
		return filePath.toLowerCase().endsWith(".ebk3");
	}


	/**
	 *是否为下载类型
	 *
	 * @return 类型是否为1
	 */
	public synchronized boolean needDownload() {
		return (type == 1);
	}

	/**
	 *清除书籍ID
	 */
	public synchronized void clearBookId() {
		bookId = -1;
	}

	/**
	 *设置书籍ID
	 *
	 * @param id 书籍ID
	 */
	public synchronized void setBookId(long id) {
		bookId = id;
	}

	/**
	 *是否为下载类型
	 *
	 * @return 类型是否为1
	 */
	public synchronized boolean isDownloadType() {
		return (type == 1);
	}
}
