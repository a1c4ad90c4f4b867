/*
 * Static helpers that turn stored reading tasks into the payload for TaskMgr's batch upload, and
 * that check feature ids. buildUploadParams walks the last seven days, pairing per-book read times
 * from buildBookReadArray with non-zero feature columns from getFeatureValuesByDate. It then adds
 * a summary from buildFeatureParams, where applyReadConfigFeatures ORs the current reading
 * settings into the database totals, and packs the JSON array with account fields into a signed
 * map. isUploadSuccess judges the server reply, and currentTimeStamp and formatDate supply the
 * clock and the yyyy-MM-dd day keys that both classes use.
 */
package com.torbedor.iReader.task;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import app.account.AccountTask;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taskdb.TaskDBManager;

import app.deeplink.PrefsStore;

public class TaskUtil {

	// Data Field Keys
	public static final String DATA_KEY = "data";
	public static final String TYPE_KEY = "type";
	public static final String TIME_KEY = "time";
	public static final String BOOK_ID_KEY = "bid";
	public static final String CODE_KEY = "code";
	public static final String APP_ID = "p4";
	public static final String ALIAS_KEY = "alias"; // FCM token
	public static final String USER_NAME_KEY = "user_name"; // 登录账号
	/**
	 * Day strings written to and looked up in the task tables must follow this pattern, or the
	 * date queries find nothing.
	 */
	public static final String DATE_PATTERN = "yyyy-MM-dd";

	// Day Key Arrays
	public static final String DAY_KEY = "d1";
	/**
	 * Index i labels feature column i; only as many columns as there are keys here are ever sent,
	 * both per day and in the summary.
	 */
	public static final String[] DAY_FEATURE_KEYS = { "e1", "e2", "e3" };

	// Task Types
	public static final int TYPE_FEATURE = 1;
	public static final int TYPE_DAILY = 2;
	public static final int TYPE_READ_TIME = 3;
	public static final int TYPE_READ_TIME_TOTAL = 3;

	// Feature Ids
	public static final int FEATURE_ID_PTD_EYE = 4;
	public static final int FEATURE_ID_FIVE = 5;
	public static final int FEATURE_ID_SIX = 6;
	public static final int FEATURE_ID_SEVEN = 7;
	public static final int FEATURE_ID_EIGHT = 8;
	public static final int FEATURE_ID_NIGHT_MODE = 9;
	public static final int FEATURE_ID_TEN = 10;
	public static final int FEATURE_ID_ELEVEN = 11;
	public static final int FEATURE_ID_TWELVE = 12;
	public static final int FEATURE_ID_THIRTEEN = 13;
	public static final int FEATURE_ID_FOURTEEN = 14;
	public static final int FEATURE_ID_FIFTEEN = 15;
	public static final int FEATURE_ID_SIXTEEN = 16;
	public static final int FEATURE_ID_SEVENTEEN = 17;
	public static final int FEATURE_ID_EIGHTEEN = 18;
	public static final int FEATURE_ID_NINETEEN = 19;
	public static final int FEATURE_ID_OPEN_PDF = 20;
	public static final int FEATURE_ID_SLIDE_P = 21;
	public static final int FEATURE_ID_CUTPAPER = 22;
	public static final int FEATURE_ID_REFLOW = 23;
	public static final int FEATURE_ID_TWENTY_FOUR = 24;
	public static final int FEATURE_ID_TWENTY_SEVEN = 27;
	public static final int FEATURE_ID_TWENTY_EIGHT = 28;

	/**
	 * Several groups share the same numbers (FEATURE_ID_FOUR_ALT and FEATURE_ID_PTD_EYE are both
	 * 4), so the bit that is set depends only on the value.
	 */
	public static final int FEATURE_ID_ONE_ALT = 1;
	public static final int FEATURE_ID_TWO_ALT = 2;
	public static final int FEATURE_ID_THREE_ALT = 3;
	public static final int FEATURE_ID_FOUR_ALT = 4;
	public static final int FEATURE_ID_FIVE_ALT = 5;
	public static final int FEATURE_ID_SIX_ALT = 6;
	public static final int FEATURE_ID_SEVEN_ALT = 7;
	public static final int FEATURE_ID_EIGHT_ALT = 8;
	public static final int FEATURE_ID_NINE_ALT = 9;
	public static final int FEATURE_ID_TEN_ALT = 10;
	public static final int FEATURE_ID_ELEVEN_ALT = 11;
	public static final int FEATURE_ID_TWELVE_ALT = 12;
	public static final int FEATURE_ID_THIRTEEN_ALT = 13;
	public static final int FEATURE_ID_FOURTEEN_ALT = 14;
	public static final int FEATURE_ID_FIFTEEN_ALT = 15;
	public static final int FEATURE_ID_SIXTEEN_ALT = 16;
	public static final int FEATURE_ID_SEVENTEEN_ALT = 17;
	public static final int FEATURE_ID_EIGHTEEN_ALT = 18;
	public static final int FEATURE_ID_NINETEEN_ALT = 19;

