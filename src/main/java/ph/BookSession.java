/*
 * Loads comic page bitmaps on one background worker thread per instance and reports each page to
 * the app as a success or failure message, but only for tasks whose fee type
 * CartoonBookHelper.isFeeType accepts. Callers go through createTask or dispatchTask. A page
 * already in the shared memory cache is answered at once; otherwise the task is queued unless its
 * cache key is already tracked in taskMap. The worker takes each task and serves it from the
 * cache, from a local book file through cartcore, or from downloaded bytes once waitForPageLoad
 * has set whether loading is allowed. It then decodes, caches and posts the bitmap. loadLock and
 * lockState are static and so shared by every instance, and shutdown notifies both so that blocked
 * waits can end.
 */
package ph;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Handler;

import com.google.webp.libwebpJNI;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.LinkedHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import oh.BitmapCache;
import BitmapCache.BitmapUtil;
import pm.StringUtil;
import qh.PageResult;
import qh.PageTask;

public class BookSession {
    /**
     * Values of loadState: setLoadMode moves it to LOADING or STOPPED, and resetState and
     * resetAfterLoad return it to IDLE.
     */
    public static final int STOPPED = 2;
    /**
     * Static, so every instance and its worker share one lock; success records whether loading is
     * allowed, and the worker waits until done is set.
     */
    public static final PageTask.Locker loadLock = new PageTask.Locker();
    public static final int IDLE = 0;
    /**
     * No comparator is given, so tasks come out in PageTask's own ordering, and take blocks the
     * worker while the queue is empty.
     */
    public final PriorityBlockingQueue<PageTask> taskQueue;
    /**
     * Set by shutdown and checked by the worker before and after each blocking step.
     */
    public boolean isShutdown;
    public static final int LOADING = 1;

    public int loadState = IDLE;

    /**
     * Tracks tasks by cache path so dispatchTask can drop a second task for the same page; the
     * worker removes the key when a task ends.
     */
    public final LinkedHashMap<String, PageTask> taskMap;

    /**
     * Result holder shared by decodeOnline and DrmRequest; its status picks the next step after an
     * online decode.
     */
    public static final DrmRequest.ResultLock lockState = new DrmRequest.ResultLock();

    public CartoonDiskCacheThread loader;

    /**
     * Taken from the app-wide Volley loader cache, so bitmaps put here are visible to every other
     * user of that cache.
     */
    public final BitmapCache bitmapCache = VolleyLoader.getInstance().getCache().getBitmapCache();

    public static boolean isLoadEnabled() {
        return loadLock.success;
    }

    /**
     * Shows the low-memory tip and closes the activity; decodeImage posts this to the UI thread
     * when decoding runs out of memory.
     */
    public static void finishOnLowMemory(Activity act) {
        APP.showToast(R.string.low_memory_tip);
        act.finish();
    }

    /**
     * Takes the same steps as finishOnLowMemory; decodeRegionBitmap uses this one.
     */
    public static void exitOnLowMemory(Activity act) {
        APP.showToast(R.string.low_memory_tip);
        act.finish();
    }

    public static PageTask.Locker getLoadLock() {
        return loadLock;
    }

    public static DrmRequest.ResultLock getLockState() {
        return lockState;
    }

    /**
     * Sole consumer of taskQueue, started by the constructor; attempts counts decode tries for the
     * current task so the recursive retries in loadFromCartoon and decodeOnline stop after two.
     */
    public class PageWorkThread extends Thread {
        public int attempts;

        public PageWorkThread() {
            super("---Cartoon PageWork Thread");
        }

