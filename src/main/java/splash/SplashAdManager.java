/*
 * Keeps splash-ad state for app launches. In-memory statics hold the ad switch, warm-start
 * timestamp, pending ad and recent-book flag. SPHelperTemp holds the timeouts, the show counter
 * and the JSON of the current and next ads. Ads are saved through AdModelSerializer and read back
 * with AdOpenScreeConfigModelV2.Companion.getModel; a model that fails isValid comes back as null.
 * Show decisions combine isSkip, the warm-start interval and ActivityChecker before
 * ActivityLaunchAd or ActivityLaunchAdFree is started through startActivitySafely.
 */
package splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import adfree.AdFreeHelper;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAd;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAdFree;
import com.torbedor.read.kt.model.AdOpenScreeConfigModelV2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import page.ActivityChecker;
import serialize.AdModelSerializer;
import startup.StartupChecker;

/**
 * AD 控制
 */
public class SplashAdManager {
    public static final String TAG = "AdLogTemp";
    /**
     * SPHelperTemp key for the JSON of the current ad; saveCurrentAd writes it and getCurrentAd
     * reads it.
     */
    public static final String KEY_CURRENT_AD = "key_op_ad_current";
    /**
     * SPHelperTemp key for the JSON of the next ad; saveNextAd writes it and getNextAd reads it.
     */
    public static final String KEY_NEXT_AD = "key_op_ad_next";
    public static final String KEY_AD_URL = "key_ad_url";
    public static final String KEY_GOTO_URL = "key_goto_url";
    /**
     * Milliseconds compared with System.currentTimeMillis in checkWarmStartAdEnabled. A negative
     * value, such as the -1 from resetWarmStartTime, turns warm-start ads off. The initial 0 makes
     * the elapsed time equal the current epoch time, so the first check passes.
     */
    public static Long warmStartTime = 0L;
    /**
     * Process-wide ad switch. Atomic, so threads read the latest value. When true,
     * shouldShowWarmStartAd returns true regardless of the interval check.
     */
    public static AtomicBoolean adEnabled = new AtomicBoolean(true);
    public static final int BOOK_TYPE = 1;
    public static final int READ_TYPE = 3;
    /**
     * In seconds: checkWarmStartAdEnabled multiplies it by 1000, so 600 allows a warm-start ad
     * after 600 000 ms.
     */
    public static final int DEFAULT_HOT_START_TIMEOUT = 600;
    public static boolean openRecentBook = false;
    /**
     * Held only in memory, unlike the current and next ads kept in SPHelperTemp.
     */
    public static AdOpenScreeConfigModelV2 pendingAd = null;

    public static boolean isAdEnabled() {
        return adEnabled.get();
    }