	public static final int FEATURE_ID_ONE_BIS = 1;
	public static final int FEATURE_ID_TWO_BIS = 2;
	public static final int FEATURE_ID_SEVEN_BIS = 7;

	public TaskUtil() {
	}

	/**
	 * 构建上报数据信息
	 * 
	 * @return 请求参数Map
	 */
	public static Map<String, String> buildUploadParams() throws JSONException, IllegalArgumentException, IndexOutOfBoundsException {
		JSONArray dayJsonArr = new JSONArray();
		Date currentDate = new Date(currentTimeStamp());
		Calendar calendar = new GregorianCalendar();
		JSONObject dayJsonObj = new JSONObject();// 存储本次上报的所有日期的json对象
		JSONObject finalParam = new JSONObject();
		// i = 0 is today and i = 6 is six days earlier. The calendar is reset to currentDate on
		// each pass, so each offset counts from today rather than adding up.
		for (int i = 0; i < 7; ++i) {
			calendar.setTime(currentDate);
			calendar.add(Calendar.DAY_OF_MONTH, -i);
			Date date = calendar.getTime();
			String dateString = formatDate(date); // 格式化日期

			// 获取阅读时长
			JSONArray bookArr = buildBookReadArray(dateString);

			// 获取特征
			JSONObject featureJsonObj = new JSONObject();
			featureJsonObj.put(DAY_KEY, bookArr);

			boolean hasFeature = false;

			long[] childMaps = getFeatureValuesByDate(dateString);
			// Capped at the number of DAY_FEATURE_KEYS, so extra feature columns are never indexed
			// past that array.
			int feaCount = childMaps != null ? Math.min(childMaps.length, DAY_FEATURE_KEYS.length) : 0;
			if (childMaps != null && feaCount > 0) {
				for (int h = 0; h < feaCount; ++h) {
					long feature = childMaps[h];
					// Zero columns are left out, so a key appears only when some bit is set.
					if (feature == 0)
						continue;
					featureJsonObj.put(DAY_FEATURE_KEYS[h], feature);
					hasFeature = true;
				}
			}
			// A day with neither book rows nor features is omitted entirely, so dayJsonObj may be
			// empty.
			if ((bookArr != null && bookArr.length() > 0) || hasFeature) {
				dayJsonObj.put(dateString, featureJsonObj); // 当前日期内容添加到列表中
			}
		}

		finalParam.put(TYPE_KEY, TaskUtil.TYPE_DAILY);
		finalParam.put(DATA_KEY, dayJsonObj);

		JSONObject featureObj = buildFeatureParams();
		JSONObject allFeatureObj = new JSONObject();
		allFeatureObj.put(TYPE_KEY, TaskUtil.TYPE_FEATURE);
		allFeatureObj.put(DATA_KEY, featureObj);
		// The feature summary goes first in the array and the daily data second.
		dayJsonArr.put(allFeatureObj);

		// 阅读行为数据
		dayJsonArr.put(finalParam);
		String dataStr = dayJsonArr.toString();
		LOG.I("LOG", dataStr);

		Map<String, String> param = new HashMap<>();
		param.put(DATA_KEY, dataStr);
		param.put(USER_NAME_KEY, Account.getInstance().getUserName());
		param.put(APP_ID, "501644");
		// Sends an empty string when no token has been stored.
		param.put(ALIAS_KEY, PrefsStore.INSTANCE.getString("FCM_TOKEN", ""));

		AccountTask.signParams(param);
		return param;
	}

