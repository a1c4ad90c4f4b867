/*
 * Asks the sync server about a single book, identified by uniqueCheck. The versionlist holds one
 * entry whose two hashes are a fixed string and whose counts and ids are empty JSON arrays. It
 * reuses CloudBookSync.send() to zip and post the body. onResponse is overridden to parse each
 * "res" entry with a CheckNoteParser given no local records, and the resulting CloudRecords go to
 * listener.onSuccess. A status other than "0", or any failure while decoding, becomes
 * notifyError(0).
 */
package th;

import em.ZipUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pm.StringUtil;
import model.CloudRecord;
import wh.LocalBookRecord;

/**
 * 根据用户上传信息对比服务器端信息 返回被删除的书籍列表，书籍信息，注记详细信息
 */
public class CloudBookCheck extends CloudBookSync {

	public String uniqueCheck;


	/**
	 * 构造函数
	 * @param versionCode
	 *            书籍唯一ID
	 * @param url
	 *            服务器接口地址
	 * @param user
	 *            当前用户ID
	 * @param token
	 *            云同步认证Code
	 */
	public CloudBookCheck(String versionCode, String url, String user,
						  String token) {
		super(null, url, user, token);
		this.uniqueCheck = versionCode;
	}

	@Override
	public void doWork() {
		// A blank id sends nothing, and the listener is never called.
		if (StringUtil.isBlank(uniqueCheck)){
			return ;
		}
		// Reset to an empty map and not filled here, so the parent's map from an earlier run is
		// not carried over.
		records = new LinkedHashMap<String, LocalBookRecord>();

		try {
			StringBuilder json = new StringBuilder();
			json.append('{');
			json.append("\"").append("usr").append("\"").append(":").append("\"")
					.append(user).append("\"").append(",");
			json.append("\"").append("rgt").append("\"").append(":").append("\"")
					.append(token)
					.append("\"").append(",");

			json.append("\"").append("versionlist").append("\"").append(":");

			json.append('[');
			String md5Note = "670b14728ad9902aecba32e22fa4f6bd";
			String md5Bmk = "670b14728ad9902aecba32e22fa4f6bd";
			String nums = "[]";
			String ids = "[]";
			json.append(CloudUtil.buildSyncJson(uniqueCheck, md5Note,
					md5Bmk, nums, ids));
			json.append(']');
			json.append('}');

			// 请求服务端
			send(json.toString());
		} catch (Exception ex) {
		}

	}

	@Override
	public void onResponse(Object usr) {
		// Same guard as CloudBookSync: the payload is handled only when isStale() returns true.
		if (!isStale()) return;

		byte[] payload = (byte[]) usr;
		payload = ZipUtils.unzipBytes(payload);
		ArrayList<CloudRecord> reads = new ArrayList<CloudRecord>();
		try {
			String ret = new String(payload, "UTF-8");
			JSONObject json = new JSONObject(ret);
			String status = json.optString("status", "");
			String msg = json.optString("msg", "");
			JSONArray delPathList = json.optJSONArray("delList");
			JSONArray vers = json.optJSONArray("res");
			// The status is compared as a string, so a numeric 0 in the JSON also reads as "0"
			// through optString.
			if (status.equals("0")) {
				int len = (vers == null) ? 0 : vers.length();
				for (int i = 0; i < len; i++) {
					JSONObject ver = vers.getJSONObject(i);
					if (ver == null) {
						continue;
					}
					NoteParser parser = new CheckNoteParser();
					parser.parse(null, ver);
					CloudRecord record = parser.record;
					reads.add(record);
				}

				// All parsed records are passed together, even when "res" is missing and the list
				// is empty.
				if (listener != null) {
					listener.onSuccess(reads);
				}
			} else {
				notifyError(0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			notifyError(0);
		}
	}

}
