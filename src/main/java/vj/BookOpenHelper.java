/*
 * Static entry point for paid chapter content shared by the whole process. openFeeWindow either
 * opens an already downloaded chapter or comic page directly, or shows a fee window through one
 * shared FeeController. That controller is created lazily under LOCK, reused across calls and
 * rebound to the calling activity each time. The other static methods forward messages, hard-key
 * presses, coupons and release requests to it, and do nothing while it is null. closeWindow and
 * reset drop the controller, so the next open builds a fresh FeeWindow.
 */
package vj;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import bi.BookOpener;

import bq.EventTracker;

import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;

import ph.CartoonBookHelper;

import util.Throttle;

import uq.FeeController;
import uq.FeeWindow;

import chapter.ChapterChecker;

public class BookOpenHelper {
    public static final String FROM_READING = "&from=reading";
    public static final String FROM_BOOK_DETAIL = "&from=bookdetail";

    public static final int TYPE_CHAPTER = 1;
    public static final int TYPE_BATCH = 2;
    public static final int TYPE_UNIT = 3;
    public static final int TYPE_BOOK = 4;
    public static final int TYPE_NOVEL = 20;
    /**
     * feeUnit value that turns the request into a TYPE_UNIT fee for any book that is not a comic
     * (bookType 2).
     */
    public static final int FEE_UNIT_BATCH = 10;
    public static String currentTag;
    /** Where the fee window was opened from (FROM_READING, FROM_BOOK_DETAIL). */
    public static String fromParam;
    public static FeeController feeController;
    /**
     * Guards creation, binding and clearing of feeController; the forwarding methods read the
     * field without it.
     */
    public static final Object LOCK = new Object();

    /**
     * 书籍收费入口
     */
    public static void openFeeWindow(Activity activity, String bookId, int feeType, int feeUnit, String fileName, String chapterId, String chapterName, int bookType, String fileNameForBatch, String
            prePageInfo) {


        // A call within 500 ms of the previous click is dropped. When fees are disabled nothing
        // opens, and in VIP-only mode the VIP home page is shown instead of the fee window.
        if (Throttle.INSTANCE.isViewClickThrottled(500L)) {
            return;
        } else if (APP.isFeeDisabled()) {
            return;
        } else if (APP.isVipOnlyMode()) {
            EventTracker.trackEvent(new EnterVipEventModel(0, "reading"));
            VipHomeActivity.launch(activity);
            return;
        }
        // A chapterId that is not an integer leaves -1, which skips the direct-open branch and
        // goes straight to the fee window.
        int chapterIndex = -1;
        try {
            chapterIndex = Integer.parseInt(chapterId);
        } catch (NumberFormatException e) {

        }

        if (feeType != TYPE_BOOK && chapterIndex != -1) {
            if (bookType == 0 && !TextUtils.isEmpty(fileName)) {
                //直接打开这本已经下载过的书
                String bookPath = PATH.getBookDir() + fileName;
                // Chapter ids are 1-based while the reader index is 0-based: chapterId "5" opens
                // index 4.
                int index = chapterIndex - 1;

                boolean isNeedFreshNetChapterFile = ChapterChecker.needsChapterFetchFromFile(bookPath, index);
                // The book is opened directly only when the local file already holds the chapter.
                // Both outcomes return here, so no fee window appears whether or not the book
                // could be opened.
                if (!isNeedFreshNetChapterFile) {
                    if (APP.canOpenBook(bookPath)) {
                        APP.prepareOpenBook(bookPath, 3);
                        BookOpener.openBook(bookPath, index, false);
                        Util.resetLastClickTime();
                        return;
                    } else {
                        Util.resetLastClickTime();
                        return;
                    }
                }
            } else if (bookType == 2 && chapterIndex > 0) {
                //漫画
                Activity activity2 = APP.getCurrActivity();
                // When a comic reader is already in front, the fee window is shown over it instead
                // of opening another chapter page.
                if (activity2 instanceof ActivityCartoon) {

                } else {
                    CartoonBookHelper.openChapterPage(Integer.parseInt(bookId), chapterIndex, 1);
                    Util.resetLastClickTime();
                    return;
                }
            }
        }

        int tmpFeeType = feeType;

        // Example: feeType 1 with feeUnit 10 and bookType 0 is bound as fee type 3; comics keep
        // the given type.
        if (feeUnit == FEE_UNIT_BATCH && bookType != 2) {
            tmpFeeType = 3;
        }

        synchronized (LOCK) {
            if (feeController == null) {
                feeController = new FeeWindow(activity);
            }
            // The controller is reused, so it is rebound to the current activity before the fee
            // info is loaded.
            feeController.attachActivity(activity);
            feeController.bindFeeInfo(bookId, tmpFeeType, fileName, chapterId, chapterName, bookType, fileNameForBatch, prePageInfo);
        }
    }

    public static void openFeeWindowSimple(Activity activity, String bookId, int feeType, int feeUnit, String fileName, String chapterId, int bookType) {
        openFeeWindow(activity, bookId, feeType, feeUnit, fileName, chapterId, "", bookType, "", null);
    }

    public static void notifyRelease() {
        if (feeController != null) {
            feeController.notifyRelease();
        }
    }

    public static void dispatchMessage(Message msg) {
        if (feeController != null) {
            feeController.handleMessage(msg);
        }
    }

    public static void handleHardKey() {
        if (feeController != null) {
            feeController.onHardKey();
        }
    }

    /** True while a fee window is showing: the page under it keeps the back key from leaving. */
    public static boolean isStoryMode() {
        return feeController != null && feeController.getOverlayView() != null
                && feeController.getOverlayView().getParent() != null;
    }

    public static void setFromParam(String param) {
        fromParam = param;
    }

    public static void setCurrentTag(String currentTag) {
        BookOpenHelper.currentTag = currentTag;
    }

    public static String getCurrentTag() {
        return currentTag;
    }

    public static void applyCoupon(CouponBean bean, int position) {
        if (feeController != null && feeController.getCouponHandler() != null) {
            feeController.getCouponHandler().applyCoupon(bean, position);
        }
    }

    /**
     * Returns the controller's close result, or false when none exists, and drops the controller
     * so the next openFeeWindow creates a new FeeWindow.
     */
    public static boolean closeWindow() {
        synchronized (LOCK) {
            boolean isHandle = false;
            if (feeController != null) {
                isHandle = feeController.close();
                feeController = null;
            }
            return isHandle;
        }
    }

    public static void releaseWindow() {
        if (feeController != null) {
            feeController.release();
        }
    }

    /**
     * Unlike closeWindow, this releases the controller without calling close and returns nothing.
     */
    public static void reset() {
        synchronized (LOCK) {
            releaseWindow();
            feeController = null;
        }
    }
}
