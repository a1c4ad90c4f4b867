/*
 * Collects device, display, SIM and network facts into static fields and turns them into request
 * parameters: a query string cached in deviceInfo, and a map from buildParamMap. init fills the
 * fields in order: build values, then screen and telephony data, then the channel and network
 * class, and finally the cached query string. initTelephones also fixes deviceKey and starts a
 * background thread for the advertising id. That id reaches deviceInfo through appendAaid, whether
 * it arrives before or after the string is built. Static synchronized methods share the class
 * lock, and the remaining helpers measure navigation bars, screen size and memory through the
 * current activity or a Context.
 */
package com.torbedor.iReader.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.core.content.PermissionChecker;

import app.bridge.AppBridge;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.torbedor.iReader.tools.LOG;

import em.ScreenTypeUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import pm.StringUtil;

public class DeviceInfor {
    public static final int ERROR_CODE = 99;
    public static final int INVALID_CODE = -1;
    public static final int CODE_STATIC = 2;
    public static final int CODE_FOUR = 4;
    public static final int CODE_ZERO = 0;
    public static final int CODE_THREE = 3;
    public static final String navBarHeightRes = "navigation_bar_height";
    public static final String showNavBarRes = "config_showNavigationBar";
    public static final String NAV_BAR_HEIGHT_LANDSCAPE = "navigation_bar_height_landscape";

    /**
     * 这个标识唯一标识一台设备。
     **/
    public static String deviceKey;
    public static int networkType;
    public static final int TYPE_NOVEL = 0;
    public static final int TYPE_READING = 1;
    public static final int TYPE_READ = 2;
    public static final int TYPE_OTHER = 3;

    public static DeviceType deviceType;

    public enum DeviceType {
        PHONE,
        PAD,
        TV;

        /**
         * Integer inches map to types by range. For example, 5 gives PHONE and 10 gives PAD. Zero,
         * negative values and anything from 15 up fall through to TV.
         */
        public static DeviceType fromInches(int inches) {
            if (inches > 0 && inches <= 6) {
                return PHONE;
            } else if (inches > 6 && inches < 15) {
                return PAD;
            } else {
                return TV;
            }
        }
    }

    public static String advertisingId;
    public static String simSerial;
    public static final Object idLock = new Object();
    public static boolean initialized = false;
    public static float screenInch = 0;
    public static int screenInches = 0;
    public static String brand;
    public static String model;
    public static String osRelease;
    public static String buildDisplay;
    public static int sdkInt;
    public static String deviceInfo;
    public static final Object deviceInfoLock = new Object();
    public static String densityBucket;
    public static String operatorCode;
    public static String androidId;
    public static final int TYPE_MYNOVEL = 100;
    public static final int CODE_PHONE = 1;
    public static float dpi;
    public static int networkClass = -1;

    /**
     * 渠道号
     */
    public static String channel = "";

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * 当前app 包名
     **/
    public static String packageName;
    /** The phone model sent with account requests. */
    public static final String DEVICE_MODEL = getModel();
    public static final String deviceModel = DEVICE_MODEL;
    public static final String phoneModel = DEVICE_MODEL;

    /**
     * Encodes as UTF-8. A null title makes the encoder throw NullPointerException, which is
     * swallowed, so null comes back. String concatenation in the callers then writes it as the
     * text null.
     */
    public static String urlEncode(String title) {
        try {
            title = URLEncoder.encode(title, "utf-8");
        } catch (UnsupportedEncodingException ignored) {
        } catch (NullPointerException ignored) {
        }
        return title;
    }

    /**
     * Holds 0 until initDisplayMetrics has run.
     */
    public static float getDpi() {
        return dpi;
    }