        @Override
        public void run() {
            PageTask pageTask = null;
            while (true) {
                try {
                    if (isShutdown) {
                        break;
                    }
                    // Blocks until a task arrives; an interrupt lands in the empty catch and the
                    // loop goes round again.
                    pageTask = taskQueue.take();
                    // A task with a blank bookId and paintId 0 carries no page; shutdown
                    // dispatches an empty task like this so take returns and the loop can see
                    // isShutdown.
                    if (StringUtil.isBlank(pageTask.bookId) && pageTask.paintId == 0) {
                        // hold message
                        if (isShutdown) {
                            break;
                        }
                        continue;
                    }

                    // Each task starts from a freshly reset lock before any branch below sets it.
                    getLoadLock().reset();

                    attempts = 0;
                    String keyCache = pageTask.getCachePath();
                    Bitmap localCover = null;

                    // Runs once; each break jumps to the shutdown check after the loop, so the
                    // first source that serves the page ends the attempt.
                    do {
                        localCover = bitmapCache.get(keyCache);

                        if (BitmapUtil.isNullOrRecycled(localCover)) {
                            localCover = bitmapCache.get(keyCache);
                        }
                        // check cache first
                        if (!BitmapUtil.isNullOrRecycled(localCover)) {
                            LOG.I("LOG", "onPageFinish Cache:" + keyCache);
                            notifyBitmap(pageTask, localCover);
                            break;
                        }

                        // A local book file for this book and paint id is used in preference to
                        // downloading, and loadFromCartoon decodes the page from it.
                        String epubPath = PATH.getEpubPath(pageTask.bookId, String.valueOf(pageTask.paintId));
                        if (FILE.isExist(epubPath)) {
                            loadFromCartoon(pageTask);
                            break;
                        }

                        // file exist release lock, else wait
                        if(FILE.isExist(pageTask.getFilePath())) {
                            getLoadLock().complete();
                        } else {
                            // May block until the UI answers; afterwards success decides between
                            // downloading and reporting failure.
                            waitForPageLoad();
                            if (!isLoadEnabled()) {
                                notifyFailed(pageTask);
                                break;
                            }
                            if (isShutdown) {
                                break;
                            }
                            // The lock is handed to the task before download so the wait below can
                            // end once done is set.
                            getLoadLock().reset();
                            pageTask.setLocker(getLoadLock());
                            pageTask.download();
                        }

                        // Loops on the condition because setLoadMode and shutdown also notify this
                        // lock, not only the end of a download.
                        synchronized (getLoadLock()) {
                            while (!getLoadLock().done && !isShutdown) {
                                getLoadLock().wait();
                            }
                        }

                        if (isShutdown) {
                            break;
                        }

                        // A CacheTask is queued on the disk cache thread, and the task's bytes are
                        // decoded.
                        if (isLoadEnabled()) {
                            loader.enqueue(new CartoonDiskCacheThread.CacheTask());
                            decodeOnline(pageTask, pageTask.readBytes());
                        } else {
                            notifyFailed(pageTask);
                        }

                    } while (false);

                    if (isShutdown) {
                        break;
                    }
                } catch (InterruptedException e) {
                } finally {
                    // Runs after every task, skipped and interrupted ones included, so the key
                    // leaves taskMap and the page can be tracked again; clearing pageTask keeps
                    // the next round from acting on the old task.
                    if (pageTask != null) {
                        removeTask(pageTask.getCachePath());
                    }
                    pageTask = null;
                }
            }
        }

        /**
         * Posts a cached bitmap as a success; tasks rejected by isFeeType get no message.
         */
        public final void notifyBitmap(PageTask pageTask, Bitmap cover) {
            if (!CartoonBookHelper.isFeeType(pageTask.feeType)) {
                return;
            }
            PageResult result = new PageResult(pageTask.bookId, pageTask.paintId, pageTask.pageId);
            result.cover = cover;
            APP.sendMessage(MSG.MSG_CARTOON_PAGE_SUCCESS, result);
        }

