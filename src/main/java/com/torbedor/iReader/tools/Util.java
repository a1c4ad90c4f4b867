/*
 * Collects static helpers for the reader app: countdown and date formatting, date-string
 * conversion, dp/sp/px/inch conversion, colour maths, reflection, stream and file reading, process
 * and device queries, preference access and DES encryption. Most methods stand alone and keep no
 * state. The exceptions are the click-throttling methods, which share lastClickTime and
 * lastFilterTime, and a few readers of settable static flags: getTextureSize reads
 * mIsNonPowerOfTwo, getDialogShowHeight reads MENU_HEAD_HEI and setContentDesc reads IS_AUTO_TEST.
 * The helpers that take no Context use AppBridge.getContext(). Most failures are swallowed, and
 * the method returns null, 0, false, an empty string or a default instead, so callers must check
 * for those values.
 */
package com.torbedor.iReader.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import app.bridge.AppBridge;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.common.R;

import dalvik.system.DexClassLoader;

import format.DecimalFormatFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.UnsupportedCharsetException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;

import pm.StringUtil;

public class Util {
	/**
	 * Window in milliseconds for continuousClick: a call less than 600 ms after the previous one
	 * counts as part of the same burst.
	 */
	public static final long INTERVAL = 600L;

	/**
	 * Millisecond units as int; DAY is 86,400,000 and still fits, but thirty days (2,592,000,000
	 * ms) would not, so the month and year bounds elsewhere use the long constants or long
	 * literals.
	 */
	public static final int SECOND = 1000;
	public static final int MINUTE = 60000;
	public static final int HOUR = 3600000;
	public static final int DAY = 86400000;

	/**
	 * Long counterparts built by multiplication, so TWO_WEEK_LONG is 1000 × 60 × 60 × 24 × 14 =
	 * 1,209,600,000 ms; the countdown helpers divide by these so the arithmetic stays in long.
	 */
	public static final long SECOND_LONG = 1000L;
	public static final long MINUTE_LONG = SECOND_LONG * 60;
	public static final long HOUR_LONG = MINUTE_LONG * 60;
	public static final long DAY_LONG = HOUR_LONG * 24;
	public static final long TWO_WEEK_LONG = DAY_LONG * 14;
	public static final String DESKEY = "YOUR_DES_KEY";
	public static final SimpleDateFormat mDateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ");
	public static final Date mDate = new Date();
	/**
	 * Platform line separator, put between stack frames by getStackTraceString.
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	public static int scrollDistance;
	/**
	 * 是否支持纹理NPot。
	 */
	public static boolean mIsNonPowerOfTwo = true;

	/**
	 * Subtracted from the visible frame's bottom in getDialogShowHeight; it starts at 0 and is
	 * assigned from outside, so until then that method returns the full visible bottom.
	 */
	public static int MENU_HEAD_HEI = 0;
	/**
	 * 是否是自动化测试标记
	 */
	public static boolean IS_AUTO_TEST = false;
	/**
	 * Used with Pattern.matches, which must match the whole input, so the anchors add nothing:
	 * accepted inputs are a 1 followed by exactly ten digits, or a plus sign followed by 8 to 19
	 * digits.
	 */
	public static final String PHONE_PATTERN = "^[1]\\d{10}|[+]\\d{8,19}$";
	/**
	 * 渠道号
	 */
	public static String APP_CHANNEL_ID = "120161";
	/**
	 * 是否是线下测试版本 默认false：非线下测试版本
	 */
	public static Boolean OpenLog = false;

	/**
	 * True only for the exact string "fromDeepLink"; null gives false because equals is called on
	 * the literal.
	 */
	public static boolean isFromDeepLink(String isClickQuickAPI) {
		return "fromDeepLink".equals(isClickQuickAPI);
	}

	/**
	 * Plain string equality; the first argument must not be null.
	 */
	public static boolean isOneUser(String cookies, String openUdid) {
		return cookies.equals(openUdid);
	}

	/**
	 * Converts the remaining time into whole hours with days folded in, and is true only when str
	 * has more than four characters and that count is over 99. Example: 4 days 5 hours gives day 4
	 * and hour 5, then 5 + 96 = 101 hours, so a five-character str yields true. Null or empty str,
	 * and zero or negative time, return false first.
	 */
	public static boolean isReduceLimitTagSize(Long lefTime, String str) {
		if(TextUtils.isEmpty(str)) {
			return false;
		}

		if(lefTime <= 0) {
			return false;
		}

		int day = (int) (lefTime / Util.DAY_LONG);
		Long timeRemain = lefTime - (day * Util.DAY_LONG);
		int hour = (int) (timeRemain / Util.HOUR_LONG) ;
		if (day > 0) {
			hour += day * 24;
		}
		return str.length() > 4 && hour > 99;
	}

	/**
	 * Only a JSON object passes because the test builds a JSONObject: a valid array, a bare value
	 * or null fails, its stack trace is printed, and false is returned.
	 */
	public static boolean isJsonString(String str) {
		try {
			new JSONObject(str);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Splits the milliseconds into days, hours, minutes and seconds by successive division and
	 * remainder, dropping leftover milliseconds. Example: 90,061,000 ms gives 1, 1, 1, 1, shown by
	 * default as "1d : 1h : 1m : 1s"; a non-null predicate receives the four parts and builds the
	 * text instead.
	 */
	public static String getCountdownFormatTime(Long mills, TimeTextPredicate predicate) {
		int day = (int) (mills / DAY_LONG);
		Long timeRemain = mills % DAY_LONG;
		int hour = (int) (timeRemain / HOUR_LONG);
		timeRemain = timeRemain % HOUR_LONG;
		int min = (int) (timeRemain / MINUTE_LONG);
		timeRemain = timeRemain % MINUTE_LONG;
		int sec = (int) (timeRemain / SECOND_LONG);

		if (predicate != null) {
			return predicate.predicate(day, hour, min, sec);
		} else {
			return day + "d : " + hour + "h : " + min + "m : " + sec + "s";
		}

	}

	/**
	 * Callback that turns the four countdown parts from getCountdownFormatTime into display text.
	 */
	public interface TimeTextPredicate {

		String predicate(int day, int hour, int min, int sec);
	}

	/**
	 * Predicate that shows hours:minutes:seconds, with whole days folded into the hour field.
	 */
	public static class TimePredicateHMS implements TimeTextPredicate {
		/**
		 * Two-digit pattern: 5 becomes "05", while 123 stays "123".
		 */
		public DecimalFormat formatter = new DecimalFormat("00");

		@Override
		public String predicate(int day, int hour, int min, int sec) {
			// Days are multiplied out in long and added to hours, so the one-day-one-hour example
			// above becomes "25:01:01".
			return formatter.format(day * 24L + hour) + ":" + formatter.format(min) + ":" + formatter.format(sec);
		}
	}

	/**
	 * Same split, with the default "d : h : m : s" text.
	 */
	public static String getCountdownFormatTime(Long mills){
		return getCountdownFormatTime(mills, null);
	}

	/**
	 * 倒计时文本，格式为 时:分:秒，天数折算进小时
	 */
	public static String getCountdownTimeText(Long mills) {
		// Splits off whole days, then hours, minutes and seconds from the remainder; each
		// remainder is under a day, so casting to int before dividing by the int constants stays
		// in range. Days are then folded into hours and every part is zero-padded to at least two
		// digits: 90,061,000 ms becomes "25:01:01" and exactly 3 days becomes "72:00:00".
		int day = (int) (mills / DAY_LONG);
		long dayMills = DAY_LONG * day;
		int hour = (int) (mills - dayMills) / HOUR;
		long hourMills = HOUR * hour;
		int min = (int) (mills - dayMills - hourMills) / MINUTE;
		int sec = (int) (mills - dayMills - hourMills - MINUTE * min) / SECOND;
		if (day > 0) {
			hour += day * 24;
		}
		String text;
		if (hour > 9) {
			text = "" + hour;
		} else {
			text = "0" + hour;
		}
		if (min > 9) {
			text = text + ":" + min;
		} else {
			text = text + ":0" + min;
		}
		return sec > 9 ? text + ":" + sec : text + ":0" + sec;
	}

	/**
	 * Constants for upperLuminanceColor: a lightness at or below 98 is raised by LUMINANCE_SCALE ×
	 * (98 − L)² + LUMINANCE_OFFSET, where LUMINANCE_SCALE = 3 / 98². The boost is therefore 5 at L
	 * = 0 and 2 at L = 98.
	 */
	public static final double LUMINANCE_OFFSET = 2;
	public static final double LUMINANCE_RATIO = 3;
	public static final double LUMINANCE_SCALE = LUMINANCE_RATIO / Math.pow(98, 2);

	public static final double CHROMA_OFFSET = 2;

	/**
	 * Caps used by getAverageColor to size its sampling steps, so it reads at most about 16
	 * columns and 28 rows whatever the bitmap size.
	 */
	public static final int MAX_SAMPLE_WIDTH = 15;
	public static final int MAX_SAMPLE_HEIGHT = 27;

	/**
	 * 采样算平均值
	 */
	public static int getAverageColor(Bitmap bitmap) {
		// Step between sampled columns. For a width of 101 the step is 100 / 15 ≈ 6.67, and
		// rounding gives columns 0, 7, 13, … 100, sixteen in all. A width of 16 or less steps by 1
		// and reads every column. Rows follow the same rule with 27.
		float widStep = ((bitmap.getWidth() - 1) > MAX_SAMPLE_WIDTH) ? (bitmap.getWidth() - 1) * 1.0f / MAX_SAMPLE_WIDTH : 1;
		float heiStep = ((bitmap.getHeight() - 1) > MAX_SAMPLE_HEIGHT) ? (bitmap.getHeight() - 1) * 1.0f / MAX_SAMPLE_HEIGHT : 1;
		int alpha = 0;
		int red = 0;
		int green = 0;
		int blue = 0;
		int cnt = 0;

		int hi = 0;
		// The next row comes from the row counter times the step, not from adding the float step
		// to h, so rounding error does not build up. hi is bumped inside the body first, so the
		// update after row 0 uses 1 × step.
		for (int h = 0; h < bitmap.getHeight(); h = (int) (hi * heiStep + 0.5f)) {
			hi++;
			int wi = 0;
			for (int w = 0; w < bitmap.getWidth(); w = (int) (wi * widStep + 0.5f)) {
				int color = bitmap.getPixel(w, h);
				alpha += Color.alpha(color);
				red += Color.red(color);
				green += Color.green(color);
				blue += Color.blue(color);
				cnt++;
				wi++;
			}
		}

		// cnt is at least 1 for any bitmap with a pixel, because row 0, column 0 is always read.
		// The int sums stay small: at most about 16 × 28 samples of 255 per channel.
		return Color.argb(alpha / cnt, red / cnt, green / cnt, blue / cnt);
	}

	/**
	 * 生成会话ID：两位年份、月、日、时、分、秒加六位随机数
	 */
	public static String createSeesionId() {
		// Builds the id from twelve date-time digits (two-digit year, then month, day, hour,
		// minute and second from the default Calendar, each zero-padded), followed by a six-digit
		// random suffix. Locale.CHINA keeps the digits ASCII.
		Calendar c = java.util.Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int min = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		int randomNum = Math.abs(new Random(System.currentTimeMillis()).nextInt()) % 1000000;

		return String.format(Locale.CHINA, "%02d%02d%02d%02d%02d%02d%06d",
				year % 100, month ,day, hour, min, second, randomNum);
	}

	public static boolean isTestChannel(){
		// True only when the static APP_CHANNEL_ID, which other code may reassign, equals
		// "120333".
		return "120333".equals(APP_CHANNEL_ID);
	}

	public static boolean isTestError(){
		return false;
	}

	/**
	 * 保存Bitmap为图片文件
	 * @param btp 图片Bitmap
	 * @param strFile 文件路径
	 */
	public static void saveImage(Bitmap btp, String strFile) {
		// Writes the bitmap to strFile as JPEG at quality 100, replacing any existing file. On an
		// exception, a partly written file is deleted. The stream is flushed and closed in finally
		// either way. The method returns nothing, so errors show only in the log.
		String strError = "spy";
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(strFile);
			btp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (Exception e) {
			LOG.E(strError, e.toString());
			File file = new File(strFile);
			if (file != null && file.exists() && file.isFile()) {
				file.delete();
			}
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					LOG.E(strError, e.toString());
				}
			}
		}
	}