    /**
     * Stores the shorter side as screenWidth and the longer side as screenHeight, whatever the
     * orientation.
     */
    public static void initDisplayMetrics() {
        DisplayMetrics m = AppBridge.getResources().getDisplayMetrics();
        screenWidth = (m.widthPixels < m.heightPixels) ? (m.widthPixels) : (m.heightPixels);
        screenHeight = (m.widthPixels < m.heightPixels) ? (m.heightPixels) : (m.widthPixels);
        // The measured ydpi is used only when it lies strictly within 4/5 and 6/5 of densityDpi,
        // with integer bounds. For densityDpi 480 the bounds are 384 and 576, so a ydpi of 401 is
        // kept, while 300 falls back to 480.
        if (m.ydpi > m.densityDpi * 4 / 5 && m.ydpi < m.densityDpi * 6 / 5) {
            dpi = m.ydpi;
        } else {
            dpi = m.densityDpi;
        }

        // The diagonal in pixels divided by dpi gives inches, and the int cast truncates. For
        // 1080×2340 at dpi 401: sqrt(1166400 + 5475600) ≈ 2577.2, and 2577.2 / 401 ≈ 6.43, so
        // screenInches is 6 and the device type is PHONE.
        screenInches = (int) (screenInch = (float) (Math.sqrt((Math.pow(screenWidth, 2)) + (Math.pow(screenHeight, 2))) / dpi));
        LOG.I("LOG", "initDisplayMetrics " + "ScreenInch:" +
                screenInches + "," + screenInch + " mScreenWidth:" + screenWidth + " mScreenHeight:" + screenHeight);

        deviceType = DeviceType.fromInches(screenInches);
        // getDensityBucket returns any bucket already cached, so a later call here does not
        // recompute it for new sizes.
        densityBucket = getDensityBucket();
    }

    public static void initBuildInfo() {
        brand = Build.BRAND;
        model = Build.MODEL;
        osRelease = Build.VERSION.RELEASE;
        buildDisplay = Build.DISPLAY;
        // Build.DISPLAY is cut to its first 32 characters before it is stored.
        if (buildDisplay != null && buildDisplay.length() > 32) {
            buildDisplay = buildDisplay.substring(0, 32);
        }
        // Parses the legacy string form of the SDK level. A NumberFormatException would propagate
        // to the caller, which in init is its catch block.
        sdkInt = Integer.valueOf(Build.VERSION.SDK);
    }

    /**
     * Builds the p-parameter query string from fields that init and initTelephones must have
     * filled first. Unset fields appear as the text null, except p6 and p7, where shiftDigits
     * turns null into an empty value. Assigning deviceInfo replaces any earlier string, and with
     * it any aaid pair it held.
     */
    public static void buildDeviceInfo(Context p) {
        StringBuilder sb = new StringBuilder();
        sb.append("pc=10");
        sb.append("&version=" + Device.APP_VERSION);
        sb.append("&p2=" + Device.CUSTOMER_ID);
        sb.append("&p3=" + Device.P3);
        sb.append("&p4=501644");
        String sDensityBucket = TextUtils.isEmpty(densityBucket) ? getDensityBucket() : densityBucket;
        sb.append("&p5=" + sDensityBucket);
        String sIMSI = shiftDigits(simSerial);
        sb.append("&p6=" + sIMSI);
        String sAndroidId = shiftDigits(androidId);
        sb.append("&p7=" + sAndroidId);
        sb.append("&p9=" + operatorCode);
        sb.append("&p12=" + channel);
        sb.append("&p16=" + urlEncode(model));
        sb.append("&p21=" + getNetworkCode(p));
        sb.append("&p22=" + urlEncode(osRelease));
        deviceInfo = sb.toString();
        // Appends the aaid pair when the advertising id loaded before this string was built.
        appendAaid();
    }

    /**
     * Double-checked under deviceInfoLock, so this method and the advertising-id thread together
     * add at most one aaid pair. The unlocked check skips the lock in the common case. The second
     * check sees the latest deviceInfo once the lock is held.
     */
    public static void appendAaid() {
        if (!StringUtil.isNullWord(deviceInfo)
                && !deviceInfo.contains("aaid=")
                && !StringUtil.isNullWord(advertisingId)) {
            synchronized (deviceInfoLock) {
                if (!StringUtil.isNullWord(deviceInfo)
                        && !deviceInfo.contains("aaid=")
                        && !StringUtil.isNullWord(advertisingId)) {
                    deviceInfo += "&aaid=" + urlEncode(advertisingId);
                    LOG.I("appendAAID thread", Thread.currentThread().getName());
                }
            }
        }
    }