        /**
         * Decodes one page from the local book file, keeping the cartcore in ReaderCache under a
         * key built from bookId, paintId and false. A new cartcore gets its token from DrmPaths.
         * bookId must parse as an int here.
         */
        public final void loadFromCartoon(PageTask pageTask) {
            cartcore cartonBook;
            String cacheKey = CartoonReader.ReaderCache.keyFor(pageTask.bookId, pageTask.paintId, false);
            cartonBook = CartoonReader.ReaderCache.get(cacheKey);
            if (cartonBook == null) {
                cartonBook = new cartcore(PATH.getEpubPath(pageTask.bookId, String.valueOf(pageTask.paintId)));
                CartoonReader.ReaderCache.put(cacheKey, cartonBook);
                String token = drm.DrmPaths.getPaintFilePath(Integer.parseInt(pageTask.bookId), pageTask.paintId);
                cartonBook.setToken(token);
            }
            PageResult result = new PageResult(pageTask.bookId, pageTask.paintId, pageTask.pageId);
            // attempts is 0 on the first call and 1 on a retry; a third call sees 2 and reports
            // failure instead.
            if (attempts > 1) {
                if(CartoonBookHelper.isFeeType(pageTask.feeType)) {
                    APP.sendMessage(MSG.MSG_CARTOON_PAGE_FAIL, result);
                }
                return;
            }
            attempts++;
            if (!cartonBook.isTokenStatus()) {
                int tokenStatus = cartonBook.openBook();
                // Each call uses a fresh holder, so this path does not touch lockState; the
                // DrmRequest calls receive it, and the status and code they leave are read below.
                DrmRequest.ResultLock tmpWrapper = new DrmRequest.ResultLock();
                switch (tokenStatus) {
                    case 405:
                    case 407:
                        new DrmRequest(pageTask.bookId, pageTask.paintId, tmpWrapper).loadTimestamp();
                        break;
                    case 406:
                        new DrmRequest(pageTask.bookId, pageTask.paintId, tmpWrapper).downloadDrm();
                        break;
                    case 408:
                        tmpWrapper.status = 5;
                        break;
                    case 0:
                        tmpWrapper.status = 1;
                        break;
                    default:
                        break;
                }

                // Code and message are copied into the result before the status is checked, so
                // failure messages carry them too.
                result.feeType = tmpWrapper.code;
                result.headPath = tmpWrapper.message;
                // 1: token ok, 2/3: retry with a new token, 4/5: report a load error
                switch (tmpWrapper.status) {
                    case 1:
                        cartonBook.setTokenStatus(true);
                        break;
                    case 2:
                    case 3:
                        String token = drm.DrmPaths.getPaintFilePath(Integer.parseInt(pageTask.bookId), pageTask.paintId);
                        cartonBook.setToken(token);
                        loadFromCartoon(pageTask);
                        return;
                    case 4:
                        if (CartoonBookHelper.isFeeType(pageTask.feeType)) {
                            APP.sendMessage(MSG.MSG_CARTOON_PAGE_FAIL, result);
                        }
                        return;
                    case 5:
                        if (CartoonBookHelper.isFeeType(pageTask.feeType)) {
                            APP.sendMessage(MSG.MSG_CARTOON_PAGE_FAIL, result);
                        }
                        return;
                }
            }

            // A status that matched no branch leaves the token unaccepted, and the page ends here
            // with no message.
            if (!cartonBook.isTokenStatus()) {
                return;
            }

            // A pageSize of 0 means the size is unknown, so a 512000-byte buffer is used;
            // getImageData returns how many bytes it filled.
            int pageSize = pageTask.pageSize == 0 ? 512000 : pageTask.pageSize;
            byte[] image = new byte[pageSize];
            Bitmap cover;
            // Locking on the class serializes reads from cartcore across all threads and
            // instances.
            synchronized (cartcore.class) {
                int length;
                // For a chapter with long pages, the image is read by headInfo.sourceIndex and cropped to the
                // page's region. Otherwise it is read by pageId and decoded whole.
                if (pageTask.headInfo.chapterInfo.hasLongPage) {
                    length = cartonBook.getImageData(pageTask.headInfo.sourceIndex, pageSize, image);
                    cover = decodeRegionBitmap(pageTask, image, 0, length, pageTask.pageType);
                } else {
                    length = cartonBook.getImageData(pageTask.pageId, pageSize, image);
                    cover = decodeImage(image, 0, length, pageTask.pageType);
                }
            }
            // cacheBitmap skips a null cover, so a failed decode leaves nothing in the cache.
            BookSession.this.cacheBitmap(pageTask.getCachePath(), cover);
            if (CartoonBookHelper.isFeeType(pageTask.feeType)) {
                result.cover = cover;
                postResult(pageTask, result);
            }
        }

