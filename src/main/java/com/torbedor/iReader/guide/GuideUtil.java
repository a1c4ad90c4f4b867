/*
 * Decides whether first-run guides show, using a small JSON guide file and per-location shown
 * flags kept in SPHelperTemp. markNewUser writes the file fresh with the new-user flag and the
 * current app version, and markGuideComplete later adds the completion flag. isNewUser and
 * shouldShowGuide read the file back through readFile. New-style guides apply only while the
 * stored version equals Device.APP_VERSION, so after a version change a new user gets the
 * old-style guides. These methods only read the shown flags and never set them.
 */
package com.torbedor.iReader.guide;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideUtil
{
	/**
	 * JSON key for the version written by markNewUser; readers compare it with Device.APP_VERSION.
	 */
	public static final String GUIDE_APP_VERSION = "guideAppVersion";

	/**
	 * True only when the file's newUser is "true" and its stored version matches the running one.
	 * A file without a version counts as matching, because optString falls back to the current
	 * version. When the file does not exist, is empty, or fails to parse, the result is false,
	 * since sameVersion stays false.
	 */
	public static boolean isNewUser()
	{
		boolean newUser = false;
		boolean completeGuide = false;
		boolean sameVersion = false;
		String guideSetting = readFile(PATH.getGuideFilePath());
		if (TextUtils.isEmpty(guideSetting))
		{
			newUser = false;
		} else
		{
			JSONObject object;
			try
			{
				object = new JSONObject(guideSetting);
				newUser = "true".equals(object.optString(NEW_USER, "false"));
				completeGuide = "true".equals(object.optString(GUIDE_COMPLETE, "false"));
				
				String appVersion = object.optString(GUIDE_APP_VERSION,  Device.APP_VERSION);
				
				sameVersion = Device.APP_VERSION.equals(appVersion);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		return newUser && sameVersion;
	}
	
	/**
	 * Whether the first-run guides that have no location of their own (the online pages', the
	 * cartoon reader's) show: only for a new user, as isNewUser tells.
	 */
	public static boolean shouldShowGuide()
	{
		return isNewUser();
	}

	/**
	 * Locations are appended to the shown-flag keys in shouldShowGuide; for example, location 12
	 * with GUIDE_KEY_OLD reads the flag named GUIDE_OLD_12.
	 */
	public static final int GUIDE_LOCATION_101 = 101;
	
	public static final int GUIDE_LOCATION_1 = 1;
	public static final int GUIDE_LOCATION_2 = 2;
	public static final int GUIDE_LOCATION_3 = 3;
	public static final int GUIDE_LOCATION_4 = 4;
	public static final int GUIDE_LOCATION_5 = 5;
	public static final int GUIDE_LOCATION_6 = 6;
	public static final int GUIDE_LOCATION_7 = 7;
	public static final int GUIDE_LOCATION_8 = 8;
	public static final int GUIDE_LOCATION_9 = 9;
	public static final int GUIDE_LOCATION_12 = 12;
	public static final int GUIDE_LOCATION_16 = 16;
	public static final int GUIDE_LOCATION_20 = 20;
	
	/**
	 * Adds guideComplete "true" and rewrites the file with its other keys kept. Nothing is written
	 * when the file does not exist or is empty, so markNewUser has to run first; errors are only
	 * printed.
	 */
	public static void markGuideComplete()
	{
		try
		{
			String guideSetting = readFile(PATH.getGuideFilePath());

			if (TextUtils.isEmpty(guideSetting) == false)
			{
				JSONObject object;
				object = new JSONObject(guideSetting);
				
				object.put(GUIDE_COMPLETE, "true");
				
				FileOutputStream fos = new FileOutputStream(PATH.getGuideFilePath());
				try
				{
					fos.write(object.toString().getBytes("UTF-8"));
					fos.flush();
				} finally
				{
					fos.close();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	

	/**
	 * Returns the whole file decoded as UTF-8. It returns null when the file does not exist, is
	 * empty, or fails to read, so callers check with TextUtils.isEmpty rather than catching
	 * exceptions.
	 */
	public static String readFile(String filePath)
	{
		String result = null;
		File file;
		FileInputStream fis;
		int ch;
		ByteArrayOutputStream bos;
		byte[] buff = new byte[1024];
		try
		{
			file = new File(filePath);
			if (!file.exists())
			{
				return null;
			}
			fis = new FileInputStream(file);
			try
			{
				bos = new ByteArrayOutputStream();
				while ((ch = fis.read(buff, 0, 1024)) > 0)
				{
					bos.write(buff, 0, ch);
				}
				if (bos.size() > 0)
				{
					result = new String(bos.toByteArray(), "UTF-8");
				}
			} finally
			{
				fis.close();
			}
		} catch (Exception e)
		{
		}

		return result;
	}
	
	public static final int GUIDE_KEY_NEW = 1001;
	public static final int GUIDE_KEY_OLD = 1002;

	
	/**
	 * A shown flag already set for this location returns false at once. Otherwise the guide file
	 * supplies newUser, completeGuide and the version match, and the GUIDE_NEW_3 flag tells
	 * whether the first new guide was shown.
	 */
	public static boolean shouldShowGuide(int showLocation, int key)
	{
		boolean boo = false;
		boolean hasShow = false;
		boolean completeGuide = false;
		boolean newUser = false;
		// 未能读取引导配置时按已触发新引导处理
		boolean hasFirstGuide = true;
		boolean sameVersion = false;
		// New-style flags are "guideNew" plus the location, for example "guideNew3". Old-style
		// flags use GUIDE_OLD_PREFIX, which carries the app version, so old guides show again
		// after an update. Any key other than GUIDE_KEY_NEW takes the old-style flag.
		if (key == GUIDE_KEY_NEW)
			hasShow = SPHelperTemp.getInstance().getBoolean("guideNew" + showLocation, false);
		else
			hasShow = SPHelperTemp.getInstance().getBoolean(GUIDE_OLD_PREFIX + showLocation, false);
		if (hasShow)
			return false;
		
		try
		{
			File hFile = new File(PATH.getGuideFilePath());
			if (hFile.exists() == false)
			{
				newUser = false;
			} else
			{
				String guideSettting = readFile(PATH.getGuideFilePath());
				// A file that exists but is empty or unreadable hides the guide.
				if (TextUtils.isEmpty(guideSettting))
					return false;
				JSONObject object;
				object = new JSONObject(guideSettting);
				newUser = "true".equals(object.optString(NEW_USER, "false"));
				completeGuide = "true".equals(object.optString(GUIDE_COMPLETE, "false"));
				
				
				String appVersion = object.optString(GUIDE_APP_VERSION,  Device.APP_VERSION);
				
				sameVersion = Device.APP_VERSION.equals(appVersion);
				// This is the same key that a location-3 call with GUIDE_KEY_NEW checks, so it
				// turns true once that guide has been marked shown.
				hasFirstGuide = SPHelperTemp.getInstance().getBoolean(GUIDE_NEW_3, false);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Example with GUIDE_KEY_OLD, newUser true, same version and GUIDE_NEW_3 unset: the first
		// two clauses are false and the last one is true. If the JSON fails to parse, newUser
		// stays false and the old guide shows. Any other key returns false.
		switch (key)
		{
		/** 如果是新用户 且未看过当前引导 则进行引导*/
		case GUIDE_KEY_NEW:
			boo = newUser && !hasShow && !completeGuide && sameVersion;
			break;
		/** 如果不是新用户则实时旧引导模式*/
		case GUIDE_KEY_OLD:
			boo = !newUser && !hasShow;
			/**
			 * 新用户但是新版本下进行旧引导
			 */
			boo = boo || newUser && !hasShow && !sameVersion;
			
			/**
			 * 新版用户  但是没有触发新引导   此时走旧引导
			 *
			 */
			boo = boo || newUser && !hasShow && !hasFirstGuide;
			break;
		default:
			break;
		}
		return boo;
	}
	
	/**
	 * 写入新用户标记及当前版本
	 */
	public static void markNewUser()
	{
		try
		{
			File file = new File(PATH.getGuideFilePath());
			// Opening the stream truncates the file, so an earlier guideComplete is dropped and
			// new-style guides apply again until markGuideComplete runs.
			FileOutputStream fos = new FileOutputStream(file);
			try
			{
				JSONObject object = new JSONObject();
				object.put(NEW_USER, "true");
				object.put(GUIDE_APP_VERSION, Device.APP_VERSION);
				fos.write(object.toString().getBytes("UTF-8"));
				fos.flush();
			} finally
			{
				fos.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The name varies with both the app version and the package name.
	 */
	public static final String GUIDE_STEP_FILE = "guideStep" + Device.APP_VERSION + APP.getPackageName();
	
	/**
	 * 内部key标记位置
	 */
	public static final String GUIDE_DICT = "guideDict";
	/**
	 * Both values are stored as the strings "true"/"false", not JSON booleans, and readers compare
	 * them with "true".
	 */
	public static final String NEW_USER = "newUser";
	public static final String GUIDE_COMPLETE = "guideComplete";
	
	public static final String GUIDE_NEW_1 = "guideNew1";
	public static final String GUIDE_NEW_2 = "guideNew2";
	public static final String GUIDE_OLD_PREFIX = "guideOld" + Device.APP_VERSION;
	
	public static final String GUIDE_NEW_3 = "guideNew3";
	
	public static final String GUIDE_NEW_4 = "guideNew4";
	public static final String GUIDE_NEW_5 = "guideNew5";
	public static final String GUIDE_NEW_6 = "guideNew6";
	
	public static final String BOOK_SHELF_SEARCH = "book_shelf_search";
	public static final String GUIDE_NEW_8 = "guideNew8";
	
	public static final String GUIDE_NEW_9 = "guideNew9";
	
	public static final String GUIDE_NEW_10 = "guideNew10";
	public static final String GUIDE_NEW_11 = "guideNew11";
	public static final String GUIDE_NEW_12 = "guideNew12";
	public static final String GUIDE_NEW_13 = "guideNew13";
	
	public static final String GUIDE_NEW_14 = "guideNew14";
	/**
	 * This is the same string as GUIDE_NEW_14, so both names refer to one stored flag.
	 */
	public static final String GUIDE_NEW_14_ALIAS = "guideNew14";
	
	/**
	 * These match the keys shouldShowGuide reads for locations 12 and 16 with GUIDE_KEY_OLD.
	 */
	public static final String GUIDE_OLD_12 = GuideUtil.GUIDE_OLD_PREFIX + "12";
	public static final String GUIDE_OLD_16 = GuideUtil.GUIDE_OLD_PREFIX + "16";
	
	public static final String BOOKLIST_SELF = "booklist_self";
	public static final String BOOKLIST_SELF2 = "booklist_self2";
	
	public static final String BOOKLIST_DETAIL = "booklist_detail";
	
	/** 阅读更多 */
	public static final String READ_MORE = "read_more";
	public static final String READ_MORE_CARTOON = "read_more_cartoon";
	public static final String READ_MORE_REDPOINT = "read_more_redpoint";
	
	public static final String ONLINE_HOME = "online_home";
	public static final String ONLINE_GESTURE_BACK = "online_gesture_back";
	public static final String ONLINE_DISCOVER = "online_discover";
	
	public static final String GUIDE_READ_BOTTOM_MENU = "guideReadBottomMenu";
	
	public static final String GUIDE_HEAD_RECOMMEND = "guideHeadRecommend";

	public static final String GUIDE_IMMERSIVE = "guideImmersive";
	
}