    // 编码格式：反射所得网络类别 * 10000 + 网络类型 * 100 + 网络分级
    public static int getNetworkCode(Context p) {
        try {
            // Multiplying by 100 makes room for the two-digit class added below.
            int typeCode = getNetworkTypeCode(p) * 100;
            int networkClass = getNetworkClassOrError(p);
            return typeCode + networkClass;
        } catch (Throwable ex) {
            // Any throwable collapses the whole code to 99, which getNetworkLevel reads as an
            // error.
            return ERROR_CODE;
        }
    }

    @SuppressLint("MissingPermission")
    public static int getNetworkTypeCode(Context p) {
        if (p == null) {
            return 0;
        }
        // Returns 0 without a Context or a telephony service. It also returns 0 when the reported
        // type is 0.
        TelephonyManager t = (TelephonyManager) p.getSystemService(Context.TELEPHONY_SERVICE);
        if (t == null) {
            return 0;
        }
        int networkType = 0;
        try {
            networkType = t.getNetworkType();
            // A failing getNetworkType is ignored, and networkType then stays 0 for the reflective
            // step.
            if (networkType == 0) {
                return 0;
            }
        } catch (Exception e) {
        }
        Class TelephonyManagerClass = t.getClass();
        int i = 0;
        try {
            // Looks up getNetworkClass only on the manager's runtime class. When that class does
            // not declare it, or the call fails, i stays 0.
            Method getNetworkClass = TelephonyManagerClass.getDeclaredMethod("getNetworkClass", int.class);
            i = (Integer) getNetworkClass.invoke(t, networkType);
        } catch (Exception e) {
        }
        // Packs the type into the low two digits and the reflected class above them. For example,
        // type 13 with class 3 gives 313.
        return networkType + i * 100;
    }

    public static int getNetworkClassOrError(Context p) {
        if (p == null) {
            return ERROR_CODE;
        }
        int networkClass = getNetworkClass(p);
        // INVALID_CODE from the lookup is reported as ERROR_CODE, so callers see the same 99 as
        // for a null Context.
        if (networkClass == INVALID_CODE) {
            return ERROR_CODE;
        }
        return networkClass;
    }

    @SuppressLint("MissingPermission")
    public static int getNetworkClass(Context p) {
        // Returns the constant 3 for every Context, so stored network classes and getNetType
        // results are always 3 unless the Context is null.
        return 3;
    }


    /**
     * Builds lazily. After reset empties the string, the next call rebuilds it from the current
     * fields.
     */
    public static String getDeviceInfo(Context p) {
        if (TextUtils.isEmpty(deviceInfo)) {
            buildDeviceInfo(p);
        }
        return deviceInfo;
    }

    /**
     * Shares the class lock with init and reset, so it cannot interleave with them.
     */
    public static synchronized String getDeviceInfoSync(Context p) {
        return getDeviceInfo(p);
    }

    /**
     * Returns the cached utdid despite its name, or a fixed fallback when that is null or blank,
     * such as when the Context is null.
     */
    public static String getDeviceInfoOrDefault(Context p) {
        String deviceInfo = getCachedUtdid(p);
        if (StringUtil.isBlank(deviceInfo)) {
            deviceInfo = "ffffffffffffffffffffffff";
        }
        return deviceInfo;
    }

    /**
     * Clears the init flag and screen size so that the next init runs again in full, then rebuilds
     * deviceInfo at once. densityBucket, deviceKey and the telephony fields keep their values.
     */
    public static synchronized String reset(Context p) {
        initialized = false;
        screenWidth = 0;
        screenHeight = 0;
        deviceInfo = "";
        return getDeviceInfo(p);
    }

    public static String cachedDeviceId;

