/*
 * Fetches a magazine's recommendation package in two HTTP steps and reports the outcome through
 * the inherited callback, keyed by the book's file. update records the book, target file and
 * version, then requests a query URL. The response goes to parseResponse, which either starts
 * downloadZip or reports an error. downloadZip writes to a ".tmp" file and renames it to the
 * target only on completion.
 */
package app.backup;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import network.HttpEngine;

import org.json.JSONObject;

public class MagazineRecommendLoader extends RecommendLoader {
	public static final int ADCMD_MAGAZINE = 1004;
	public static final int CODE_REMOVED = 9005;
	public int magazineId;
	public int zipVersion;

	/**
	 * Event 0 reports an error; event 5 passes the response body, cast to String, to
	 * parseResponse.
	 */
	public OnHttpEventListener httpListener = new OnHttpEventListener() {
		@Override
		public void onHttpEvent(HttpEngine reader, int type, Object object) {
			switch (type) {
				case 0:
					if (callback != null) {
						callback.onError(bookFile);
					}
					break;
				case 5:
					parseResponse((String)object);
					break;
			}
		}
	};

	public MagazineRecommendLoader(String url) {
		super(url);
	}

	@Override
	public void update(BookItem book, String fileName, int version) {
		// A missing book, file name or base URL logs and returns with no request and no callback.
		if (book == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(baseUrl)) {
			LOG.E("LOG", "MagazineRecomend update fail:BookItem[" + book + "],SaveFile["
					+ fileName + "],url[" + baseUrl + "]");
			return;
		}
		bookFile = book.mFile;
		zipVersion = version;
		saveFile = fileName;
		magazineId = book.mBookID;
		String url = buildUrl(baseUrl);
		vm.HttpChannel hc = new vm.HttpChannel();
		hc.setListener(httpListener);
		hc.getUrlString(url);
	}

	/**
	 * Parameters are appended directly after url, so it must already end with "?" or "&". For
	 * magazine 12 and version 3, the result begins "adcmd=1004&magazine_id=12&zip_version=3&".
	 * Only the phone model is URL-encoded.
	 */
	public final String buildUrl(String url) {
		StringBuilder builder = new StringBuilder();

		builder.append(url);
		builder.append("adcmd=");
		builder.append(ADCMD_MAGAZINE);
		builder.append("&");
		builder.append("magazine_id=");
		builder.append(magazineId);
		builder.append("&");

		builder.append("zip_version=");
		builder.append(zipVersion);
		builder.append("&");

		builder.append("channel_id=");
		builder.append(Device.getChannelId());
		builder.append("&");
		builder.append("version_id=");
		builder.append(Device.getVersionId());
		builder.append("&");
		builder.append("phone_model=");
		builder.append(Util.urlEncode(DeviceInfor.phoneModel));
		builder.append("&");
		builder.append("iusr=");
		builder.append(Account.getInstance().getUserName());

		return builder.toString();
	}

	/**
	 * Only code 0 with a non-empty zip_url returns early. Any other outcome, including an
	 * exception or CODE_REMOVED, reaches callback.onError.
	 */
	public final void parseResponse(String str) {
		try {
			JSONObject object = new JSONObject(str);
			int code = object.getInt("code");
			if (code == 0) {
				JSONObject body = object.getJSONObject("body");
				String zipUrl = body.getString("zip_url");
				if (!TextUtils.isEmpty(zipUrl)) {
					downloadZip(zipUrl);
					return;
				}
			} else if (code == CODE_REMOVED) {
				// For a removed magazine, an empty marker file is created at PATH.getRmdDelFile,
				// but only if a versioned recommendation directory exists.
				if (FILE.getMaxVersionDir(PATH.getRmdDirForBook(bookFile)) != null) {
					FILE.createEmptyFile(PATH.getRmdDelFile(bookFile));
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		if (callback != null) {
			callback.onError(bookFile);
		}
	}

	public final void downloadZip(String zipUrl) {
		// The side file keeps an unfinished transfer from occupying saveFile.
		final String tmpFile = saveFile + ".tmp";
		final String zipFile = saveFile;
		vm.HttpChannel hc = new vm.HttpChannel();
		hc.setListener(new OnHttpEventListener() {

			@Override
			public void onHttpEvent(HttpEngine reader, int type, Object object) {
				switch (type) {
					case 0:
						FILE.delete(tmpFile);
						if (callback != null) {
							callback.onError(bookFile);
						}
						break;
					case 7:
						// Event 7 renames the temp file into place before reporting success; event
						// 0 deletes it first.
						FILE.rename(tmpFile, zipFile);
						if (callback != null) {
							callback.onSuccess(bookFile);
						}
						break;
				}
			}
		});
		hc.getToFileKeepPartial(zipUrl, tmpFile);
	}
}
