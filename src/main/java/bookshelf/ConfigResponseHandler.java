/*
 * Routes server task responses to the parsers that store each kind of configuration. onResponse
 * picks a handler by task id. onUpdate re-applies only the data-control, server-config and DRM
 * tasks when a cached message is replaced. The data-control path reads a "master" array and hands
 * each entry to one of three upload setups, and each setup can be gated by isNetworkAllowed
 * against the device's current network type. The other handlers parse JSON and write the result
 * into preferences or singleton managers; a parse failure ends that handler without applying
 * anything further.
 */
package bookshelf;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.StaticDataManager;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import appconfig.BookConfig;
import appconfig.ConfigParser;
import datapoint.DataPointUploader;
import detailmodel.DetailPageConfig;
import detailpage.DetailPageManager;
import exceptionupload.ExceptionRequester;
import exceptionupload.ExceptionUploadConfig;
import popup.PopupStore;
import request.RequestCallback;
import serverconfig.ServerConfig;
import tts.TtsConfig;
import upgrade.UpgradeChecker;
import upload.IRequester;
import upload.Uploader;
import pm.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dialog.DialogConfig;

public final class ConfigResponseHandler implements RequestCallback {

	@Override
	public void onResponse(int taskId, int interval, String version, String dataPath, String msg) {

		// Task ids not listed here are ignored, and no branch uses interval, version or dataPath.
		switch (taskId) {
		case 1:
			UpgradeChecker.parseUpdateResponse(msg, true);
			break;
		case 14:
			new ConfigParser().handleConfigResponse(msg);
			break;
		case 6:
			handleDataControl(msg);
			break;
		case 9:
			handleDrmConfig(msg);
			break;
		case 17:
			ServerConfig.parseConfig(msg);
			break;
		case 13:
			ServerConfig.parseSettings(msg);
			break;
		case 3:
			BookConfig.getInstance().refresh();
			break;
		case 18:
			DialogConfig.saveDialogJson(msg);
			break;
		case 7:
			handlePopup(msg);
			break;
		case 8:
			TtsConfig.getInstance().parse(msg);
			break;
		case 5:
			handleDetailList(msg);
			break;
		default:
			break;
		}
	}

	public final void handleDataControl(String data) {
		if (StringUtil.isNullWord(data)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(data);
			JSONArray array = json.optJSONArray("master");
			// A missing "master" array throws inside the try, so processing stops silently;
			// entries with an unknown typeCode are skipped.
			for (int i = 0; i < array.length(); i++) {
				JSONObject t = array.optJSONObject(i);
				String typeCode = t.optString("typeCode");
				// 日志收集控制
				if (ExceptionUploadConfig.TYPE_CODE.equals(typeCode)) {
					uploadException(t);
				} else if ("dataPoints".equals(typeCode)) {
					handleUploadConfig(t);
				} else if ("staticData".equals(typeCode)) {
					uploadStaticData(t);
				}
			}
		} catch (Exception e) {
		}
	}