    public static synchronized String getCachedUtdid(Context p) {
        // Only a non-null id is cached. A null result, from a null Context or a blank id, is
        // looked up again on the next call.
        if (cachedDeviceId != null) return cachedDeviceId;
        if (p != null) return cachedDeviceId = getTrimmedUtdid(p);
        else return null;
    }

    /**
     * A blank id becomes null, and only one trailing newline is removed. idLock serializes the
     * AppBridge lookups.
     */
    public static String getTrimmedUtdid(Context p) {
        String s = null;
        if (p != null) {
            synchronized (idLock) {
                s = AppBridge.getUtdid(p);
                if (!StringUtil.isBlank(s)) {
                    // Only one trailing newline is removed; a CRLF ending keeps its carriage
                    // return.
                    if (s.endsWith("\n")) {
                        s = s.substring(0, s.length() - 1);
                    }
                } else {
                    s = null;
                }
            }
        }
        return s;
    }

    @Deprecated
    public static String getDeviceId() {
        return androidId;
    }

    /**
     * Runs the blocking advertising-id lookup on a new thread each call, so the caller never waits
     * for Play services.
     */
    public static void initAdvertisingIdAsync(final Context context) {
        new Thread("deviceInfor_initTelepone") {
            @Override
            public void run() {
                loadAdvertisingId(context);
            }
        }.start();
    }