	/**
	 * 获取今天特征字段数据
	 * 
	 * @return
	 */
	public static JSONObject buildFeatureParams() throws JSONException {
		// Puts today's total read time under d1.time and the feature totals under e1 to e3, after
		// the current reading settings have been merged in.
		JSONObject featureObj = new JSONObject();

		JSONObject todayObj = new JSONObject();
		long[] familyFeatures = TaskDBManager.getInstance().getFeatureTotals();

		applyReadConfigFeatures(familyFeatures);

		todayObj.put(TIME_KEY, TaskDBManager.getInstance().getTodayReadTime());

		// Bounded by both lengths, so a shorter totals array or an extra database column is
		// handled without error.
		for (int i = 0; i < familyFeatures.length && i < DAY_FEATURE_KEYS.length; ++i) {
			featureObj.put(DAY_FEATURE_KEYS[i], familyFeatures[i]);
		}
		featureObj.put(DAY_KEY, todayObj);
		return featureObj;
	}

	/************************************************************
	 * <p>
	 * 校验特征Id
	 * </p>
	 * 
	 * @param featureId 特征编号 校验合法范围[1,28]
	 ***********************************************************/
	public static int validateFeatureId(int featureId) throws IllegalArgumentException {
		// Valid ids are 1 to 28; the id is returned unchanged so callers can use it in the same
		// expression.
		if (featureId <= 0 || featureId > 28) {
			throw new IllegalArgumentException("Feature ID Error");
		}
		return featureId;
	}

	/************************************************************
	 * <p>
	 * 计算特征Id对应数组下标
	 * </p>
	 * 
	 * @param featureId 特征编号 校验合法范围[1,28]
	 * @return 特征编号对应十进制数组下标
	 ***********************************************************/
	public static int resolveFeatureIndex(int featureId) throws IllegalArgumentException {
		if (featureId <= 0 || featureId > 28) {
			throw new IllegalArgumentException("Feature ID Error");
		}
		// Every valid id maps to slot 0, so all features share the first long and are told apart
		// only by their bit position.
		int index = 0;
		return index;
	}

	/************************************************************
	 * <p>
	 * 应用阅读配置特征，PS:特征编号从1开始，特征下标从0开始.
	 * </p>
	 * 
	 * @param featureMap 特征字典
	 * @return None
	 ***********************************************************/
	public static void applyReadConfigFeatures(long[] featureMap) {
		// Nothing to mark when the array is null or empty.
		if (featureMap == null || featureMap.length == 0) {
			return;
		}
		boolean eyes = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
		boolean fullPage = ConfigMgr.getInstance().getReadConfig().mEnableFullScreenNextPage;
		boolean nightMode = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
		boolean buddha = ConfigMgr.getInstance().getGeneralConfig().mEnableBuddha;

		if (eyes) // 护眼 4
		{
			int featureId = validateFeatureId(FEATURE_ID_FOUR_ALT);
			int index = resolveFeatureIndex(FEATURE_ID_FOUR_ALT);
			// The bit position is id minus 1: eye protection 4 gives 1L << 3 = 8, night mode 9
			// gives 256, and 14 and 15 give 8192 and 16384.
			long featureMask = 1L << (featureId - 1);
			if (index < featureMap.length) {
				// OR keeps bits already loaded from the database, and repeating it changes
				// nothing.
				featureMap[index] |= featureMask;
			}
		}
		if (fullPage) // 全屏翻页 15
		{
			int featureId = validateFeatureId(FEATURE_ID_FIFTEEN_ALT);
			int index = resolveFeatureIndex(FEATURE_ID_FIFTEEN_ALT);
			long featureMask = 1L << (featureId - 1);
			if (index < featureMap.length) {
				featureMap[index] |= featureMask;
			}
		}
		if (nightMode) // 夜间模式 9
		{
			int featureId = validateFeatureId(FEATURE_ID_NIGHT_MODE);
			int index = resolveFeatureIndex(FEATURE_ID_NIGHT_MODE);
			long featureMask = 1L << (featureId - 1);
			if (index < featureMap.length) {
				featureMap[index] |= featureMask;
			}
		}
		if (buddha) // 14
		{
			int featureId = validateFeatureId(FEATURE_ID_FOURTEEN_ALT);
			int index = resolveFeatureIndex(FEATURE_ID_FOURTEEN_ALT);
			long featureMask = 1L << (featureId - 1);
			if (index < featureMap.length) {
				featureMap[index] |= featureMask;
			}
		}
	}