        /**
         * Decodes downloaded page bytes. decodeOnlinePage's code is mapped onto the shared
         * lockState, as loadFromCartoon maps openBook's code. Status 1 marks the token accepted,
         * then the same data is decoded as an image, cached and posted. Unlike the local path, the
         * token is set on every call and the cartcore is cached under the key built with true.
         */
        public final void decodeOnline(PageTask pageTask, byte[] data) {
            LOG.I("LOG", "onPageFinish:" + pageTask.pageId + " FeeType:" + pageTask.feeType);

            PageResult result = new PageResult(pageTask.bookId, pageTask.paintId, pageTask.pageId);
            if (attempts > 1) {
                if (CartoonBookHelper.isFeeType(pageTask.feeType)) {
                    APP.sendMessage(MSG.MSG_CARTOON_PAGE_FAIL, result);
                }
                return;
            }
            attempts++;
            cartcore cartoonBook = CartoonReader.ReaderCache.get(CartoonReader.ReaderCache.keyFor(pageTask.bookId, pageTask.paintId, true));
            if (cartoonBook == null) {
                cartoonBook = new cartcore(PATH.getEpubPath(String.valueOf(pageTask.bookId), String.valueOf(pageTask.paintId)));
                CartoonReader.ReaderCache.put(CartoonReader.ReaderCache.keyFor(pageTask.bookId, pageTask.paintId, true), cartoonBook);
            }
            String token = drm.DrmPaths.getPaintFilePath(Integer.parseInt(pageTask.bookId), pageTask.paintId);
            cartoonBook.setToken(token);

            try {
                String keyCache = pageTask.getCachePath();
                // Parse failures and decode errors fall into the catch below and are reported with
                // MSG_CARTOON_PAGE_FAIL for fee types.
                int errCode = cartoonBook.decodeOnlinePage(Integer.parseInt(pageTask.bookId), pageTask.paintId, data);
                /*
                 * READER解析完成后先清lockState,需处理重试逻辑。
                 */
                getLockState().reset();
                // 405 and 407 ask DrmRequest for a timestamp, 406 for a new DRM file, 408 sets
                // status 5 and 0 sets status 1; any other code leaves lockState as reset left it.
                switch (errCode) {
                    case 405:
                    case 407:

                        new DrmRequest(pageTask.bookId, pageTask.paintId, getLockState()).loadTimestamp();
                        break;
                    case 406:

                        new DrmRequest(pageTask.bookId, pageTask.paintId, getLockState()).downloadDrm();
                        break;
                    case 408:

                        getLockState().status = 5;
                        break;
                    case 0:

                        getLockState().status = 1;
                        break;
                    default:
                        break;
                }

                result.feeType = getLockState().code;
                result.headPath = getLockState().message;

                // 1: token ok, 2/3: retry with a new token, 4/5: report a load error
                switch (getLockState().status) {
                    case 2:
                    case 3:
                        // The token read before decoding is set again and the same bytes retried;
                        // attempts stops this after two decodes.
                        cartoonBook.setToken(token);
                        decodeOnline(pageTask, data);
                        return;
                    case 4:
                        if (CartoonBookHelper.isFeeType(pageTask.feeType)) {
                            APP.sendMessage(MSG.MSG_CARTOON_PAGE_FAIL, result);
                        }
                        return;
                    case 5:
                        if (CartoonBookHelper.isFeeType(pageTask.feeType)) {
                            APP.sendMessage(MSG.MSG_CARTOON_PAGE_FAIL, result);
                        }
                        return;
                    case 1:
                        cartoonBook.setTokenStatus(true);
                        break;
                    default:
                        // Any other status, including one no branch set, ends here with no
                        // message.
                        return;
                }

                Bitmap cover;
                // Long-page chapters are cropped to headInfo's band, as on the local path; other
                // pages decode whole.
                if (pageTask.headInfo.chapterInfo.hasLongPage) {
                    cover = decodeRegionBitmap(pageTask, data, 0, data.length, pageTask.pageType);
                } else {
                    cover = decodeImage(data, 0, data.length, pageTask.pageType);
                }
                BookSession.this.cacheBitmap(pageTask.getCachePath(), cover);
                result.cover = cover;
                postResult(pageTask, result);
            } catch (Exception e) {
                if (CartoonBookHelper.isFeeType(pageTask.feeType)) {
                    APP.sendMessage(MSG.MSG_CARTOON_PAGE_FAIL, result);
                }
                e.printStackTrace();
            }
        }