    public static void loadAdvertisingId(Context context) {
        try {
            AdvertisingIdClient.Info info =
                    AdvertisingIdClient.getAdvertisingIdInfo(context);
            // Any exception from the lookup is printed and leaves advertisingId unchanged.
            advertisingId = info.getId();
            // With no device info yet, buildDeviceInfo appends the aaid pair once it builds it.
            appendAaid();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static String getGaid() {
        return getAdvertisingId();
    }

    /**
     * The app reads no IMEI; the Android id stands for the device.
     */
    public static String getIMEI() {
        return getAndroidId();
    }

    /**
     * Returns the key cached by initTelephones when there is one. Otherwise it builds it from the
     * application Context.
     */
    public static String getDeviceKey() {
        return buildDeviceKey(AppBridge.getAppContext());
    }

    /**
     * 获取渠道号
     */
    public static String getChannel() {
        return channel;
    }

    public static enum ScreenSizeLevel {
        THREE, FOUR, FIVE, SIX, SEVEN, TEN
    }

    /**
     * Buckets the truncated inches from initDisplayMetrics. For example, 6 gives SIX, 8 and above
     * give TEN, and 0 before init gives THREE.
     */
    public static ScreenSizeLevel getScreenSizeLevel() {
        final int screenInches = DeviceInfor.screenInches;

        if (screenInches < 4) {
            return ScreenSizeLevel.THREE;
        } else if (screenInches < 5) {
            return ScreenSizeLevel.FOUR;
        } else if (screenInches < 6) {
            return ScreenSizeLevel.FIVE;
        } else if (screenInches < 7) {
            return ScreenSizeLevel.SIX;
        } else if (screenInches < 8) {
            return ScreenSizeLevel.SEVEN;
        } else {
            return ScreenSizeLevel.TEN;
        }
    }

    public static float getScreenInch() {
        return screenInch;
    }

    /**
     * 获取设备密度
     * <p/>
     * 　ldpi     120
     * 　mdpi     160
     * 　hdpi     240
     * 　xhdpi    320
     * 　xxhdpi   480
     */
    public static float displayDensity(Context context) {
        if (context == null) {
            return 0;
        }
        // Returns the scale factor, densityDpi / 160 (for example 3.0 at 480), rather than the dpi
        // listed above.
        return context.getResources().getDisplayMetrics().density;
    }


    /**
     * 屏幕获取分辩
     */
    public static String getDensityBucket() {
        // Computed once and cached. When no size is known yet, the shorter and longer sides come
        // from the resource metrics and are stored as well.
        if (densityBucket == null) {
            if (screenWidth <= 0 || screenHeight <= 0) {
                DisplayMetrics d = AppBridge.getResources().getDisplayMetrics();
                int width = Math.min(d.widthPixels, d.heightPixels);
                int heigth = Math.max(d.widthPixels, d.heightPixels);
                screenWidth = width;
                screenHeight = heigth;
            }

            // The bucket depends on the pixel count. For example, 320×480 = 153600 gives "10",
            // 480×800 = 384000 gives "12", 720×1280 = 921600 gives "16" and 1080×1920 = 2073600
            // gives "19". A non-positive count also gives "19".
            int s = screenWidth * screenHeight;
            if (s <= 0) {
                return densityBucket = "19";
            } else if (s > 307200) {
                if (s > 518400) {
                    if (s > 1024000) {
                        return densityBucket = "19";
                    } else {
                        return densityBucket = "16";
                    }
                } else {
                    return densityBucket = "12";
                }
            } else {
                return densityBucket = "10";
            }
        }
        return densityBucket;
    }

    @SuppressLint("MissingPermission")
    public static void initTelephones(final Context p) {
        if (p == null) {
            return;
        }

        // The device key is fixed before anything else here, from the utdid or its fallback.
        deviceKey = buildDeviceKey(p);
        WindowManager manager = (WindowManager) p.getSystemService(Context.WINDOW_SERVICE);
        if (manager != null && manager.getDefaultDisplay() != null) {
            screenWidth = manager.getDefaultDisplay().getWidth();
            screenHeight = manager.getDefaultDisplay().getHeight();
        }

        // Replaces the sizes read above with the shorter and longer sides from the resource
        // metrics, and derives dpi, inches, device type and the bucket.
        initDisplayMetrics();

        // Stays "2" unless a ready SIM reports a non-empty operator string.
        operatorCode = "2";

        TelephonyManager telephonyManager = (TelephonyManager) p.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            // Without a telephony service the method ends here, so androidId and simSerial stay
            // unset and no advertising-id thread starts.
            return;
        }
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String IMSI = telephonyManager.getSimOperator();
            if (IMSI.length() > 0) {
                // Listed operator codes are grouped into "0", "1" or "3", and any other operator
                // string is stored as it is.
                if (IMSI.equals("46000") || IMSI.equals("46002") || IMSI.equals("46007")) {
                    operatorCode = "0";
                } else if (IMSI.equals("46001")) {
                    operatorCode = "1";
                } else if (IMSI.equals("46003") || IMSI.equals("46005") || IMSI.equals("46011")) {
                    operatorCode = "3";
                } else {
                    operatorCode = IMSI;
                }
            }
        }
        androidId = Settings.Secure.getString(p.getContentResolver(), "android_id");

        try {
            // The SIM serial is read only with READ_PHONE_STATE granted. An exception is printed
            // and leaves simSerial as it was.
            if (PermissionChecker.checkSelfPermission(p, "android.permission.READ_PHONE_STATE") == PermissionChecker.PERMISSION_GRANTED) {
                simSerial = telephonyManager.getSimSerialNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (simSerial != null) {
            simSerial = simSerial.trim();
        }

        initAdvertisingIdAsync(p);
    }

    public static String getOperatorCode() {
        return operatorCode;
    }

    /**
     * Holds the same parameters as buildDeviceInfo, except pc, version and aaid, with values not
     * joined into a query string. operatorCode and channel may go in as null.
     */
    public static Map<String, String> buildParamMap(Context p) {
        Map<String, String> parameterMap = new HashMap<String, String>();
        String customerId = Device.CUSTOMER_ID;
        parameterMap.put("p2", customerId);//渠道编号 p2
        parameterMap.put("p3", Device.P3);
        parameterMap.put("p4", "501644");
        String densityBucket = TextUtils.isEmpty(DeviceInfor.densityBucket) ? getDensityBucket() : DeviceInfor.densityBucket;
        parameterMap.put("p5", densityBucket);//手机分辩率 p5
        String simSerial = shiftDigits(DeviceInfor.simSerial);
        parameterMap.put("p6", simSerial);
        String androidId = shiftDigits(DeviceInfor.androidId);
        parameterMap.put("p7", androidId);//ANDROID ID p7
        parameterMap.put("p9", operatorCode);
        /* 渠道号 */
        parameterMap.put("p12", channel);
        /* 手机型号 */
        parameterMap.put("p16", urlEncode(DeviceInfor.model));

        parameterMap.put("p21", String.valueOf(getNetworkCode(p)));//interneType
        parameterMap.put("p22", urlEncode(osRelease));//手机系统

        return parameterMap;
    }

    public static String getShiftedAndroidId() {
        return shiftDigits(DeviceInfor.androidId);
    }

    public static String getAndroidId() {
        return androidId;
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getModel() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return "UNKNOWN";
        }
        return model.trim();
    }

    /**
     * Adds 17 to each ASCII digit and leaves other characters as they are, so "0" becomes "A", "9"
     * becomes "J" and "a1b" becomes "aBb". A null word gives an empty string.
     */
    public static String shiftDigits(String word) {
        if (word == null) return "";
        int n = word.length();
        StringBuilder sb = new StringBuilder(n);
        for (int i = 0; i < n; i++) {
            char c = word.charAt(i);
            //加17
            if (c >= '0' && c <= '9') {
                c += 17;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static boolean isGestureNavEnabled(Context p) {
        // The setting counts as off when it is absent, and the next two checks do the same.
        return Settings.Secure.getInt(p.getContentResolver(), "navigation_gesture_on", 0) != 0;
    }

    public static boolean isForceFsgNavBar(Context p) {
        return Settings.Global.getInt(p.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }

    public static boolean isNavBarMin(Context p) {
        return Settings.Global.getInt(p.getContentResolver(), "navigationbar_is_min", 0) != 0;
    }

    /**
     * Reports a bar when the content view's bottom edge (portrait) or right edge (landscape)
     * differs from the real display size. With no current activity or no content view it reports
     * false.
     */
    public static boolean isNavBarShown() {
        Activity ac = AppBridge.getCurrentActivity();
        if (ac == null) return false;
        boolean isPortrait = ac.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        View decorView = ac.getWindow().getDecorView();
        boolean shown = false;
        View root = decorView.findViewById(android.R.id.content);
        if (root != null) {
            WindowManager wm = (WindowManager) ac.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            if (isPortrait) {
                shown = root.getBottom() != realSize.y;
            } else {
                shown = root.getRight() != realSize.x;
            }
        }

        return shown;
    }

    /**
     * In portrait the bar height is the real height minus the app's display height minus the
     * cutout height. For example, 2340 − 2210 − 80 gives 50. Landscape uses the width difference
     * with no cutout. A reflection failure on older releases gives 0.
     */
    public static int getRealNavBarHeight(Activity ac) {
        if (ac == null) return 0;
        Display display = ac.getWindowManager().getDefaultDisplay();
        int displayHeight = display.getHeight();
        int displayWidth = display.getWidth();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealMetrics(realDisplayMetrics);
            } else {
                Method getRealMetrics = display.getClass().getMethod("getRealMetrics", DisplayMetrics.class);
                getRealMetrics.invoke(display, realDisplayMetrics);
            }
            if (displayHeight > displayWidth) {
                return realDisplayMetrics.heightPixels - displayHeight - ScreenTypeUtil.getCutoutHeight();
            } else {
                return realDisplayMetrics.widthPixels - displayWidth;//全面屏隐藏/显示导航栏（横屏）
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getDimenPixelSize(Resources res, String name) {
        // getIdentifier returns 0 for an unknown name, which yields 0 here.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavBarHeight() {
        // Returns 0 as soon as isNavBarShown finds no bar, so the resource checks below only
        // decide whether a shown bar is counted.
        if (AppBridge.getCurrentActivity() == null || !isNavBarShown()) return 0;
        Resources res = AppBridge.getCurrentActivity().getResources();
        boolean isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean hasNavBar = true;
        // The system property is consulted only when the platform bool resource exists. Without
        // that resource, the absence of a permanent menu key decides instead.
        int id = res.getIdentifier(showNavBarRes, "bool", "android");
        if (id != 0) {
            boolean configShown = res.getBoolean(id);
            // qemu.hw.mainkeys：1 表示无导航栏，0 表示有导航栏，其余按系统配置
            if ("1".equals(qemuMainKeys)) {
                hasNavBar = false;
            } else if (!"0".equals(qemuMainKeys)) {
                hasNavBar = configShown;
            }
        } else {
            hasNavBar = !ViewConfiguration.get(AppBridge.getCurrentActivity()).hasPermanentMenuKey();
        }
        if (hasNavBar) {
            return getDimenPixelSize(res, isPortrait ? navBarHeightRes : NAV_BAR_HEIGHT_LANDSCAPE);
        } else {
            return 0;
        }
    }

    /**
     * 真实屏幕尺寸与可用显示尺寸不一致时认为有虚拟导航栏
     */
    public static boolean hasSoftNavigationBar(Context context) {
        // Portrait compares heights only, and landscape compares both dimensions. A reflection
        // failure counts as having a bar, and releases below 14 as having none.
        if (Build.VERSION.SDK_INT < 14) return false;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int displayHeight = display.getHeight();
        int displayWidth = display.getWidth();

        try {
            Method getRealSize = Display.class.getMethod("getRealSize", Point.class);
            Point realSize = new Point();
            getRealSize.setAccessible(true);
            getRealSize.invoke(display, realSize);
            int realHeight = realSize.y;
            int realWidth = realSize.x;
            if (displayHeight > displayWidth) {
                return realHeight != displayHeight;
            } else {
                return realWidth != displayWidth || realHeight != displayHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * True only in portrait when the real height differs from the display height, or when
     * reflection fails. Releases below 19 always give false.
     */
    public static boolean isCanImmersive(Context p) {
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager wm = (WindowManager) p.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int displayHeight = display.getHeight();
            int displayWidth = display.getWidth();
            try {
                Method getRealSize = Display.class.getMethod("getRealSize", Point.class);
                Point realSize = new Point();
                getRealSize.setAccessible(true);
                getRealSize.invoke(display, realSize);
                int realHeight = realSize.y;
                return displayHeight > displayWidth && realHeight != displayHeight;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }

    public static boolean isMemoryTight(Context context) {
        // The comparison is in bytes. For example, 1080×1920 × 28 = 58060800, which is below half
        // of a 268435456-byte heap, so the memory is not tight.
        long maxMemory = Runtime.getRuntime().maxMemory();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 按屏幕像素 * 7 * 4 字节估算，是否超过最大堆内存的一半
        return wm.getDefaultDisplay().getWidth() * wm.getDefaultDisplay().getHeight() * 7 * 4
                > maxMemory / 2L;
    }

    /**
     * Reads the value stored by init through setNetworkClass, which is -1 before init.
     */
    public static int getStoredNetworkClass(Context p) {
        if (p == null) {
            return INVALID_CODE;
        }
        return DeviceInfor.networkClass;
    }

    public static int getNetType(Context p) {
        if (p == null) {
            return INVALID_CODE;
        }
        return getNetworkClass(p);
    }

    /**
     * Returns the current orientation's width, unlike the no-argument form, which returns the
     * cached shorter side.
     */
    public static int DisplayWidth(Context p) {
        return p.getResources().getDisplayMetrics().widthPixels;
    }

    public static int DisplayWidth() {
        // In private mode the live metrics of the base Context are used, and the cached sizes are
        // left alone.
        if (AppBridge.isPrivate()) {
            return DisplayWidth(AppBridge.getBaseContext());
        }
        if (screenWidth == 0) {
            initDisplayMetrics();
        }
        return screenWidth;
    }

    public static int DisplayHeight(Context p) {
        return p.getResources().getDisplayMetrics().heightPixels;
    }

    public static int DisplayHeight() {
        if (AppBridge.isPrivate()) {
            return DisplayHeight(AppBridge.getBaseContext());
        }
        if (screenHeight == 0) {
            initDisplayMetrics();
        }
        return screenHeight;
    }

    /**
     * Holds the class lock for the whole sequence. Build values must come before getDeviceInfo
     * because p16 and p22 read them, and initChannel must come before it as well for p12.
     */
    public static synchronized void init(final Context p) {
        try {
            // reset clears both the flag and the sizes, so after it this check no longer returns
            // early.
            if (initialized && screenWidth != 0 && screenHeight != 0) {
                return;
            }
            packageName = p.getPackageName();
            if (TextUtils.isEmpty(packageName)) packageName = "";
            initBuildInfo();
            initTelephones(p);
            // Returns the key initTelephones has already set, unless that step ended before
            // setting it.
            buildDeviceKey(p);
            initChannel();
            setNetworkClass(getNetworkClass(p));
            getDeviceInfo(p);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Set even when a step threw. Sizes left at zero still force a full rerun next time.
        initialized = true;
    }

    public static void setNetworkClass(int networkClass) {
        DeviceInfor.networkClass = networkClass;
    }

    public static String getPackageNameCached() {
        return packageName;
    }

    public static String buildDeviceKey(Context p) {
        // The first non-empty key is kept for the life of the process, and reset does not clear
        // it.
        if (!TextUtils.isEmpty(deviceKey)) return deviceKey;

        deviceKey = "ireader_" + getDeviceInfoOrDefault(p);

        return deviceKey;
    }

    /**
     * Unpacks getNetworkCode into three two-digit fields. For example, network type 13 with a
     * reflected class of 3 and a network class of 3 gives 31303. That decodes to networkClass = 3,
     * networkType = 13 and reflectedClass = 3. A code of 99 (null Context or any failure) has 99 in
     * networkClass and returns -1 before the other fields are read.
     */
    public static int getNetworkLevel() {
        int networkCode = getNetworkCode(AppBridge.getAppContext());
        // While getNetworkClass returns 3, a successful code always ends in 03. For example, 31303
        // leaves a remainder of 3 here and returns 1, before the type or reflected class is read.
        int networkClass = networkCode % 100;
        int networkType = networkCode / 100 % 100;
        int reflectedClass = networkCode / (100 * 100) % 100;
        if (networkClass == 99) {
            return -1;
        } else if (networkClass == 3) {
            return 1;
        } else if (reflectedClass == 3) {
            return 4;
        } else if (reflectedClass == 2) {
            return 3;
        } else if (reflectedClass == 1) {
            return 2;
        } else {
            // Reached only when the class is neither 99 nor 3 and the reflected class is 0. The
            // type alone then picks the level, and unlisted types fall through to the class checks
            // below.
            switch (networkType) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return 2;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return 3;
                case 13:
                    return 4;
            }
            if (networkClass == 0 || networkClass == 1 || networkClass == 2) {
                return 2;
            } else if (networkClass == 4 || networkClass == 5) {
                return 3;
            } else {
                switch (networkClass) {
                    case 8:
                    case 9:
                    case 10:
                        return 2;
                }
                // The last fallback gives 3 only when both the reflected class and the type are
                // non-zero, and -1 otherwise.
                if (reflectedClass != 0 && networkType != 0) {
                    return 3;
                }
                return -1;
            }
        }
    }

    public static int getAndroidPDisplayCutoutHeight() {
        return ScreenTypeUtil.getCutoutHeight();
    }

    /**
     * Read once by the static block below and used by getNavBarHeight to override the platform
     * bool.
     */
    public static String qemuMainKeys = null;

    static {
        // On releases below 19, or when reflection fails, the value stays null, and
        // getNavBarHeight then follows the platform bool.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getDeclaredMethod("get", String.class);
                method.setAccessible(true);
                qemuMainKeys = (String) method.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable ign) {
                qemuMainKeys = null;
            }
        }
    }

    public static void initChannel() {
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getDeclaredMethod("get", String.class);
            // get is static, so the class object passed as the receiver is ignored. Any failure
            // leaves the channel empty, and this call must precede buildDeviceInfo for p12 to
            // carry the result.
            channel = (String) method.invoke(SystemProperties, "ro.ireader.channel");
        } catch (Exception e) {
            channel = "";
        }
    }

}