	public final void uploadException(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			String uploadUrl = jsonObject.optString("uploadUrl", "");//上传接口
			String networkType = jsonObject.optString("networkType", "-1");
			// The configured size is tripled for exception logs, so a messageSize of 100 is passed
			// on as 300.
			int messageSize = jsonObject.optInt("messageSize", 0) * 3;
			int reserveDays = jsonObject.optInt("reserveDays", 0);//保留天数
			int uploadTime = jsonObject.optInt("uploadTime", 0);
			// A networkType of "-1" means upload on any network, and it is also the default when
			// the key is absent.
			if (!networkType.equals("-1")) {
				String currentUploadNetworkType = String.valueOf(Device.getNetworkType());

				if (!isNetworkAllowed(networkType, currentUploadNetworkType)) {
					return;
				}
			}
			IRequester request = new ExceptionRequester();
			// Logs are read from the ".cshiz" path under the logs directory; the Uploader is built
			// from this requester and its instance is not kept here.
			request.setup("android.ireader.exception", uploadUrl, messageSize, uploadTime, PATH.getLogsDir() + ".cshiz", reserveDays);
			new Uploader(request);
		} catch (Exception e) {
		}
	}

	public final void uploadStaticData(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			// The date of the last run is kept so static data is handled at most once per calendar
			// day.
			int lastUploadDate = SPHelperTemp.getInstance().getInt("STATIC_DATA_COLLECT", 0);
			if (Util.isToday(lastUploadDate)) {
				return;
			}
			// The date is recorded before the network check, so a day on which the network is
			// rejected still counts as done.
			SPHelperTemp.getInstance().setInt("STATIC_DATA_COLLECT", Util.getCurrDate());
			String uploadUrl = jsonObject.optString("uploadUrl", "");//上传接口
			String networkType = jsonObject.optString("networkType", "-1");
			// Unlike the exception and data-point paths, the size is passed on unscaled.
			int messageSize = jsonObject.optInt("messageSize", 0);//上传大小
			int reserveDays = jsonObject.optInt("reserveDays", 0);//保留天数
			int uploadTime = jsonObject.optInt("uploadTime", 0);
			if (!networkType.equals("-1")) {
				String currentUploadNetworkType = String.valueOf(Device.getNetworkType());

				if (!isNetworkAllowed(networkType, currentUploadNetworkType)) {
					return;
				}
			}
			new StaticDataManager().upload(uploadUrl, messageSize, reserveDays, uploadTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void handleUploadConfig(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		try {
			String uploadUrl = jsonObject.optString("uploadUrl", "");//上传接口
			String networkType = jsonObject.optString("networkType", "-1");
			// Tripled as in uploadException, e.g. a configured 50 becomes 150.
			int messageSize = jsonObject.optInt("messageSize", 0) * 3;
			int reserveDays = jsonObject.optInt("reserveDays", 0);//保留天数
			int uploadTime = jsonObject.optInt("uploadTime", 0);
			if (!networkType.equals("-1")) {
				String currentUploadNetworkType = String.valueOf(Device.getNetworkType());

				if (!isNetworkAllowed(networkType, currentUploadNetworkType)) {
					return;
				}
			}
			DataPointUploader.getInstance().configure(uploadUrl, messageSize, reserveDays, uploadTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when currentNetworkType equals one of the comma-separated entries in data,
	 * ignoring case; for "1,3" and a current type of "3" the result is true, for "1,3" and "2" it
	 * is false.
	 */
	public final boolean isNetworkAllowed(String data, String currentNetworkType) {

		if (StringUtil.isNullWord(data)) {
			return false;
		}
		String[] networkTypes = data.split(",");
		int size = networkTypes == null ? 0 : networkTypes.length;

		// A string made only of commas splits to an empty array, and in that case it is compared
		// as a whole.
		if (size == 0) {
			return data.equalsIgnoreCase(currentNetworkType);
		}

		// Entries are not trimmed, so in "1, 3" the second entry is " 3" and does not match "3".
		for (int i = 0; i < size; i++) {
			String network = networkTypes[i];
			if (network.equalsIgnoreCase(currentNetworkType)) {
				return true;
			}
		}
		return false;
	}

	public void handleDetailList(String data) {

		if (StringUtil.isNullWord(data)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(data);
			// The top-level "show" flag is copied onto every detail page config.
			boolean allExpose = json.optBoolean("show");
			JSONArray array = json.optJSONArray("detail");
			if (array != null) {
				List<DetailPageConfig> lList = new ArrayList<DetailPageConfig>();
				for (int i = 0; i < array.length(); i++) {
					DetailPageConfig detailPage = DetailPageConfig.fromJson(array.getJSONObject(i));
					detailPage.allExpose = allExpose;
					lList.add(detailPage);
				}
				// The manager is called only when every entry parsed; an exception on any entry
				// means setDetailPages is not called at all.
				DetailPageManager.getInstance().setDetailPages(lList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpdate(int taskId, String version, String dataPath, String oldMsg, String newMsg) {
		switch (taskId) {
		case 6:

			// An empty new message falls back to the old one, which is then applied again; a
			// non-empty one is applied only when it differs from the old.
			if (StringUtil.isNullWord(newMsg)) {
				handleDataControl(oldMsg);
			} else {
				if (!newMsg.equals(oldMsg)) {
					handleDataControl(newMsg);
				}
			}
			break;
		case 17:
			// Server config is reparsed on every update, whether or not the message changed.
			ServerConfig.parseConfig(newMsg);
			break;
		case 9:
			// DRM config is applied only for a non-empty message that differs from the old one, so
			// an empty new message changes nothing.
			if (!StringUtil.isNullWord(newMsg)) {
				if (!newMsg.equals(oldMsg)) {
					handleDrmConfig(newMsg);
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Each of the four carrier objects ("unknow", "mobile", "unicom", "telecom") is stored only
	 * when both its "no" and "templet" values are non-empty, so here a number is never saved
	 * without its template; carriers that are absent keep their stored values.
	 */
	public final void handleSmsChannels(String data) {
		if (TextUtils.isEmpty(data)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(data);
			JSONObject mUnknow = json.optJSONObject("unknow");
			JSONObject mCmcc = json.optJSONObject("mobile");
			JSONObject mCucc = json.optJSONObject("unicom");
			JSONObject mCtcc = json.optJSONObject("telecom");

			if (mUnknow != null) {
				String number = mUnknow.optString("no");
				String formatRegex = mUnknow.optString("templet");
				if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(formatRegex)) {
					SPHelper.getInstance().setString("login_sms_channel_unknow", number);
					SPHelper.getInstance().setString("login_sms_format_unknow", formatRegex);
				}
			}

			if (mCmcc != null) {
				String number = mCmcc.optString("no");
				String formatRegex = mCmcc.optString("templet");
				if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(formatRegex)) {
					SPHelper.getInstance().setString("login_sms_channel_cmcc", number);
					SPHelper.getInstance().setString("login_sms_format_cmcc", formatRegex);
				}
			}
			if (mCucc != null) {
				String number = mCucc.optString("no");
				String formatRegex = mCucc.optString("templet");
				if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(formatRegex)) {
					SPHelper.getInstance().setString("login_sms_channel_unicom", number);
					SPHelper.getInstance().setString("login_sms_format_unicom", formatRegex);
				}
			}
			if (mCtcc != null) {
				String number = mCtcc.optString("no");
				String formatRegex = mCtcc.optString("templet");
				if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(formatRegex)) {
					SPHelper.getInstance().setString("login_sms_channel_telecom", number);
					SPHelper.getInstance().setString("login_sms_format_telecom", formatRegex);
				}
			}

		} catch (Exception e) {
		}

	}

	public void handleDrmConfig(String data) {
		if (TextUtils.isEmpty(data)) {
			return;
		}
		try {
			JSONObject json = new JSONObject(data);
			// Only the exact value "Y" turns the flag on; a missing key defaults to "N", so the
			// stored boolean is then false.
			String drmOpen = json.optString("dalbeTo", "N");

			String isUseColdLaunch = json.optString("isUseColdLaunch", "Y");
			boolean open = drmOpen.equals("Y");

			SPHelper.getInstance().setBoolean("dalbeTo", open);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void handleReserved(String data) {

	}

	public final void handlePopup(String data) {
		// The literal text "null" is treated like an empty message.
		if (TextUtils.isEmpty(data) || data.equals("null")) {
			return;
		}
		// The raw popup JSON is stored unparsed under "data" before the receive event is logged.
		PopupStore.getInstance().putString("data", data);
		BEvent.gaEvent("activity", "popup", "popup_receive", null);
	}

}