    /**
     * Checks in order that the model exists, has an image URL and is valid, then that the image is
     * in the VolleyLoader cache under its download-path hash. Any failed check returns false.
     */
    public static boolean isImageReady(AdOpenScreeConfigModelV2 adOpenScreeInfo) {
        if (adOpenScreeInfo == null) {
            return false;
        }
        if (adOpenScreeInfo.getImgUrl() == null) {
            return false;
        }
        if (!adOpenScreeInfo.isValid()) {
            return false;
        }
        Bitmap bitmap = VolleyLoader.getInstance().get(FileDownloadConfig.getDownloadFullIconPathHashCode(adOpenScreeInfo.getImgUrl()), 100, 100);
        if (bitmap == null) {
            return false;
        }
        if (!isOperationAd(adOpenScreeInfo)) {
            // Only non-operation ads need their book image cached as well; isOperationAd counts a
            // null type as operation, so such models skip this lookup.
            Bitmap bookIcon = VolleyLoader.getInstance().get(FileDownloadConfig.getDownloadFullIconPathHashCode(adOpenScreeInfo.getBookImgUrl()), 100, 100);
            if (bookIcon == null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isFirstStartApp() {
        boolean isFirstStart = false;
        if (SPHelperTemp.getInstance().getBoolean("key_start_app_first_start", false)) {
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start", true);
            isFirstStart = false;
        } else {
            isFirstStart = true;
        }
        LOG.I(TAG, "isFirstStartApp() isFirstStart: " + isFirstStart);
        return isFirstStart;
    }

    public static boolean shouldShowWarmStartAd(Activity activity) {
        // Precedence groups this as (interval passed and activity allowed) or adEnabled, so with
        // adEnabled true the other two checks do not decide the result.
        return (checkWarmStartAdEnabled() && canShowInActivity(activity)) || isAdEnabled();
    }

    public static Boolean isPendingAdValid() {
        AdOpenScreeConfigModelV2 pendingAd = getPendingAd();
        return pendingAd != null && pendingAd.isValid();
    }

    public static void showSplashAd(Activity activity, boolean isShowGoogleAd) {
        try {
            Intent intent = new Intent(activity, ActivityLaunchAd.class);
            intent.putExtra("is_show_google_ad", isShowGoogleAd);
            startActivitySafely(activity, intent);
            // Runs only after startActivity returns. An exception skips the count and is
            // swallowed, so the caller never sees it.
            increaseShowCount();
        } catch (Exception e) {
        }
    }

    public static int getHotStartTimeout() {
        return SPHelperTemp.getInstance().getInt("key_hot_start_show_splash_time_out", DEFAULT_HOT_START_TIMEOUT);
    }

    public static void increaseShowCount() {
        // Stored show counter, for example 2 becomes 3. cleanDataOnAccountChange sets it back to
        // 0.
        int startTimes = SPHelperTemp.getInstance().getInt("key_show_today_sum", 0);
        startTimes += 1;
        LOG.I(TAG, "showAdView() startTimes: " + startTimes);
        SPHelperTemp.getInstance().setInt("key_show_today_sum", startTimes);
    }

    public static void showFreeLaunchAd(Activity activity) {
        if (activity == null || activity.isFinishing())
            return;
        // canShowAdFree(false) decides whether the ad-free launch screen starts. A null or
        // finishing activity has already returned above.
        if (AdFreeHelper.INSTANCE.getController().canShowAdFree(false)) {
            Intent intent = new Intent(activity, ActivityLaunchAdFree.class);
            startActivitySafely(activity, intent);
        }
    }

    public static void showSplashAdIfAllowed(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (isNotSkip()) {
                showSplashAd(activity, false);
            }
        }
    }

    public static boolean isSkip() {
        // isFirstStartApp runs first and may write to SPHelperTemp. When it returns true,
        // short-circuiting skips StartupChecker.
        boolean isSkip = isFirstStartApp() || StartupChecker.shouldSkipSplash();
        LOG.I(TAG, "isSikp() isSkip: " + isSkip);
        return isSkip;
    }

    public static boolean isOperationAd(AdOpenScreeConfigModelV2 adOpenScreeInfo) {
        // A null model or null type counts as an operation ad. Such ads need no book image in
        // isImageReady and no image-id match in the isSameAs checks.
        if (adOpenScreeInfo == null ||
                adOpenScreeInfo.getAdType() == null ||
                adOpenScreeInfo.getAdType().equals("operation")) {
            return true;
        }
        return false;
    }

    public static int getSplashTimeout() {
        return SPHelperTemp.getInstance().getInt("key_show_splash_timeout", 3);
    }

    public static boolean isSameAsCurrentAd(AdOpenScreeConfigModelV2 lastAd) {
        AdOpenScreeConfigModelV2 ad = getCurrentAd();
        if (lastAd == null) {
            return false;
        }
        if (ad == null) {
            return false;
        }
        // Non-operation ads must also match on image id, so the same id and type with a new image
        // counts as a different ad.
        if (!isOperationAd(ad)) {
            return ad.getAdId() == lastAd.getAdId()
                    && Objects.equals(ad.getAdType(), lastAd.getAdType()) && ad.getImgUrlId() == lastAd.getImgUrlId();
        } else {
            return ad.getAdId() == lastAd.getAdId()
                    && Objects.equals(ad.getAdType(), lastAd.getAdType());
        }
    }

    public static void setHotStartTimeout(int showSplashTimeOut) {
        SPHelperTemp.getInstance().setInt("key_hot_start_show_splash_time_out", showSplashTimeOut);
    }

    public static AdOpenScreeConfigModelV2 getNextAd() {
        String value = SPHelperTemp.getInstance().getString(KEY_NEXT_AD, null);
        // A string that does not yield a model passing isValid ends as null here.
        AdOpenScreeConfigModelV2 nextAd = AdOpenScreeConfigModelV2.Companion.getModel(value);
        if (nextAd != null && nextAd.isValid()) {
            return nextAd;
        } else {
            return null;
        }
    }

    public static int getLoadGoogleAdTimeout() {
        return SPHelperTemp.getInstance().getInt("key_load_google_ad_timeout", 1);
    }

    public static void saveNextAd(AdOpenScreeConfigModelV2 adOpenScreeInfo) {
        try {
            // A true delClientCache clears the stored next ad instead of saving it. A null
            // argument or a serializer exception falls into the catch and clears it too.
            if (adOpenScreeInfo.getDelClientCache()) {
                SPHelperTemp.getInstance().setString(KEY_NEXT_AD, null);
            } else {
                SPHelperTemp.getInstance().setString(KEY_NEXT_AD, new AdModelSerializer().toJson(adOpenScreeInfo).toString());
            }
        } catch (Exception e) {
            SPHelperTemp.getInstance().setString(KEY_NEXT_AD, null);
        }
    }

    public static void setAdEnabled(boolean enable) {
        adEnabled.set(enable);
    }

    public static void saveAdDelayed(final AdOpenScreeConfigModelV2 model) {
        // Posts to APP.getCurrHandler with a 1000 ms delay. saveNextAd runs before the image
        // preload, both on that handler's thread.
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveNextAd(model);
                bn.AdImagePreloader.INSTANCE.preload(model);
            }
        }, 1000);
    }

    public static void saveGoogleAdId(String googleAdId) {
        SPHelperTemp.getInstance().setString("key_get_google_ad_id", googleAdId);
    }

    public static boolean cleanDataOnAccountChange() {
        // Resets only the show counter, then returns true in every case.
        SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);
        LOG.E(TAG, "cleanDataWhenAccountChange : timeDelta  cleanDataWhenAccountChange  ");
        return true;
    }

    public static void resetWarmStartTime() {
        // -1 keeps checkWarmStartAdEnabled false until setWarmStartTime stores a non-negative
        // time.
        warmStartTime = -1L;
    }

    public static void setLoadGoogleAdTimeout(int loadGoogleAdTimeOut) {
        SPHelperTemp.getInstance().setInt("key_load_google_ad_timeout", loadGoogleAdTimeOut);
    }

    public static boolean isNotSkip() {
        return !isSkip();
    }

    public static boolean isSplashAllowed() {
        // isAdBlocked returns false in every case, so this gives the same answer as isNotSkip,
        // including its SPHelperTemp side effects.
        return isNotSkip() || isAdBlocked();
    }

    public static void setSplashTimeout(int timeout) {
        SPHelperTemp.getInstance().setInt("key_show_splash_timeout", timeout);
    }

    public static AdOpenScreeConfigModelV2 getPendingAd() {
        return pendingAd;
    }

    public static String getGoogleAdId() {
        return SPHelperTemp.getInstance().getString("key_get_google_ad_id", "");
    }

    public static AdOpenScreeConfigModelV2 getCurrentAd() {
        String adJson = SPHelperTemp.getInstance().getString(KEY_CURRENT_AD, null);
        AdOpenScreeConfigModelV2 nextAd = AdOpenScreeConfigModelV2.Companion.getModel(adJson);
        if (nextAd != null && nextAd.isValid()) {
            return nextAd;
        } else {
            return null;
        }
    }

    public static void setSplashDayTimes(int dayTimes) {
        SPHelperTemp.getInstance().setInt("key_show_splash_day_times", dayTimes);
    }

    public static boolean checkWarmStartAdEnabled() {
        if (warmStartTime < 0) return false;
        // Math.abs treats a stored time in the future like one in the past. Example with the
        // default 600 s: 599 000 ms elapsed gives false, and 600 000 ms gives true.
        long timeDelta = Math.abs(System.currentTimeMillis() - warmStartTime);
        int adWarmIntervalTime = getHotStartTimeout();
        LOG.E(TAG, "checkWarmStartAdEnabled : timeDelta : " + timeDelta + " adWarmIntervalTime " + adWarmIntervalTime);
        // 1000L makes the product a long, so a large stored timeout cannot overflow int.
        return timeDelta >= adWarmIntervalTime * 1000L;
    }

    public static boolean canShowInActivity(Activity activity) {
        // A null activity is rejected before ActivityChecker is asked.
        if (activity == null) return false;
        return ActivityChecker.INSTANCE.canShowAd(activity);
    }

    public static void setPendingAd(AdOpenScreeConfigModelV2 pendingAd) {
        SplashAdManager.pendingAd = pendingAd;
    }

    public static boolean isSameAsNextAd(AdOpenScreeConfigModelV2 lastAd) {
        // Same comparison as isSameAsCurrentAd, but against the stored next ad, which getNextAd
        // returns as null when missing or invalid.
        AdOpenScreeConfigModelV2 ad = getNextAd();
        if (lastAd == null) {
            return false;
        }
        if (ad == null) {
            return false;
        }
        if (!isOperationAd(ad)) {
            return ad.getAdId() == lastAd.getAdId()
                    && Objects.equals(ad.getAdType(), lastAd.getAdType()) && ad.getImgUrlId() == lastAd.getImgUrlId();
        } else {
            return ad.getAdId() == lastAd.getAdId()
                    && Objects.equals(ad.getAdType(), lastAd.getAdType());
        }
    }

    /**
     * True while a launch ad is still to show over the first screen (ads on and not shown yet this
     * launch). The recent book then opens when that ad closes (setOpenRecentBook) instead of at
     * once.
     */
    public static boolean isReadingMode() {
        return APP.isAdsEnabled() && isAdEnabled();
    }

    public static boolean isOpenRecentBook() {
        return openRecentBook;
    }

    public static void setWarmStartTime(Long time) {
        warmStartTime = time;
    }

    public static void saveCurrentAd(AdOpenScreeConfigModelV2 adOpenScreeInfo) {
        try {
            // Same rules as saveNextAd, applied to KEY_CURRENT_AD.
            if (adOpenScreeInfo.getDelClientCache()) {
                SPHelperTemp.getInstance().setString(KEY_CURRENT_AD, null);
            } else {
                SPHelperTemp.getInstance().setString(KEY_CURRENT_AD, new AdModelSerializer().toJson(adOpenScreeInfo).toString());
            }
        } catch (Exception e) {
            SPHelperTemp.getInstance().setString(KEY_CURRENT_AD, null);
        }
    }

    public static void setOpenRecentBook(Boolean openRecentBook) {
        SplashAdManager.openRecentBook = openRecentBook;
    }

    public static void startActivitySafely(final Activity activity, final Intent intent) {
        // Logs a fixed marker string first. A null intent returns without starting anything, while
        // a null activity throws NullPointerException at startActivity.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }

    public static boolean isAdBlocked() {
        return false;
    }

}