	// Build json format list with book read time data
	public static JSONArray buildBookReadArray(String dateString) throws JSONException {
		// An empty date gives null; buildUploadParams checks for null before reading the length.
		if (TextUtils.isEmpty(dateString))
			return null;
		Cursor c = null;
		JSONArray jsonArray = new JSONArray();
		try {
			c = TaskDBManager.getInstance().queryReadTaskByDate(dateString);
			// An empty or null cursor leaves success false, so the method returns an empty array.
			boolean success = c != null && c.getCount() > 0 ? true : false;
			int nameId = -1, timeId = -1;
			if (success) {
				nameId = c.getColumnIndex("bookid");
				timeId = c.getColumnIndex("readtime");
				// If either column is missing, no rows are read.
				success = nameId != -1 && timeId != -1;
			}

			int bid = 0;
			int time = 0;
			// The cursor starts before the first row, so moveToNext visits every row once.
			while (success && c.moveToNext()) {
				bid = c.getInt(nameId);
				time = c.getInt(timeId);
				JSONObject obj = new JSONObject();
				obj.put(BOOK_ID_KEY, bid);
				obj.put(TIME_KEY, time);
				jsonArray.put(obj);
			}
		} finally {
			Util.close(c);
		}
		return jsonArray;
	}

	// Get feature values by query daily task date
	public static long[] getFeatureValuesByDate(String dateString) {
		if (TextUtils.isEmpty(dateString))
			return null;
		Cursor c = null;
		int[] featureIds = new int[TaskDBManager.FEATURE_COLUMNS.length];
		long[] childMaps = new long[TaskDBManager.FEATURE_COLUMNS.length];
		try {
			c = TaskDBManager.getInstance().queryFeatureByDate(dateString);
			boolean success = c != null && c.getCount() > 0 ? true : false;
			if (success) {
				for (int i = 0; i < TaskDBManager.FEATURE_COLUMNS.length; ++i) {
					featureIds[i] = c.getColumnIndex(TaskDBManager.FEATURE_COLUMNS[i]);
					// If any feature column is missing, no values are read and the all-zero array
					// is returned.
					success &= featureIds[i] != -1;
				}
			}
			// Only the first matching row is used; OR onto the zeroed array simply copies its
			// values.
			if (success && c.moveToNext()) {
				for (int i = 0; i < TaskDBManager.FEATURE_COLUMNS.length; ++i) {
					childMaps[i] |= c.getLong(featureIds[i]);
				}
			}
		} finally {
			Util.close(c);
		}
		// Never null for a non-empty date; callers get zeros when the date has no row.
		return childMaps;
	}

	// Get current timestamp
	public static long currentTimeStamp() {
		long timestamp = core.getTimeStamp();
		// Falls back to System.currentTimeMillis when the native source returns 0.
		return timestamp != 0 ? timestamp : System.currentTimeMillis();
	}

	public static String formatDate(Date date) {
		// A null date gives a null string.
		if (null == date) {
			return null;
		}
		return Util.getTimeFormatStr(date, DATE_PATTERN);
	}

	/************************************************************
	 * <p>
	 * 批量上报结果
	 * </p>
	 * 
	 * @param arg 上报结果内容
	 * @return 上报结果判定处理结果
	 ***********************************************************/
	public static boolean isUploadSuccess(String arg) {
		// A null or empty reply counts as failure.
		if (TextUtils.isEmpty(arg)) {
			return false;
		}

		int resCode = -1;
		try {
			JSONObject jsonInfo = new JSONObject(arg);
			// getInt throws when code is absent, and invalid JSON throws as well; both leave
			// resCode at -1, which is reported as failure.
			resCode = jsonInfo.getInt("code");
		} catch (JSONException je) {
			LOG.E("LOG", "Task Upload Response JSON Error");
		}
		boolean result = (resCode == 0) ? true : false;

		if (!result) {
			// Every non-zero result is logged with its code, -1 standing for a reply that could
			// not be read.
			LOG.I("LOG", "Task Upload Response Code:" + resCode);
		}
		return result;
	}
}