	/**
	 * Null-safe wrapper; a null activity is ignored rather than throwing.
	 */
	public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
		if (activity != null) {
			activity.overridePendingTransition(enterAnim, exitAnim);
		}
	}

	/**
	 * Applies the push_left enter and exit pair; overridePendingTransitionFinish applies the
	 * mirrored push_right pair.
	 */
	public static void overridePendingTransition(Activity activity) {
		if (activity != null) {
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	public static void overridePendingTransitionFinish(Activity activity) {
		if (activity != null) {
			activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	/**
	 * 判断sd卡是否存在
	 */
	public static boolean getSDCardState() {
		// True when external storage reports MEDIA_MOUNTED; otherwise the result depends on
		// whether a "/flash/" path exists.
		boolean isExist = false;
		String storageState = Environment.getExternalStorageState();
		isExist = storageState.equals(Environment.MEDIA_MOUNTED) ? true : false;
		if (isExist) {
			return true;
		}
		isExist = new File("/flash/").exists() ? true : false;
		return isExist;
	}

	/**
	 * 该方法的作用: 过滤掉左右的《》标号,常用于显示书名时,显示原始的书名
	 */
	public static String getClearBookName(String mBookName) {
		// Strips at most one leading 《 and one trailing 》, each on its own, so 《Title》 becomes
		// Title and an unbalanced 《Title also becomes Title. Null or empty input is returned as
		// is.
		String tempName = mBookName;
		if (TextUtils.isEmpty(tempName)) {
			return mBookName;
		}
		if (mBookName.startsWith("《")) {
			tempName = mBookName.substring(1);
		}
		if (tempName.endsWith("》")) {
			tempName = tempName.substring(0, tempName.length() - 1);
		}
		return tempName;
	}

	/**
	 * 长按弹出列表时 需要获取列表最大能显示的高度，防止弹出列表被遮住一部分
	 *
	 * @param activity
	 * @return 弹出窗口的最大高度
	 */
	public static int getDialogShowHeight(Activity activity) {
		// Takes the bottom of the window's visible display frame minus MENU_HEAD_HEI; a null
		// activity gives 0.
		int dialogMaxHeight = 0;
		if (activity != null) {
			Rect outRect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
			dialogMaxHeight = outRect.bottom - MENU_HEAD_HEI;
		}
		return dialogMaxHeight;
	}

	/**
	 * Rounds inches × getDpi to the nearest pixel: 0.5 in at 320 dpi gives 160.
	 */
	public static int inToPixel(Context c, float inches) {
		return (int) (inches * Util.getDpi(c) + 0.5f);
	}

	/**
	 * Inverse of inToPixel, unrounded, using the same getDpi choice.
	 */
	public static float pixelToIn(Context c, int pixel) {
		return pixel / Util.getDpi(c);
	}

	/**
	 * 根据手机分辨率dpi从dp转成为px
	 *
	 * @param context
	 * @param dipValue
	 * @return
	 */
	public static int dipToPixel2(Context context, int dipValue) {
		// Scales by density and rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 → 28.
		// The dipToPixel overloads instead add 1 before truncating.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 将px值转换为sp值，保证文字大小不变
	 *
	 * @param pxValue
	 * @return
	 */
	public static int px2sp(Context context, float pxValue) {
		// Divides by scaledDensity, which includes the user's font scale, and rounds: 42 px at
		// scaledDensity 3 gives 14.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	/**
	 * 将px值转换为sp值，保证文字大小不变
	 *
	 * @param pxValue
	 * @return
	 */
	public static float px2spF(Context context, float pxValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return pxValue / fontScale + 0.5f;
	}

	/**
	 * 将sp值转换为px值，保证文字大小不变
	 *
	 * @param spValue
	 * @return
	 */
	public static int sp2px(Context context, float spValue) {
		// Multiplies by scaledDensity and rounds: 14 sp at 3.0 gives 42.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * Like px2sp but with density, so the font scale plays no part: 30 px at density 3 gives 10.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dipToPixel(Context context, int dpValue) {
		// Widens to float and delegates to the Context/float overload.
		return dipToPixel(context, (float) dpValue);
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dipToPixel(Resources res, int dpValue) {
		// applyDimension yields dp × density. Adding 1 before the int cast rounds a fractional
		// result up and pushes an exact one a pixel higher: 10 dp at density 3 gives 31, and at
		// density 2.75 gives 28.
		float n = (float) dpValue;
		int value = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, n, res.getDisplayMetrics()) + 1);
		return value;
	}

	/**
	 * Same +1 rule as the Resources overload; dp(), dp2px() and dpToPx() reach this overload
	 * through the application context.
	 */
	public static int dipToPixel(Context context, float dpValue) {
		int value = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()) + 1);
		return value;
	}

	/**
	 * Application context from AppBridge; every context-free helper in this class that touches
	 * resources or system services goes through it.
	 */
	public static Context getContext() {
		return AppBridge.getContext();
	}

	/** dp to px against the application context. */
	public static int dipToPixel(int dpValue) {
		return dipToPixel(getContext(), dpValue);
	}

	/**
	 * Alias of dipToPixel(int), like dp2px and dp below, so all three share its +1 rule.
	 */
	public static int dpToPx(int dpValue) {
		return dipToPixel(dpValue);
	}

	public static int dp2px(int dpValue) {
		return dipToPixel(dpValue);
	}

	public static int dp(int dpValue) {
		return dipToPixel(dpValue);
	}

	/** The height of the status bar over the window's top, 0 when the system names none. */
	public static int getTopInset(Context context) {
		// Reads the platform's status_bar_height dimension, or returns 0 when no such resource id
		// exists.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * Unrounded dp to px, with no +1 and no truncation: 10 dp at density 2.75 gives 27.5.
	 */
	public static float dipToPixel3(Context context, float dpValue) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
		return px;
	}

	/**
	 * Uses the measured vertical dpi only when it lies strictly within ±20 % of densityDpi, and
	 * falls back to densityDpi otherwise. For densityDpi 480 that window is 384 to 576, so a
	 * reported ydpi of 160 is ignored.
	 */
	public static float getDpi(Context c) {
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		float dpi;
		if (dm.ydpi > dm.densityDpi * 4 / 5.0f && dm.ydpi < dm.densityDpi * 6 / 5.0f) {
			dpi = dm.ydpi;
		} else {
			dpi = (float) dm.densityDpi;
		}
		return dpi;
	}

	/**
	 * Adds 《 at the start and 》 at the end only where each is missing: Title becomes 《Title》, and
	 * 《Title》 is left unchanged. A null name throws.
	 */
	public static String appendTitleNumber(String name) {
		StringBuilder retBuilder = new StringBuilder();
		if (!name.startsWith("《")) {
			retBuilder.append("《");
		}
		retBuilder.append(name);
		if (!name.endsWith("》")) {
			retBuilder.append("》");
		}
		return retBuilder.toString();
	}

	/**
	 * Euclidean distance truncated to int: points 3 apart on x and 4 apart on y give 5. The
	 * squares are computed in int, so coordinate gaps beyond about 46,340 overflow.
	 */
	public static int calculateA2B(Point apoint, Point bpoint) {
		int x = apoint.x - bpoint.x;
		int x2 = x * x;
		int y = apoint.y - bpoint.y;
		int y2 = y * y;
		return (int) Math.sqrt(x2 + y2);
	}

	/**
	 * Returns Δx / Δy as a float. Equal y values give an infinity, and identical points give NaN,
	 * under float division.
	 */
	public static float calculateGradient(Point leftpoint, Point rightpoint) {
		int x = leftpoint.x - rightpoint.x;
		int y = leftpoint.y - rightpoint.y;
		float retfloat = ((float) x) / ((float) y);
		return retfloat;
	}

	/**
	 * 检测包名是否存在
	 */
	public static PackageInfo getPackageInfoByPackageName(Context context, String packageName) {
		// Also asks for signatures. A missing package prints its stack trace and returns null, so
		// null means not installed.
		PackageManager pm = context.getPackageManager();
		try {
			return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * MD5, via the MD5 helper, of the package's first signature; null when the package is not
	 * installed.
	 */
	public static String getPackageSignatureByPackageName(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			return MD5.getMD5(info.signatures[0].toByteArray());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Scans every running process and keeps the name of the last one whose pid matches. The
	 * getApplicationLabel result is discarded. The call matters because getApplicationInfo throws
	 * when the process name is not an installed package name, and the empty catch then leaves
	 * processName unset for that entry.
	 */
	public static String getPackageNameByPid(Context context, int pid) {
		Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();
		PackageManager pm = context.getPackageManager();
		String processName = null;
		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = iterator.next();
			try {
				if (info.pid == pid) {
					pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
					processName = info.processName;
				}
			} catch (Exception e) {
			}
		}
		return processName;
	}

	/**
	 * Calls miui.os.MiuiInit.isPreinstalledPackage by reflection with this app's package name;
	 * where that class or method is absent, the exception is swallowed and the result is false.
	 */
	public static boolean checkMiuiPreinstallApp(Context context) {
		boolean isPreinstalled = false;
		try {
			isPreinstalled = (Boolean) Class.forName("miui.os.MiuiInit").getMethod("isPreinstalledPackage", String.class)
					.invoke(null, context.getPackageName());
		} catch (Exception e) {
		}
		return isPreinstalled;
	}

	/**
	 * Uses the deprecated Date.toGMTString, which writes day, short month name, year and time
	 * followed by "GMT".
	 */
	public static String getGMTTimeString(long time) {
		Date date = new Date(time);
		String result = date.toGMTString();
		return result;
	}

	/**
	 * Parses HTTP-style date text (weekday, day, month name, year, time and zone) in the US
	 * locale, so English names parse whatever the device locale is. A parse failure is thrown to
	 * the caller rather than turned into 0.
	 */
	public static long getMillsTime(String lastMdifyTime) throws Exception {
		SimpleDateFormat gmtTime = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		Date date = gmtTime.parse(lastMdifyTime);
		if (date != null) {
			return date.getTime();
		}
		return 0;
	}

	/**
	 * <br>功能简述:根据是否支持NPot，得到Texture大小。
	 * @param size
	 * @return
	 */
	public static int getTextureSize(int size) {
		// When non-power-of-two textures are allowed, size is returned unchanged. Otherwise the
		// loop counts how many halvings bring size down to 1, which gives the largest power of two
		// not above it, and doubles that if it is still smaller than size. So 100 → 64 → 128, 64
		// stays 64, and 0 or 1 give 1.
		int n;
		if (mIsNonPowerOfTwo) {
			return size;
		}
		n = 0;
		int temp = size;
		while (temp > 1) {
			temp >>= 1;
			n++;
		}
		temp = 1 << n;
		if (temp < size) {
			temp = temp << 1;
		}
		return temp;
	}

	/**
	 * HSL to RGB with h, s and l each in 0..1. Zero saturation gives grey at l × 255. Otherwise
	 * red, green and blue come from hueToChannel at h + 1/3, h and h − 1/3, and each channel is
	 * truncated, not rounded. Example: h = 0, s = 1, l = 0.5 gives v2 = 1 and v1 = 0, so red 255,
	 * green 0 and blue 0.
	 */
	public static int hsl2rgb(double h, double s, double l) {
		double r, g, b;
		if (s == 0) {
			r = g = b = l * 255;
		} else {
			double v1, v2;
			double hue = h;
			v2 = (l < 0.5) ? (l * (1 + s)) : ((l + s) - (l * s));
			v1 = 2 * l - v2;
			r = 255 * hueToChannel(v1, v2, hue + (1.0 / 3.0));
			g = 255 * hueToChannel(v1, v2, hue);
			b = 255 * hueToChannel(v1, v2, hue - (1.0 / 3.0));
		}
		return Color.rgb((int) r, (int) g, (int) b);
	}

	/**
	 * Wraps vH into 0..1 once, then follows a piecewise-linear ramp: it rises from v1 to v2 over
	 * the first sixth, holds v2 up to one half, falls back to v1 by two thirds, and stays at v1
	 * after that.
	 */
	public static double hueToChannel(double v1, double v2, double vH) {
		if (vH < 0) {
			vH += 1;
		}
		if (vH > 1) {
			vH -= 1;
		}
		if ((6 * vH) < 1) {
			return (v1 + (v2 - v1) * 6 * vH);
		}
		if ((2 * vH) < 1) {
			return v2;
		}
		if ((3 * vH) < 2) {
			return (v1 + (v2 - v1) * ((2.0 / 3.0) - vH) * 6);
		}
		return v1;
	}

	/**
	 * Writes hue, saturation and lightness, each in 0..1, into hsl[0], hsl[1] and hsl[2], so the
	 * array needs at least three slots. Greys get hue and saturation 0. For other colours the hue
	 * comes from the largest channel, testing red, then green, then blue, and is wrapped into
	 * 0..1. Example: pure red gives l = 0.5, s = 1 and hue db − dg = 0.
	 */
	public static void rgb2hsl(int color, float[] hsl) {
		float r = Color.red(color) / 255f;
		float g = Color.green(color) / 255f;
		float b = Color.blue(color) / 255f;
		final float cmax = Math.max(Math.max(r, g), b);
		final float cmin = Math.min(Math.min(r, g), b);
		final float sum = cmax + cmin;
		final float diff = cmax - cmin;
		hsl[2] = sum / 2f;
		if (diff == 0f) {
			hsl[0] = hsl[1] = 0f;
		} else {
			hsl[1] = hsl[2] < 0.5f ? diff / sum : diff / (2f - cmax - cmin);
			final float dr = (((cmax - r) / 6f) + (diff / 2f)) / diff;
			final float dg = (((cmax - g) / 6f) + (diff / 2f)) / diff;
			final float db = (((cmax - b) / 6f) + (diff / 2f)) / diff;
			if (r == cmax) {
				hsl[0] = db - dg;
			} else if (g == cmax) {
				hsl[0] = (1f / 3f) + dr - db;
			} else if (b == cmax) {
				hsl[0] = (2f / 3f) + dg - dr;
			}
			if (hsl[0] < 0) {
				hsl[0] += 1;
			}
			if (hsl[0] > 1) {
				hsl[0] -= 1;
			}
		}
	}

	/**
	 * 把bitmap转换成byte
	 *
	 * @param bmp
	 * @param needRecycle
	 * @return
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		// Compresses to JPEG at quality 100 before the optional recycle, because a recycled bitmap
		// can no longer be compressed. With needRecycle set, the caller's bitmap must not be used
		// afterwards.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 关闭 Cursor
	 *
	 * @param cursor
	 */
	public static void close(Cursor cursor) {
		// Null-safe close; Cursor.close declares no checked exception, so no catch is needed.
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 关闭 InputStream
	 *
	 * @param is
	 */
	public static void close(InputStream is) {
		// Any exception from close is discarded, as in the Closeable overload below.
		if (is != null) {
			try {
				is.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 关闭 Closeable
	 *
	 * @param closeable
	 */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
			}
		}
	}

	// 关闭某个视图的硬件加速
	public static void closeHardwareAccelerated(View v) {
		// Looks up View.setLayerType and the LAYER_TYPE_SOFTWARE constant by reflection and
		// switches the view to a software layer with no paint. Any failure, including a null view,
		// only prints a stack trace.
		try {
			Method mthodSetLayerType = View.class.getMethod("setLayerType", int.class, Paint.class);
			if (mthodSetLayerType != null) {
				Field field = View.class.getField("LAYER_TYPE_SOFTWARE");
				mthodSetLayerType.invoke(v, field.getInt(null), null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the accessibility description only while IS_AUTO_TEST is on; otherwise the call does
	 * nothing.
	 */
	public static void setContentDesc(View view, CharSequence contentDescription) {
		if (view == null) {
			return;
		}
		if (Util.IS_AUTO_TEST) {
			view.setContentDescription(contentDescription);
		}
	}

	/**
	 * 判断字符串是否是手机号
	 *
	 * @param str
	 * @return
	 */
	public static boolean isPhoneNumber(String str) {
		// Whole-string match against PHONE_PATTERN; a null string throws.
		boolean result = Pattern.matches(PHONE_PATTERN, str);
		return result;
	}

	/**
	 * 写入一条设置
	 */
	public static void saveSetting(OutputStream os, String key, int arg) throws IOException {
		// Appends one XML-like element per call, for example <int name="size" value="12" />,
		// encoded with the platform default charset. The four overloads differ only in the tag and
		// how the value is written.
		String data = String.format("<int name=\"%s\" value=\"%d\" />\n", key, arg);
		os.write(data.getBytes());
	}

	public static void saveSetting(OutputStream os, String key, float arg) throws IOException {
		String data = String.format("<float name=\"%s\" value=\"%f\" />\n", key, arg);
		os.write(data.getBytes());
	}

	/**
	 * A null value writes nothing, so that key is simply absent from the output.
	 */
	public static void saveSetting(OutputStream os, String key, String arg) throws IOException {
		if (null == arg) {
			return;
		}
		String data = String.format("<string name=\"%s\">%s</string>\n", key, arg);
		os.write(data.getBytes());
	}

	/**
	 * The value attribute holds the literal text "true" or "false".
	 */
	public static void saveSetting(OutputStream os, String key, boolean arg) throws IOException {
		String data = String.format("<boolean name=\"%s\" value=\"%s\" />\n", key,
				arg ? "true" : "false");
		os.write(data.getBytes());
	}

	/**
	 * 将输入流保存到对应的路径中
	 *
	 * @return true:保存成功 false:保存失败
	 */
	public static boolean saveImage(InputStream stream, String strFile, boolean cover) {
		// Copies the stream to strFile through FILE.copy and treats any non-negative result as
		// success. An empty path or a null stream returns false before anything is written.
		if (TextUtils.isEmpty(strFile) || stream == null) {
			return false;
		}
		if (FILE.copy(stream, strFile) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 获取对象的某个字段 access to the fields of private, public, protect or default
	 * type
	 *
	 * @param obj
	 * @return
	 */
	public static Object getField(Object obj, String fieldName) {
		// Reads a field declared on the object's runtime class itself, bypassing access checks.
		// Unlike setField it does not search superclasses, so an inherited field yields null after
		// a printed stack trace.
		Object object = null;
		try {
			Field field = obj.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			object = field.get(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * 赋值对象的某个字段 access to the fields of private, public, protect or default
	 * type
	 *
	 * @param obj
	 * @return
	 */
	public static void setField(Object obj, String fieldName, Object value) {
		// Climbs from the runtime class through its superclasses until one declares fieldName,
		// then sets that field on obj with access checks turned off. Only the nearest declaration
		// is set. A missing field or a value of the wrong type is printed or ignored and never
		// thrown.
		if (obj == null || TextUtils.isEmpty(fieldName)) {
			return;
		}
		try {
			Class<?> cls;
			Field field = null;
			cls = obj.getClass();
			while (field == null && cls != null) {
				try {
					field = cls.getDeclaredField(fieldName);
					if (field != null) {
						field.setAccessible(true);
					}
				} catch (Throwable t) {
				}
				if (field == null) {
					cls = cls.getSuperclass();
				}
			}
			if (field != null) {
				field.set(obj, value);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	//  将所有父类中的变量都设置为value
	public static void setFieldAllClass(Object obj, String fieldName, Object value) {
		// Unlike setField, keeps climbing after a match and sets every same-named field along the
		// hierarchy, including ones hidden by a subclass field. Failures at any level are ignored.
		if (obj == null || TextUtils.isEmpty(fieldName)) {
			return;
		}
		Class<?> cls = obj.getClass();
		while (cls != null) {
			try {
				Field field = cls.getDeclaredField(fieldName);

				if (field != null) {
					field.setAccessible(true);
					field.set(obj, value);
				}
			} catch (Throwable e) {
			}
			cls = cls.getSuperclass();
		}
	}

	/**
	 * 获取一个类中的方法
	 */
	public static Method getMethod(Class clazz, String methodName, Class... parameterTypes) {
		// Finds a declared method by name and exact parameter types, trying superclasses when a
		// class does not declare it, and makes the method accessible. Returns null when no class
		// in the chain has it.
		Method method = null;
		try {
			while (method == null && clazz != null) {
				try {
					method = clazz.getDeclaredMethod(methodName, parameterTypes);
					if (method != null) {
						method.setAccessible(true);
					}
				} catch (Exception e) {
				}
				if (method == null) {
					clazz = clazz.getSuperclass();
				}
			}
		} catch (Exception e) {
		}
		return method;
	}

	/**
	 * 判断手机运行的安卓版本是否不低于指定版本
	 */
	public static boolean isAndroidVersionAtLeast(int index) {
		// Inclusive comparison with the running SDK level.
		if (android.os.Build.VERSION.SDK_INT >= index) {
			return true;
		}
		return false;
	}

	/**
	 * Reads FLAG_DEBUGGABLE from the app's own ApplicationInfo; any exception gives false.
	 */
	public static boolean isApkDebugable(Context context) {
		try {
			ApplicationInfo info = context.getApplicationInfo();
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * 加载插件
	 *
	 * @param context
	 * @param dexPath
	 * @param className
	 * @return
	 * @throws Exception
	 */
	public static Class<?> loadPlug(Context context, String dexPath, String className) throws Exception {
		// Loads className from the archive at dexPath, with the app's data directory as the
		// optimized-dex output and the app's class loader as parent. Under parent-first
		// delegation, classes the app already has resolve from the app.
		String dexOutputDir = context.getApplicationInfo().dataDir;
		DexClassLoader classloader = new DexClassLoader(dexPath, dexOutputDir, null, context.getClassLoader());
		return classloader.loadClass(className);
	}

	/**
	 * Builds a default-locale formatter on each call; an invalid pattern throws
	 * IllegalArgumentException.
	 */
	public static String getTimeFormatStr(Date date, String pattern) {
		// 引用特定格式的写法
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(date);
	}

	public static String getTimeFormatStr(long time, String pattern) {
		return Util.getTimeFormatStr(new Date(time), pattern);
	}

	/**
	 * Formats with Android's DateFormat in the device time zone, using a 24-hour clock.
	 */
	public static String getyyyy_MM_dd_HH_mm_ss(long mills) {
		return DateFormat.format("yyyy-MM-dd HH:mm:ss", mills).toString();
	}

	/**
	 * 获取指定时间的年、月和日
	 */
	public static String getyyyy_MM_dd(long mills) {
		// Date part only, under the same time-zone rule.
		return DateFormat.format("yyyy-MM-dd", mills).toString();
	}

	/**
	 * Reformats a "yyyy-MM-dd HH:mm:ss" string as "MM.dd". Input that fails to parse gives ""
	 * after a printed stack trace.
	 */
	public static String getFormatMonthDay(String date) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = simpleDateFormat.parse(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
			return "";
		}

		SimpleDateFormat format = new SimpleDateFormat("MM.dd");

		return format.format(d);
	}

	/**
	 * 转成MM-dd格式
	 */
	public static String getMD(String date) {
		// Null, empty or unparsable input gives "". Otherwise the result is month and day as
		// "MM-dd".
		if(TextUtils.isEmpty(date)) {
			return "";
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date d = null;
		try {
			d = simpleDateFormat.parse(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
			return "";
		}

		SimpleDateFormat format = new SimpleDateFormat("MM-dd");

		return format.format(d);
	}

	/**
	 * 转成yyyy-MM-dd格式
	 */
	public static String getYMD(String date) {
		// Like getMD, but keeps the year and produces "yyyy-MM-dd".
		if(TextUtils.isEmpty(date)) {
			return "";
		}

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		Date d = null;
		try {
			d = simpleDateFormat.parse(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
			return "";
		}

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		return format.format(d);
	}

	/**
	 * Same conversion as getYMD, but empty or unparsable input returns null instead of "".
	 */
	public static String dateFull2Short(String date) {
		if (TextUtils.isEmpty(date)) {
			return null;
		}
		SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		SimpleDateFormat shortFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return shortFormat.format(fullFormat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parses in the default time zone. Empty or unparsable input gives 0 instead of an exception.
	 */
	public static long dateStr2Long(String date) {
		if (TextUtils.isEmpty(date)) {
			return 0L;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return format.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0L;
		}
	}

	/**
	 * Uses the deprecated Date getters in the local time zone. Minutes are zero-padded but hours
	 * are not, so five past nine gives "9:05".
	 */
	public static String getHH_mm(long mills) {
		Date date = new Date(mills);
		int min = date.getMinutes();
		String strMin = (min < 10) ? ("0" + min) : (min + "");
		return "" + date.getHours() + ":" + strMin;
	}

	/**
	 * 获取格式化后的时间-分钟。
	 *
	 * @param min
	 * @return
	 */
	public static String getTimeFormatForMinute(int min) {
		// Splits a minute count into hours and minutes: 125 gives "02:05", and 1500 gives "25:00"
		// because hours are not wrapped at 24.
		String time = "";
		int time_hour = min / 60;
		int time_minute = min % 60;
		time = String.format("%02d:%02d", new Object[]{time_hour, time_minute});

		return time;
	}

	/**
	 * Inflates newId against the old view's parent, so layout params can be generated, but does
	 * not attach it; then swaps it in at the old view's index. When the old view has LayoutParams
	 * they are reused, so the new view takes over its size and margins. A null view, or one whose
	 * parent is not a ViewGroup, leaves the tree unchanged.
	 */
	public static void replaceView(View oldV, int newId) {
		if(oldV != null){
			ViewParent parent = oldV.getParent();
			if (parent instanceof ViewGroup) {
				ViewGroup parentVG = (ViewGroup) parent;
				View newView = LayoutInflater.from(oldV.getContext()).inflate(newId, parentVG, false);
				int position = parentVG.indexOfChild(oldV);
				parentVG.removeViewInLayout(oldV);
				final ViewGroup.LayoutParams lp = oldV.getLayoutParams();
				if(lp != null){
					parentVG.addView(newView, position, lp);
				}else{
					parentVG.addView(newView, position);
				}
			}
		}
	}

	/**
	 * 清除上次点击时间
	 */
	public static void resetLastClickTime() {
		// Clears lastFilterTime, the state behind doubleClickFilter, so the next filter call
		// passes; lastClickTime is left alone.
		lastFilterTime = 0;
	}

	/**
	 * @param text
	 * @return
	 */
	public static String urlEncode(String text) {
		// UTF-8 form encoding, so spaces become "+". Null comes back as null, and an encoding
		// failure returns the text unchanged.
		if (null == text) {
			return text;
		}
		try {
			text = URLEncoder.encode(text, "utf-8");
		} catch (UnsupportedEncodingException e1) {

		} catch (UnsupportedCharsetException e2) {

		}
		return text;
	}

	/**
	 * Binary units with integer division and strict comparisons: 1536 gives "1 KB", 1024 itself
	 * stays "1024 B", and anything just over 3 MB gives "3 MB".
	 */
	public static String fileSize2Str(long num) {
		String size = "";
		if (num > 1024 * 1024) {
			size = (num / (1024 * 1024)) + " MB";
		} else if (num > 1024) {
			size = (num / 1024) + " KB";
		} else {
			size = num + " B";
		}
		return size;
	}

	/**
	 * Chooses the largest unit whose value is at least 1; once that value passes 999, it moves up
	 * to the next unit, so the label never has four digits before the point. Example: 1000 KB is
	 * about 0.977 MB, which "#.#" rounds to "1MB". Zero or negative sizes give "".
	 */
	public static String getFileSizeFormatStr(long num) {
		if (num <= 0L) {
			return "";
		}
		double size = num * 1.0;
		double tb = size / 1099511627776.0;
		double gb = size / 1073741824.0;
		double mb = size / 1048576.0;
		double kb = size / 1024.0;
		if (tb >= 1.0) {
			return DecimalFormatFactory.get("#.#").format(tb) + "TB";
		}
		if (gb >= 1.0) {
			if (gb > 999.0) {
				return DecimalFormatFactory.get("#.#").format(tb) + "TB";
			}
			return DecimalFormatFactory.get("#.#").format(gb) + "GB";
		}
		if (mb >= 1.0) {
			if (mb > 999.0) {
				return DecimalFormatFactory.get("#.#").format(gb) + "GB";
			}
			return DecimalFormatFactory.get("#.#").format(mb) + "MB";
		}
		if (kb >= 1.0) {
			if (kb > 999.0) {
				return DecimalFormatFactory.get("#.#").format(mb) + "MB";
			}
			return DecimalFormatFactory.get("#.#").format(kb) + "KB";
		}
		return num + "B";
	}

	/**
	 * From API 24 the file goes through FileProvider under the authority "<package
	 * name>.provider", which needs a provider with that authority in the manifest. Lower levels
	 * use a plain file URI.
	 */
	public static Uri getFileUrl(Context context, File file) throws Exception {
		return Build.VERSION.SDK_INT >= 24
				? FileProvider.getUriForFile(context, AppBridge.getPackageName() + ".provider", file)
				: Uri.fromFile(file);
	}

	/**
	 * 剪切文本到粘贴板 参数str：要复制的文本
	 */
	public static void copyTextToClipBoard(String str) {
		// Uses the same text for the clip's label and its content.
		copyTextToClipBoard(str, str);
	}

	/**
	 * 复制摘要内容到粘贴板 参数label:标签内容, str：要复制的文本
	 */
	public static void copyTextToClipBoard(String label, String str) {
		// Replaces the primary clip, using the application context from AppBridge.
		ClipboardManager clipboardManager = (ClipboardManager) AppBridge.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setPrimaryClip(ClipData.newPlainText(label, str));
	}

	/**
	 * @param html
	 * @param keywords
	 * @return
	 */
	public static Spanned searchKeyWords2Html(String html, String keywords) {
		// Wraps each literal, case-sensitive occurrence of keywords in html with a coloured font
		// tag, HTML-encoding the keyword inside the tag, then parses the result with
		// Html.fromHtml. An empty keyword leaves html unchanged; a null keyword throws.
		String ret = "";
		if (!keywords.equals("")) {
			ret = html.replace(keywords, "<font color=#5886FF>" + TextUtils.htmlEncode(keywords) + "</font>");
		} else {
			ret = html;
		}
		return Html.fromHtml(ret);
	}

	/**
	 * Same as the two-argument form, with the colour given as hex digits without the '#'.
	 */
	public static Spanned searchKeyWords2Html(String html, String keywords, String color) {
		String ret = "";
		if (!keywords.equals("")) {
			ret = html.replace(keywords, "<font color=#" + color + ">" + TextUtils.htmlEncode(keywords) + "</font>");
		} else {
			ret = html;
		}
		return Html.fromHtml(ret);
	}

	/**
	 * @param str
	 * @return
	 */
	public static int parseInt(String str) {
		// Falls back to 0.
		return parseInt(str, 0);
	}

	/**
	 * Parses only when StringUtil.isNotNullOrNullWord accepts the string. Rejected text,
	 * unparsable text and values outside int range all give defaultValue.
	 */
	public static int parseInt(String str, int defaultValue) {
		try {
			if (StringUtil.isNotNullOrNullWord(str)) {
				return Integer.parseInt(str);
			}
		} catch (Exception e) {
		}
		return defaultValue;
	}

	/**
	 * Same acceptance rule as parseInt, with 0.0 as the fallback.
	 */
	public static double parseDouble(String str) {
		try {
			if (StringUtil.isNotNullOrNullWord(str)) {
				return Double.parseDouble(str);
			}
		} catch (Exception e) {
		}
		return 0d;
	}

	/**
	 * Reads the whole file in 1 KB chunks and decodes it as UTF-8. A missing, unreadable or empty
	 * file gives null.
	 */
	public static String htmlFile2Str(String filePath) {
		String html = null;
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(filePath);
			int bytes = 1024;
			byte[] tempbytes = new byte[bytes];
			int byteread = 0;
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			while ((byteread = inputStream.read(tempbytes, 0, bytes)) > 0) {
				byteArrayOutputStream.write(tempbytes, 0, byteread);
			}
			if (byteArrayOutputStream.size() > 0) {
				byte[] data = byteArrayOutputStream.toByteArray();
				html = new String(data, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
			}
		}
		return html;
	}

	/**
	 * 判断activity是否在栈顶
	 */
	public static boolean isTopActivity(Activity activity) {
		// Takes the top task's top activity and tests whether its class name contains this
		// activity's simple class name, rather than comparing full names. An exception from the
		// activity manager is logged and gives false.
		if (activity == null) {
			return false;
		}
		List<ActivityManager.RunningTaskInfo> list = null;
		try {
			ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			if (am != null) {
				list = am.getRunningTasks(1);
			}
			if (list != null && list.size() > 0) {
				ComponentName cName = list.get(0).topActivity;
				if (cName != null) {
					String topAct = cName.getClassName();
					if(topAct.contains(activity.getClass().getSimpleName())){
						return true;
					}
				}
			}
		} catch (Exception e) {
			LOG.E("ActivityManager", "getForegroundPackageNameBelowSDK5 error");
		}
		return false;
	}

	/**
	 * Moves lastClickTime on every call, and returns true when the previous call was less than
	 * INTERVAL ms earlier. Because the timestamp always moves, taps 500 ms apart report every tap
	 * after the first as continuous, even across many seconds.
	 */
	public static boolean continuousClick() {
		long time = System.currentTimeMillis();
		if ((time - lastClickTime) < INTERVAL) {
			lastClickTime = time;
			return true;
		} else {
			lastClickTime = time;
			return false;
		}
	}

	/**
	 * Uses a 600 ms window.
	 */
	public static boolean doubleClickFilter() {
		return doubleClickFilter(600);
	}

	/**
	 * Lets a click through, returning false and recording its time, only when more than time ms
	 * have passed since the last accepted click. Rejected clicks do not move lastFilterTime, so
	 * the window counts from the last accepted one. Math.abs makes a clock that moved back by less
	 * than the window count as inside it. A window of 0 means 600 ms.
	 */
	public static boolean doubleClickFilter(long time) {
		long mills = System.currentTimeMillis();
		if (time == 0) {
			time = 600;
		}
		if (Math.abs(mills - lastFilterTime) <= time) {
			return true;
		} else {
			lastFilterTime = mills;
			return false;
		}
	}

	public static long getAppCpu() {
		try {
			BufferedReader localBufferedReader = new BufferedReader(
					new InputStreamReader(new FileInputStream(("/proc/" + android.os.Process.myPid()) + "/stat")), 1000);
			String statLine = localBufferedReader.readLine();
			localBufferedReader.close();
			String[] cpuInfos = statLine.split(" ");
			int size = cpuInfos.length;
			LOG.E("tester", "size : " + size);

			for (int j = 0; j < size; j++) {
				LOG.E("tester", "cpuInfos[i] : " + cpuInfos[j]);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Returns the VmRSS value, in kB, from /proc/<pid>/status as text. With spaces removed the
	 * line reads like "VmRSS:12345kB"; splitting on ':', 'k' and 'K' leaves "12345" at index 1.
	 * Returns null when no such line exists or reading fails.
	 */
	public static String getAppMemory() {
		String memory = null;
		try {
			int pId = android.os.Process.myPid();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pId + "/status")),
					1000);
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				line = line.replace(" ", "");
				String[] memoryInfo = line.split("[: k K]");
				if (memoryInfo[0].equals("VmRSS")) {
					memory = memoryInfo[1];
					break;
				}
			}
			bufferedReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return memory;
	}

	/**
	 * Sums the first seven counters of the aggregate "cpu" line of /proc/stat: user, nice, system,
	 * idle, iowait, irq and softirq. The line begins "cpu" followed by two spaces, so splitting on
	 * single spaces leaves an empty token at index 1 and puts the counters at indices 2 to 8.
	 */
	public static long getTotalCpu() {
		String[] CpuInfos = null;
		try {
			BufferedReader localBufferedReader = new BufferedReader(
					new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
			String statLine = localBufferedReader.readLine();
			localBufferedReader.close();
			CpuInfos = statLine.split(" ");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return Long.parseLong(CpuInfos[2]) + Long.parseLong(CpuInfos[3]) + Long.parseLong(CpuInfos[4])
				+ Long.parseLong(CpuInfos[6]) + Long.parseLong(CpuInfos[5]) + Long.parseLong(CpuInfos[7])
				+ Long.parseLong(CpuInfos[8]);
	}

	/**
	 * Runs "top -n 1", takes the first non-empty line, and adds the integers that follow the words
	 * "User" and "System" before their '%' signs. Any parsing or process failure leaves 0. The
	 * reader is closed and the process destroyed in finally.
	 */
	public static int getTopCpuRate() {
		int totalCpu = 0;
		Process process = null;
		BufferedReader bufferedReader = null;
		try {
			process = Runtime.getRuntime().exec("top -n 1");
			bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				if (line.trim().length() < 1) {
					continue;
				}
				String[] cpuInfos = line.split("%");
				new StringBuilder().append("USER:").append(cpuInfos[0]).append("\n");
				String[] cpu = cpuInfos[0].split("User");
				String[] sys = cpuInfos[1].split("System");
				new StringBuilder().append("CPU:").append(cpu[1].trim()).append(" length:")
						.append(cpu[1].trim().length()).append("\n");
				new StringBuilder().append("SYS:").append(sys[1].trim()).append(" length:")
						.append(sys[1].trim().length()).append("\n");
				int user = Integer.parseInt(cpu[1].trim());
				int system = Integer.parseInt(sys[1].trim());
				totalCpu = user + system;
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(bufferedReader);
			if (process != null) {
				process.destroy();
			}
		}
		System.out.println(totalCpu + "");
		return totalCpu;
	}

	public static float getProcessCpuRate() {
		float totalCpuTime1 = getTotalCpu();
		float processCpuTime1 = getAppCpu();
		try {
			Thread.sleep(360);
		} catch (Exception e) {
		}
		float totalCpuTime2 = getTotalCpu();
		float processCpuTime2 = getAppCpu();
		float cpuRate = 100 * (processCpuTime2 - processCpuTime1) / (totalCpuTime2 - totalCpuTime1);
		return cpuRate;
	}

	/**
	 * 检测是否有虚拟按键
	 */
	public static boolean hasNavigationBar(Context context) {
		// Compares the display's usable height with its raw height, read through getRawHeight by
		// reflection; a difference means something such as a navigation bar takes up space. Where
		// getRawHeight cannot be called, the stack trace is printed and false is returned.
		if (Build.VERSION.SDK_INT >= 14) {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			int realHeight = display.getHeight();
			try {
				Class displayClass = display.getClass();
				Method method = displayClass.getMethod("getRawHeight");
				method.setAccessible(true);
				if ((Integer) method.invoke(display) != realHeight) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * From API 21 asks getForegroundProcessName, otherwise the top task's package, and compares
	 * the answer with this app's package name; no answer gives false.
	 */
	public static boolean isAppOnForeground(Context context) {
		String foregroundTaskPackageName;
		if (Build.VERSION.SDK_INT >= 21) {
			foregroundTaskPackageName = getForegroundProcessName(context);
		} else {
			foregroundTaskPackageName = getForegroundTaskPackage(context);
		}

		if (!TextUtils.isEmpty(foregroundTaskPackageName)) {
			return foregroundTaskPackageName.equals(context.getPackageName());
		}
		return false;
	}

	/**
	 * Returns the name of the first listed process whose importance is foreground, visible or 325.
	 * Returns null when none matches, the context is null or the list is unavailable.
	 */
	public static String getForegroundProcessName(Context context) {

		if (context == null) {
			return null;
		}

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = null;
		if (am != null) {
			list = am.getRunningAppProcesses();
		}

		if (list == null) {
			return null;
		}

		for (ActivityManager.RunningAppProcessInfo process : list) {
			final int state = process.importance;
			if (state == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					|| state == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
					|| state == 325) {
				return process.processName;
			}
		}
		return null;
	}

	/**
	 * Package of the base activity of the most recent task. Null for a null context, a failed
	 * query or an empty list.
	 */
	public static String getForegroundTaskPackage(Context context) {

		if (context == null) {
			return null;
		}

		List<ActivityManager.RunningTaskInfo> list = null;
		try {

			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			if (am != null) {
				list = am.getRunningTasks(1);
			}

		} catch (Exception e) {
			LOG.E("ActivityManager", "getForegroundPackageNameBelowSDK5 error");
		}

		if (list == null) {
			return null;
		}
		if (list != null && list.size() > 0) {
			ComponentName cpn = list.get(0).baseActivity;
			if (null != cpn) {
				return cpn.getPackageName();
			}
		}
		return null;
	}

	/**
	 * Unboxes the static OpenLog flag.
	 */
	public static boolean isDevFlavour() {
		return OpenLog;
	}

	public static boolean isAndroidVersionAtLeastR() {
		return isAndroidVersionAtLeast(Build.VERSION_CODES.R);
	}

	/**
	 * Inclusive upper bound on the running SDK level.
	 */
	public static boolean isAndroidVersionAtMost(int index) {
		if (android.os.Build.VERSION.SDK_INT <= index) {
			return true;
		}
		return false;
	}

	/**
	 * True on Android 11 and later, and on Android 10 when the app is not running with legacy
	 * external storage.
	 */
	public static boolean shouldUseSystemFileManager() {
		return Util.isAndroidVersionAtLeastR() || (Util.isAndroidVersionAtLeast(Build.VERSION_CODES.Q)
				&& !Environment.isExternalStorageLegacy());
	}

	/**
	 * 压缩后的数据大小必须指定
	 *
	 * @param data
	 * @param dataLen
	 * @return
	 */
	public static byte[] unZip(byte[] data, int dataLen) {
		// Feeds the first dataLen bytes of data to an Inflater and drains it in 256-byte steps
		// until the stream reports its end, returning the decompressed bytes. Corrupt input
		// returns null after a printed stack trace. The Inflater is ended in finally.
		Inflater inf = new Inflater();
		inf.setInput(data, 0, dataLen);
		byte[] buf = new byte[256];
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			int l;
			while (!inf.finished()) {
				l = inf.inflate(buf, 0, 256);
				if (l < 0) {
					break;
				} else {
					b.write(buf, 0, l);
				}
			}
			inf.end();
			return b.toByteArray();
		} catch (DataFormatException e) {
			e.printStackTrace();
		} finally {
			inf.end();
			try {
				b.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * True when both instants fall on the same calendar day in the default time zone, comparing
	 * year, month and day of month through the deprecated Date getters.
	 */
	public static boolean compareToday(long time, long curtime) {
		Date date = new Date(time);
		Date curdate = new Date(curtime);
		if (date.getYear() == curdate.getYear() && date.getDate() == curdate.getDate()
				&& date.getMonth() == curdate.getMonth()) {
			return true;
		}
		return false;
	}

	/**
	 * Process-wide click timestamps, so a click checked in one place affects the next check made
	 * anywhere else. lastClickTime belongs to continuousClick; lastFilterTime to doubleClickFilter
	 * and resetLastClickTime.
	 */
	public static long lastClickTime = 0;
	public static long lastFilterTime = 0;

	/**
	 * <br>功能简述:按两字节步进，查找从defaultIndex开始第一个连续两个\0字节的位置
	 * @param bytes
	 * @param defaultIndex
	 * @return
	 */
	public static int unicodeFromByte(byte[] bytes, int defaultIndex) {
		// Steps two bytes at a time from defaultIndex and returns the offset i, always even, at
		// which two zero bytes start, which is the byte length of the two-byte-unit text before
		// them. Example: {65, 0, 66, 0, 0, 0} from index 0 rejects offsets 0 and 2 and returns 4.
		// Without a terminator it returns the first even offset that reaches the array end. A null
		// array gives 0.
		int i = 0;
		if (bytes == null) {
			return 0;
		}
		int size = bytes.length;
		while (true) {
			int index = i + defaultIndex;
			if (index >= size || index + 1 < size && bytes[index] == 0 && bytes[i + 1 + defaultIndex] == 0) {
				return i;
			}
			i += 2;
		}
	}

	/**
	 * 是否为新安装用户
	 * 规则: 手机上从没有安装iReader 相当于是新用户
	 *
	 * @return
	 */
	public static boolean isNewUser() {
		// Counts the user as new when the stored "iReader_version" preference, read with an empty
		// default, is accepted by StringUtil.isNullWord.
		String preVersion = SPHelper.getInstance().getString("iReader_version", "");
		return StringUtil.isNullWord(preVersion);
	}

	/**
	 * 获取是否开启了通知权限
	 */
	public static boolean isNotificationEnabled(Context context) {
		// Delegates to NotificationManagerCompat, which reports the app-level notification switch.
		NotificationManagerCompat manager = NotificationManagerCompat.from(context);
		return manager.areNotificationsEnabled();
	}

	/**
	 * Reads four bytes as a little-endian int: bytes 1, 2, 0, 0 give 1 + 2 × 256 = 513. Bytes not
	 * filled by the read stay 0.
	 */
	public static int readInt(RandomAccessFile file) throws IOException {
		byte[] buf = new byte[4];
		file.read(buf, 0, 4);
		int i1 = (buf[0] & 0xFF);
		int i2 = (buf[1] & 0XFF) << 8;
		int i3 = (buf[2] & 0xFF) << 16;
		int i4 = (buf[3] & 0XFF) << 24;
		return i1 | i2 | i3 | i4;
	}

	/**
	 * Little-endian two-byte read narrowed to short, so bytes 0xFF, 0xFF give −1.
	 */
	public static short readShort(RandomAccessFile file)  throws IOException{
		byte[] buf = new byte[2];
		file.read(buf, 0, 2);
		int ret =  (buf[0] & 0xFF ) | (buf[1] & 0XFF) << 8;
		return (short)ret;
	}

	/**
	 * Same little-endian layout as the RandomAccessFile overload, read from a stream.
	 */
	public static int readInt(InputStream file) throws IOException {
		byte[] buf = new byte[4];
		file.read(buf, 0, 4);
		int i1 = (buf[0] & 0xFF);
		int i2 = (buf[1] & 0XFF) << 8;
		int i3 = (buf[2] & 0xFF) << 16;
		int i4 = (buf[3] & 0XFF) << 24;
		return i1 | i2 | i3 | i4;
	}

	/**
	 * Decodes the stream as UTF-8 in 2048-char blocks until its end; bytesNum counts chars. The
	 * stream is not closed here, so the caller keeps ownership of it.
	 */
	public static String readString(InputStream in) throws IOException {
		final int BLOCK_SIZE = 2048;
		InputStreamReader inputStreamReader = new InputStreamReader(in, "UTF-8");
		char[] charBuffer = new char[BLOCK_SIZE];
		int bytesNum;
		StringBuilder stringBuilder = new StringBuilder();
		while ((bytesNum = inputStreamReader.read(charBuffer)) >= 0) {
			stringBuilder.append(charBuffer, 0, bytesNum);
		}
		return stringBuilder.toString();
	}

	/**
	 * Returns null for an empty path, a path that is not a regular file, or a read error. The
	 * stream opened here is closed in finally.
	 */
	public static String readString(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		FileInputStream inputStream = null;
		File file = new File(path);
		if (file.exists() && file.isFile()) {
			try {
				inputStream = new FileInputStream(file);
				return readString(inputStream);
			} catch (IOException e) {
				return null;
			} finally {
				close(inputStream);
			}
		}
		return null;
	}

	/**
	 * Reports three heap figures in whole megabytes, truncated: the limit, the heap allocated now,
	 * and the free part of it.
	 */
	public static String getMemoryInfo() {
		Runtime runtime = Runtime.getRuntime();
		StringBuilder memoryInfo = new StringBuilder();
		long M = 1024 * 1024;
		long max = runtime.maxMemory();
		long total = runtime.totalMemory();
		long free = runtime.freeMemory();
		memoryInfo.append("maxAvail: " + max / M + "M");
		memoryInfo.append(", currentAvail: " + total / M + "M");
		memoryInfo.append(", currentFree: " + free / M + "M");
		return memoryInfo.toString();
	}

	/**
	 * Builds a query-style string with keys in natural string order, skipping empty keys and keys
	 * whose value is empty: {b=2, a=1, c=""} gives "a=1&b=2". Values are appended without
	 * encoding, and a null map throws.
	 */
	public static String getSortedParamStr(Map<String, String> data) {
		StringBuilder ret = new StringBuilder();
		boolean isFirst = true;
		String dic;
		String key;
		String value;
		List<String> list = new ArrayList<String>();
		Set<String> keySet = data.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			dic = iterator.next();
			if (TextUtils.isEmpty(dic)) {
				continue;
			}
			list.add(dic);
		}

		Collections.sort(list);
		int len = list.size();
		for (int i = 0; i < len; ++i) {
			key = list.get(i);
			value = data.get(key);
			if (!TextUtils.isEmpty(value)) {
				if (!isFirst) {
					ret.append("&");
				} else {
					isFirst = false;
				}
				ret.append(key);
				ret.append("=");
				ret.append(value);
			}
		}
		return ret.toString();
	}

	/**
	 * Counts the entries named cpu0 to cpu9 under /sys/devices/system/cpu; the single-digit
	 * pattern means at most ten are counted. Any failure falls back to 1.
	 */
	public static int getNumCores(){
		int cpuNum = 1;
		try{
			File cpuDir = new File("/sys/devices/system/cpu/");
			File[] fList = cpuDir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					boolean ret = Pattern.matches("cpu[0-9]", pathname.getName());
					return ret;
				}
			});
			cpuNum = fList.length;
		}catch (Exception e){
		}
		return cpuNum;
	}

	/**
	 * Same count as getNumCores, with the filter as a local class; a failure prints its stack
	 * trace and gives 1.
	 */
	public static int getCpuCoreNum(){
		try{
			class CpuFilter implements FileFilter {
				@Override
				public boolean accept(File pathname) {
					//Check if filename is "cpu", followed by a single digit number
					if(Pattern.matches("cpu[0-9]", pathname.getName())) {
						return true;
					}
					return false;
				}
			}
			//Get directory containing CPU info
			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(new CpuFilter());
			//Return the number of cores (virtual CPU devices)
			return files.length;
		}catch(Exception e){
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Buckets for how long ago a time was, ordered from under a minute to more than a year.
	 */
	public enum TimePassed {
		inMin,
		inTenMin,
		inHour,
		inDay,
		inWeek,
		inMonth,
		inYear,
		outYear
	}

	/**
	 * Measures the gap to now and returns the first bucket whose upper bound exceeds it, with
	 * months of 30 days and years of 365. A future time gives a negative gap and so inMin. Thirty
	 * days in milliseconds overflow an int, which is why the last two bounds use long arithmetic.
	 */
	public static TimePassed getTimePassed(long time) {
		long gap = System.currentTimeMillis() - time;

		if (gap < MINUTE) {
			return TimePassed.inMin;
		} else if (gap < (MINUTE * 10)) {
			return TimePassed.inTenMin;
		} else if (gap < HOUR) {
			return TimePassed.inHour;
		} else if (gap < DAY) {
			return TimePassed.inDay;
		} else if (gap < (1000 * 60 * 60 * 24 * 7)) {
			return TimePassed.inWeek;
		} else if (gap < (DAY_LONG * 30)) {
			return TimePassed.inMonth;
		} else if (gap < (1000L * 60 * 60 * 24 * 365)) {
			return TimePassed.inYear;
		} else {
			return TimePassed.outYear;
		}
	}

	/**
	 * The date as a yyyyMMdd integer in the device time zone, the form the isToday family compares
	 * against.
	 */
	public static int getyyyyMMdd(long t) {
		String s = DateFormat.format("yyyyMMdd", t).toString();
		return Integer.parseInt(s);
	}

	/**
	 * Exact match with today's yyyyMMdd value.
	 */
	public static boolean isToday(int date) {
		return date == getCurrDate();
	}

	/**
	 * Plain integer comparison of yyyyMMdd values: true when today's number is exactly one more
	 * than date.
	 */
	public static boolean isYesterToday(int date) {
		return (getCurrDate() == (date + 1));
	}

	/**
	 * 是否两天之前
	 *
	 * @param date
	 * @return
	 */
	public static boolean isBefYesterToday(int date) {
		// Same arithmetic as isYesterToday, with a gap of 2.
		return (getCurrDate() == (date + 2));
	}

	/**
	 * 是否在一周内
	 *
	 * @param date
	 * @return
	 */
	public static boolean isMinWeekly(int date) {
		// True when today's yyyyMMdd value is at most date + 7.
		return (getCurrDate() <= (date + 7));
	}

	/**
	 * 是否在一个月内
	 *
	 * @param date
	 * @return
	 */
	public static boolean isMinMonth(int date) {
		// Same as isMinWeekly, with 30 added to the yyyyMMdd value.
		return (getCurrDate() <= (date + 30));
	}

	/**
	 * 是否超过一年
	 *
	 * @param date
	 * @return
	 */
	public static boolean isYear(int date) {
		// Adding 10000 to a yyyyMMdd value moves it one year on, so this is true from the same
		// month and day a year later.
		return (getCurrDate() >= (date + 10000));
	}

	/**
	 * Exact matches at +7 here and +30 in isMonth, on the same yyyyMMdd integers.
	 */
	public static boolean isWeekly(int date) {
		return (getCurrDate() == (date + 7));
	}

	public static boolean isMonth(int date) {
		return (getCurrDate() == (date + 30));
	}

	/**
	 * Today as a yyyyMMdd integer in the device time zone, via Android's DateFormat.
	 */
	public static int getCurrDate() {
		final String date = DateFormat.format("yyyyMMdd", new Date()).toString();
		return Integer.parseInt(date);
	}

	/**
	 * Calendar carries the change into months and years as needed; a negative days moves back.
	 */
	public static Date getDateByIncreaseDay(Date date, int days) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	/**
	 * Year, month and day joined by underscores, without zero padding, with the month counted from
	 * 1.
	 */
	public static String getDateFormatStr(Date date) {
		return date.getYear() + 1900 + "_" + (date.getMonth() + 1) + "_" + date.getDate();
	}

	/**
	 * Returns the milliseconds left until 6.1 s after the given "yyyy-MM-dd HH:mm:ss" time. It
	 * returns 0 if that moment has passed, the text is empty or it does not parse. Now is
	 * formatted and parsed back, which drops its milliseconds so both sides are whole seconds.
	 * Example: a time 10 s ahead gives 16,100.
	 */
	public static Long getRetainDelay(String time) {
		long delay = 0L;
		if (TextUtils.isEmpty(time)) {
			return 0L;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String now = format.format(new Date());
		try {
			long nowTime = format.parse(now).getTime();
			long remain = format.parse(time).getTime() + 6100L - nowTime;
			if (remain >= 0L) {
				delay = remain;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return delay;
	}

	/**
	 * Inclusive at both ends.
	 */
	public static boolean isRange(int start, int end, int visi) {
		if (visi >= start && visi <= end) {
			return true;
		}
		return false;
	}

	/**
	 * <br>功能简述:从文件读取出来
	 * <br>功能详细描述:
	 * <br>注意:
	 * @param path
	 * @return
	 */
	public static String readJson(String path) {
		// Reads the whole file as UTF-8 text. Null when the path does not exist, the file is empty
		// or any exception occurs, including for a null path.
		String json = null;
		try {
			// 判断文件是否存在
			File f = new File(path);
			if (!f.exists()) {
				return json;
			}
			FileInputStream inputStream = new FileInputStream(f);
			int bytes = 1024;
			byte[] tempbytes = new byte[bytes];
			int byteread = 0;
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// 将内容放到输出中
			while ((byteread = inputStream.read(tempbytes, 0, bytes)) > 0) {
				byteArrayOutputStream.write(tempbytes, 0, byteread);
			}
			// 赋值给data数组
			if (byteArrayOutputStream.size() > 0) {
				byte[] data = byteArrayOutputStream.toByteArray();
				json = new String(data, "UTF-8");
			}
			inputStream.close();
		} catch (Exception e) {
		}
		return json;
	}

	public static int[] position1 = new int[2];
	public static int[] position2 = new int[2];

	/**
	 * 返回实际导航栏的高度
	 *
	 * @param activity
	 * @return
	 */
	public static int getNavigationBarHeight(Activity activity) {
		// Returns 0 when any of DeviceInfor's isForceFsgNavBar, isGestureNavEnabled or isNavBarMin
		// checks holds; otherwise DeviceInfor's measured bar height.
		if (DeviceInfor.isForceFsgNavBar(activity) || DeviceInfor.isGestureNavEnabled(activity) || DeviceInfor.isNavBarMin(activity)) {
			return 0;
		}
		return DeviceInfor.getRealNavBarHeight(activity);
	}

	/**
	 * Prefers the system status_bar_height dimension. When that is missing or not positive, falls
	 * back to the top of the window's visible display frame.
	 */
	public static final int getStatusBarHeight(Activity activity) {
		if (activity == null) {
			return 0;
		}

		int statusBarHeight = 0;
		try {
			int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (statusBarHeight <= 0) {
			Rect outRect = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
			statusBarHeight = outRect.top;
		}
		return statusBarHeight;
	}

	public static boolean isHuaweiChannel() {
		return false;
	}

	public static void setAccessibilityManagerDisable(final Context context) {
	}

	/**
	 * Equal when the difference lies within ±FLOAT_EPSILON, bounds included.
	 */
	public static boolean floatEquals(float a, float b) {
		return a - b >= -FLOAT_EPSILON && a - b <= FLOAT_EPSILON;
	}

	public static final float FLOAT_EPSILON = 0.000001f;

	/**
	 * Maps a background path to a theme number by file-name substring, tested in order. Null or no
	 * match gives 1. Because contains is used, a path containing "newbg3.png" also matches the
	 * last test through its "bg3.png" part and gives 6.
	 */
	public static int getThemeTypeByPath (String path){
		if (path == null) // 默认
			return 1;
		if (path.contains("newbg1.png"))
			return 1;
		else if (path.contains("newbg2.png"))
			return 2;
		else if (path.contains("paper.jpg"))
			return 3;
		else if (path.contains("newbg4.png"))
			return 4;
		else if (path.contains("newbg5.png"))
			return 5;
		else if (path.contains("bg3.png"))
			return 6;

		return 1;
	}

	/**
	 * Theme number from the digit after "cheme" in name, tested 1 to 6 in order. Anything else
	 * gives 1; a null name throws.
	 */
	public static int getThemeType(String name){
		if (name.contains("cheme1"))
			return 1;
		else if (name.contains("cheme2"))
			return 2;
		else if (name.contains("cheme3"))
			return 3;
		else if (name.contains("cheme4"))
			return 4;
		else if (name.contains("cheme5"))
			return 5;
		else if (name.contains("cheme6"))
			return 6;
		else
			return 1;
	}

	/**
	 * Extracts byte number which, counting from 0 at the least significant end: which 1 of
	 * 0x12345678 gives 0x56.
	 */
	public static byte byteOfInt(int value, int which) {
		int shift = which * 8;
		return (byte) (value >> shift);
	}

	/**
	 * Builds a four-byte address with the lowest byte of value as the first octet.
	 */
	public static InetAddress intToInet(int value) {
		byte[] bytes = new byte[4];
		for (int i = 0; i < 4; i++) {
			bytes[i] = byteOfInt(value, i);
		}
		try {
			return InetAddress.getByAddress(bytes);
		} catch (UnknownHostException e) {
			// This only happens if the byte array has a bad length
			return null;
		}
	}

	// 提高亮度分量，亮度超过98时略微降低
	public static double[] upperLuminanceColor(double[] src) {
		// Works on a copy of the first three values and changes only index 0, the lightness.
		// Values above 98 drop by 2; others rise by 3·(98 − L)²/98² + 2, so L = 0 becomes 5, L =
		// 49 becomes 51.75 and L = 98 becomes 100.
		double[] result = new double[]{src[0], src[1], src[2]};
		if (result[0] > 98) {
			result[0] = result[0] - LUMINANCE_OFFSET;
		} else {
			result[0] = result[0] + LUMINANCE_SCALE * Math.pow(98 - result[0], 2) + LUMINANCE_OFFSET;
		}

		return result;
	}

	/**
	 * <br>功能简述:检查字符是否在'A'到'z'之间
	 * @param c
	 * @return
	 */
	public static boolean inWords(char c) {
		// Compares the char code with 'A' (0x41) and 'z' (0x7A), both included.
		boolean temp = (c >= 0x41 && c <= 0x7A);
		return temp;
	}

	/**
	 * Adds delta to red, green and blue, caps each at 255 and keeps alpha: red 240, green 16 and
	 * blue 32 with delta 32 give 255, 48 and 64.
	 */
	public static int addColor(int color, int delta) {
		int alpha = Color.alpha(color);
		int red = Color.red(color) + delta;
		int green = Color.green(color) + delta;
		int blue = Color.blue(color) + delta;
		return Color.argb(alpha, red > 255 ? 255 : red, green > 255 ? 255 : green, blue > 255 ? 255 : blue);
	}

	/**
	 * Scales the existing alpha by ratio and rounds: alpha 255 with ratio 0.5 gives 128.
	 */
	public static int getAlphaColor(float ratio, int color) {
		return Color.argb(Math.round(Color.alpha(color) * ratio), Color.red(color), Color.green(color), Color.blue(color));
	}

	/**
	 * 颜色字符串只保留后6位，不足6位时前面补0，再加上透明度前缀
	 */
	public static String colorChangeAlpha(String color, String alpha) {
		// A longer string keeps only its last six characters, so "FF123456" becomes "123456"; a
		// shorter one is left-padded with zeros, so "abc" becomes "000abc". The alpha prefix is
		// then added as given. Null or empty color gives null.
		if (TextUtils.isEmpty(color)) {
			return null;
		}
		int length = color.length();
		if (length > 6) {
			return alpha + color.substring(length - 6);
		}
		if (length < 6) {
			StringBuilder builder = new StringBuilder(color);
			for (; length < 6; length++) {
				builder.insert(0, "0");
			}
			color = builder.toString();
		}
		return alpha + color;
	}

	/**
	 * Two lowercase hex digits per channel in red, green, blue order, alpha dropped: 0xFF0A0B0C
	 * gives "0a0b0c".
	 */
	public static String colorToString(int color) {
		String red = Integer.toHexString(Color.red(color));
		red = red.length() < 2 ? "0" + red : red;
		String blue = Integer.toHexString(Color.blue(color));
		blue = blue.length() < 2 ? "0" + blue : blue;
		String green = Integer.toHexString(Color.green(color));
		green = green.length() < 2 ? "0" + green : green;
		return red + green + blue;
	}

	/**
	 * 将经过矩阵变换的点逆映射回原坐标
	 */
	public static void reverseMapPoints(Matrix matrix, float[] points) {
		// Inverts the affine part of the matrix for the single point in points[0] and points[1],
		// ignoring the perspective row. The divisor is the determinant scaleX·scaleY −
		// skewX·skewY, so a singular matrix gives infinities or NaN. Example: scale 2 with
		// translate 10 maps x = 30 back to 10.
		float[] values = new float[9];
		matrix.getValues(values);
		float scaleX = values[0];
		float skewX = values[1];
		float transX = values[2];
		float skewY = values[3];
		float scaleY = values[4];
		float transY = values[5];
		float x = points[0];
		float y = points[1];
		float scaleProduct = scaleY * scaleX;
		float skewProduct = skewX * skewY;
		points[0] = (scaleY * x - skewX * y - transX * scaleY + skewX * transY) / (scaleProduct - skewProduct);
		points[1] = (x * skewY - y * scaleX + scaleX * transY - transX * skewY) / (skewProduct - scaleProduct);
	}

	/**
	 * Sine of (f − 0.5) times a fixed factor: 0 at f = 0.5, negative below it and positive above
	 * it, symmetric about that point.
	 */
	public static float distanceInfluenceForSnapDuration(float f) {
		return (float) Math.sin((float) ((f - 0.5f) * 0.4712389167638204));
	}

	/**
	 * DES with the provider's default mode and padding, keyed by the first eight bytes of key in
	 * the platform default charset. A key shorter than eight bytes, or any cipher error, gives
	 * null after a printed stack trace.
	 */
	public static byte[] desEncrypt(byte[] data, String key) {
		try {
			SecureRandom random = new SecureRandom();
			DESKeySpec spec = new DESKeySpec(key.getBytes());
			SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Counterpart of desEncrypt with the same key derivation. Any failure, such as a wrong key or
	 * bad padding, returns null without logging.
	 */
	public static byte[] desDecrypt(byte[] data, String key) {
		try {
			SecureRandom random = new SecureRandom();
			DESKeySpec spec = new DESKeySpec(key.getBytes());
			SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey, random);
			return cipher.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reads an int; if the key holds another type, reads it as a string and parses it. A
	 * non-numeric stored string then throws NumberFormatException to the caller.
	 */
	public static int getIntValue(SharedPreferences preferences, String key, int defValue) {
		try {
			return preferences.getInt(key, defValue);
		} catch (ClassCastException e) {
			return Integer.parseInt(preferences.getString(key, String.valueOf(defValue)));
		}
	}

	/**
	 * Reads a string, or on a type mismatch reads the stored int and converts it; in that path
	 * defValue must parse as an int.
	 */
	public static String getStrValue(SharedPreferences preferences, String key, String defValue) {
		try {
			return preferences.getString(key, defValue);
		} catch (ClassCastException e) {
			return String.valueOf(preferences.getInt(key, Integer.parseInt(defValue)));
		}
	}

	/**
	 * Writes through apply, which commits asynchronously; a null preferences object is ignored, as
	 * in the other setSetting overloads.
	 */
	public static void setSetting(SharedPreferences preferences, String key, int value) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(key, value);
			editor.apply();
		}
	}

	public static void setSetting(SharedPreferences preferences, String key, String value) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.apply();
		}
	}

	public static void setSetting(SharedPreferences preferences, String key, boolean value) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(key, value);
			editor.apply();
		}
	}

	public static void setSetting(SharedPreferences preferences, String key, float value) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putFloat(key, value);
			editor.apply();
		}
	}

	/**
	 * Cuts to at most maxLen characters: "abcdef" with 3 gives "abc". Null and empty strings are
	 * returned unchanged.
	 */
	public static String getMaxLenStr(String str, int maxLen) {
		if (str == null) {
			return null;
		}
		int length = str.length();
		if (length == 0) {
			return str;
		}
		return str.substring(0, length <= maxLen ? length : maxLen);
	}

	/**
	 * Index of the first array entry equal to value, ignoring case; −1 when none matches or value
	 * is null.
	 */
	public static int getResArrayIndex(Context context, int arrayId, String value) {
		CharSequence[] textArray = context.getResources().getTextArray(arrayId);
		if (value != null && textArray != null) {
			for (int i = 0; i < textArray.length; i++) {
				if (value.equalsIgnoreCase(textArray[i].toString())) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * The entry at index as a String; an index outside the array throws.
	 */
	public static String getResArrayValue(Context context, int arrayId, int index) {
		CharSequence[] textArray = context.getResources().getTextArray(arrayId);
		if (textArray != null) {
			return textArray[index].toString();
		}
		return null;
	}

	/**
	 * 96 dp rounded to pixels via dipToPixel2; the width helper below uses 106 dp.
	 */
	public static int getThumnailCoverHeight(Context context) {
		return dipToPixel2(context, 96);
	}

	public static int getThumnailCoverWid(Context context) {
		return dipToPixel2(context, 106);
	}

	/**
	 * Captures the current thread's stack as text that starts with a line separator and has one
	 * frame per line.
	 */
	public static String getStackTraceString() {
		StringBuilder builder = new StringBuilder();
		builder.append(LINE_SEPARATOR);
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		for (StackTraceElement element : stackTrace) {
			builder.append(element.toString());
			builder.append(LINE_SEPARATOR);
		}
		return builder.toString();
	}

	/**
	 * Logs through LOG.I under the tag "88".
	 */
	public static void logStackTrace(String msg) {
		LOG.I("88", msg + getStackTraceString());
	}

	/**
	 * Like the one-argument form, but through android.util.Log with the caller's tag.
	 */
	public static void logStackTrace(String tag, String msg) {
		Log.i(tag, msg + getStackTraceString());
	}

	/**
	 * 通过getprop读取系统属性
	 */
	public static String getSystemProperty(String key) {
		// Runs "getprop <key>" and returns the first line of its output, or null on any failure.
		// The key is appended to the command string, which Runtime.exec splits on whitespace.
		BufferedReader reader = null;
		try {
			Process process = Runtime.getRuntime().exec("getprop " + key);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 4096);
			String line = reader.readLine();
			reader.close();
			return line;
		} catch (Exception e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