        /**
         * Same filter as notifyBitmap: only accepted fee types receive the success message.
         */
        public final void postResult(PageTask pageTask, PageResult result) {
            if (!CartoonBookHelper.isFeeType(pageTask.feeType)) {
                return;
            }
            APP.sendMessage(MSG.MSG_CARTOON_PAGE_SUCCESS, result);
        }

        /**
         * The failure message carries only the ids, without a code or message.
         */
        public final void notifyFailed(PageTask pageTask) {
            if (CartoonBookHelper.isFeeType(pageTask.feeType)) {
                PageResult result = new PageResult(pageTask.bookId, pageTask.paintId, pageTask.pageId);
                APP.sendMessage(MSG.MSG_CARTOON_PAGE_FAIL, result);
            }
        }


    }

    public final PageWorkThread pageWorker;

    /**
     * taskQueue and taskMap are assigned before the worker starts, because its first step reads
     * them.
     */
    public BookSession() {
        loader = new CartoonDiskCacheThread();
        loader.start();
        taskQueue = new PriorityBlockingQueue<>();
        taskMap = new LinkedHashMap<>();
        pageWorker = new PageWorkThread();
        pageWorker.start();
    }

    /**
     * Decodes only the band of the image between headInfo.offsetStart and offsetEnd, across
     * headInfo.width; for example offsets 2000 and 3500 with width 800 give an 800 by 1500 bitmap.
     * Any failure returns null, and the decoder is recycled in every case.
     */
    public final Bitmap decodeRegionBitmap(PageTask pageTask, byte[] data, int offset, int len, String type) {
        Bitmap bitmap = null;
        BitmapRegionDecoder decoder = null;
        try {
            decoder = BitmapRegionDecoder.newInstance(data, 0, len, false);
            bitmap = decoder.decodeRegion(new Rect(0, pageTask.headInfo.offsetStart, pageTask.headInfo.width, pageTask.headInfo.offsetEnd), null);
        } catch (OutOfMemoryError localOutOfMemoryError) {
            final Activity currActivity;
            currActivity = APP.getCurrActivity();
            if (currActivity != null) {
                // The worker is not the UI thread, so the toast and finish are posted to it.
                currActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        exitOnLowMemory(currActivity);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (decoder != null && !decoder.isRecycled()) {
                decoder.recycle();
            }
        }

        return bitmap;
    }

    /**
     * Checks the RIFF container header: bytes 0 to 3 must read RIFF and bytes 8 to 11 WEBP, with
     * the size bytes 4 to 7 left unchecked; arrays of 12 bytes or fewer never match.
     */
    public final boolean isWebp(byte[] data) {
        return data != null && data.length > 12 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F'
                && data[3] == 'F' && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P';
    }

    /**
     * WebP goes through the libwebp JNI calls and every other format through BitmapFactory with
     * the helper's shared options. A len of 0 returns null. Running out of memory closes the
     * current activity on the UI thread.
     */
    public final Bitmap decodeImage(byte[] data, int offset, int len, String type) {
        Bitmap bitmap = null;

        if (len == 0) {
            return null;
        }

        try {
            if (isWebp(data)) {
                // One-element arrays serve as out-parameters that webPGetInfo fills with the image
                // size.
                int[] width = new int[]{0};
                int[] height = new int[]{0};
                libwebpJNI.webPGetInfo(data, len, width, height);
                bitmap = Bitmap.createBitmap(width[0], height[0], Bitmap.Config.RGB_565);
                boolean result = libwebpJNI.webPDecodeRGB565ToBitmap(data, len, width, height, bitmap);
                // If the direct RGB_565 decode fails, that bitmap is recycled and the pixels are
                // decoded to an int array instead, then copied into a new RGB_565 bitmap.
                if(!result) {
                    if(!BitmapUtil.isNullOrRecycled(bitmap)) {
                        bitmap.recycle();
                    }
                    int[] rgb = libwebpJNI.webPDecodeRGBA(data, len, width, height);
                    if(rgb != null && rgb.length > 0) {
                        bitmap = Bitmap.createBitmap(rgb, width[0], height[0], Bitmap.Config.RGB_565);
                    }
                }
            }
            else {
                bitmap = BitmapFactory.decodeByteArray(data, offset, len, CartoonBookHelper.getDecodeOptions());
            }
        } catch (OutOfMemoryError localOutOfMemoryError) {
            final Activity currActivity;
            currActivity = APP.getCurrActivity();
            if (currActivity != null) {
                currActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishOnLowMemory(currActivity);
                    }
                });
            }

        } catch (Throwable t) {

            t.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Records the user's answer in loadLock.success, sets loadState to match and wakes a thread
     * waiting on loadLock, such as one in waitForPageLoad.
     */
    public final void setLoadMode(boolean enable) {
        synchronized (loadLock) {
            loadLock.success = enable;
            if (enable) {
                loadState = LOADING;
            } else {
                loadState = STOPPED;
            }
            loadLock.notify();
        }
    }

    /**
     * Net type 3 completes the lock and -1 resets it, whatever loadState holds. For any other
     * type, LOADING completes it and STOPPED resets it. IDLE completes it unless
     * CartoonHelper.needConfirmLoad, in which case the user is asked and the thread waits for the
     * answer.
     */
    public final void waitForPageLoad() {
        synchronized (loadLock) {
            switch (Device.getNetType()) {
                case 3:
                    loadLock.complete();
                    break;
                case -1:
                    loadLock.reset();
                    break;
                default:
                    if (loadState == LOADING) {
                        loadLock.complete();
                    } else if (loadState == STOPPED) {
                        loadLock.reset();
                    } else if (loadState == IDLE) {
                        if (CartoonHelper.needConfirmLoad()) {
                            try {
                                // Loading stays disabled until setLoadMode answers.
                                // MSG_READ_CARTOON_NET_LOAD_STAUTS goes to the current handler after
                                // 1000 ms, and this thread then waits for the notify.
                                loadLock.success = false;
                                // waiting main thread update UI,then process load bitmap
                                Handler handler = APP.getCurrHandler();
                                // With no handler no prompt can be shown, so the lock is reset and
                                // the method returns without waiting.
                                if(handler ==null){
                                    loadLock.reset();
                                    return;
                                }

                                handler.sendEmptyMessageDelayed(MSG.MSG_READ_CARTOON_NET_LOAD_STAUTS, 1000);
                                // wait releases loadLock, so setLoadMode can take it, set success
                                // and notify.
                                loadLock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            loadLock.complete();
                        }
                    }
            }
        }
    }

    /**
     * Only STOPPED goes back to IDLE, so the next waitForPageLoad can ask again; a LOADING choice
     * is kept.
     */
    public final void resetAfterLoad() {
        if (loadState == STOPPED) {
            loadState = IDLE;
        }
    }

    public final void resetState() {
        loadState = IDLE;
    }

    /**
     * Sets isShutdown first, so every wake-up below finds it set. The empty task wakes a worker
     * blocked in take, and notifyAll on the two static locks wakes every waiting thread, those of
     * other instances included. Exceptions are swallowed.
     */
    public void shutdown() {
        isShutdown = true;
        try {
            dispatchTask(new PageTask("", "", 0, 0, 0, 0, ""));
            synchronized (loadLock) {
                loadLock.reset();
                loadLock.notifyAll();
            }

            synchronized (lockState) {
                lockState.reset();
                lockState.notifyAll();
            }
            synchronized (taskMap) {
                taskMap.clear();
            }

            if (loader != null) {
                loader.requestStop();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Drops tracked keys and queued tasks; a task the worker already took runs to its end.
     */
    public void clearAll() {
        synchronized (taskMap) {
            taskMap.clear();
            taskQueue.clear();
        }
    }


    /**
     * A null task is ignored. A page already in memory is posted as a success at once, for
     * accepted fee types only, and never queued. If the key is tracked, the new task is dropped;
     * when its fee type differs and isFeeType accepts it, the tracked task takes that fee type and
     * updateTime is called.
     */
    public final void dispatchTask(PageTask task) {
        String cacheKey = task == null ? "" : task.getCachePath();

        Bitmap cachedCover;
        if (task == null) {
            return;
        }
        // find memory cache first
        cachedCover = bitmapCache.get(cacheKey);
        if (BitmapUtil.isNullOrRecycled(cachedCover)) {
            cachedCover = bitmapCache.get(cacheKey);
        }

        if (!BitmapUtil.isNullOrRecycled(cachedCover)) {
            if (!CartoonBookHelper.isFeeType(task.feeType)) {
                return;
            }
            PageResult result = new PageResult(task.bookId, task.paintId, task.pageId);
            result.cover = cachedCover;
            APP.sendMessage(MSG.MSG_CARTOON_PAGE_SUCCESS, result);
            return;
        }

        if (taskMap.containsKey(cacheKey)) {
            PageTask oldTask = taskMap.get(cacheKey);
            if (oldTask != null && oldTask.feeType != task.feeType) {
                if (CartoonBookHelper.isFeeType(task.feeType)) {
                    oldTask.setFeeType(task.feeType);
                    oldTask.updateTime();
                }
            }
        }
        else {
            taskQueue.add(task);
        }
    }

    /**
     * The first task stored for a key stays; later tasks with the same key are ignored.
     */
    public final void addTaskIfAbsent(PageTask task) {
        String coverKey = task == null ? "" : task.getCachePath();
        synchronized (taskMap) {
            if (!taskMap.containsKey(coverKey)) {
                taskMap.put(coverKey, task);
            }
        }
    }

    /**
     * Null or recycled bitmaps, and keys that StringUtil.isNullWord rejects, are not stored.
     */
    public final void cacheBitmap(String coverKey, Bitmap cover) {
        synchronized (bitmapCache) {
            if(!BitmapUtil.isNullOrRecycled(cover) && !StringUtil.isNullWord(coverKey)) {
                bitmapCache.put(coverKey, cover);
            }
        }
    }

    public PageTask createTask(ChapterPageInfo.Page page, String cartoonId, int feeType) {
        // headInfo is set before dispatch because the worker reads headInfo.chapterInfo and the crop
        // bounds.
        PageTask task = new PageTask(page.url, cartoonId, page.chapterInfo.chapterId, page.index, page.size, feeType, page.type);
        task.headInfo = page;
        dispatchTask(task);
        // The returned task may already have been answered from the cache or dropped as a
        // duplicate by dispatchTask.
        return task;
    }

    /**
     * Locks the map, as addTaskIfAbsent and clearAll do.
     */
    public final void removeTask(String coverKey) {
        synchronized (taskMap) {
            taskMap.remove(coverKey);
        }
    }
}
