/*
 * Queues and starts chapter downloads one at a time, since getMaxConcurrent returns 1, and builds
 * the open-book messages that go to APP.sendMessage. Each download entry point turns bookId and
 * chapterId into a chapter file path and uses that path as the task key. If a task already exists
 * for the path it returns at once. Otherwise it cancels ChapterCacheManager's task for the same
 * path, registers a ChapterDownloadTask, and then either asks ChapterOrder for the fee URL or
 * resumes the task directly. Non-immediate requests wait in waitingTasks in insertion order until
 * startNextWaitingTask takes them off. That method drops a book's queued TYPE_NOVEL entries once a
 * chapter reaches the first fee chapter recorded in minFeeChapters.
 */
package bi;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.NonNull;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.read.detail.model.BookDetailBodyInRead;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import zh.TaskManager;

/**
 * 章节下载任务调度器。
 * <p>维护等待队列{@link #waitingTasks}，根据并发上限决定何时出队执行。
 * <p>{@link #minFeeChapters}：每本书的最小收费章号，出队时不再下载收费章。
 */
public class BookOpener extends TaskManager {

    /** 下载类型：立即下载 */
    final public static int TYPE_STORY = 0;

    /** 下载类型：加入等待队列 */
    final public static int TYPE_NOVEL = 1;

    /** 等待任务队列：章节路径 → {@link WaitingTask} */
    public Map<String, WaitingTask> waitingTasks = new LinkedHashMap<>();

    /** 单例实例 */
    public static volatile BookOpener instance;

    /**
     * Has the same value as TYPE_NOVEL. Entries queued with either type are matched alike by
     * removeTasksByBookAndType, and requestChapter treats both as "queue, don't start now".
     */
    final public static int TYPE_PATH = 1;

    /**
     * 章节等待任务。
     * <p>记录等待下载的章节信息：所属书籍、章号和下载类型。
     */
    public class WaitingTask {
        /** 书籍 ID */
        public int bookId;
        /** 章节在书中的序号 */
        public int chapId;
        /** 下载类型 */
        public int downloadType;
    }

    @Override
    public int getMaxConcurrent() {
        // With a limit of 1, startNextWaitingTask dequeues only while countDownloading() is 0.
        return 1;
    }

    public static void showTipThenOpen(String tip, final String chapPathName){
        // The dialog is handed chapPathName as its last argument, and the callback casts its
        // result to String and stops the task with that key.
        APP.showTipDialog(tip, new booknote.ResultCallback() {
            @Override
            public void onResult(Object obj) {
                getInstance().stopTask((String) obj);
            }
        }, chapPathName);
    }

    /**
     * 获取最小收费章节
     * @param bookId 书籍ID
     * @return 最小收费章节，未记录时返回0
     */
    public int getMinFeeChapter(int bookId){
        // Checking containsKey before get avoids unboxing a null Integer. The fallback 0 means "no
        // fee limit", because startNextWaitingTask acts only when the value is greater than 0.
        if (minFeeChapters.containsKey(bookId)){
            return minFeeChapters.get(bookId);
        }
        return 0;
    }

    /**
     * Maps bookId to the first fee chapter. Entries come only from putMinFeeChapter, which stores
     * positive values only.
     */
    @NonNull
    public Map<Integer,Integer> minFeeChapters = new HashMap<>();

    /**
     * Forwards with isSkipDetail false.
     */
    public static void openBookWithSource(String bookPathName, int chapID, boolean isOnlineRead, int requestCode, String fromPage, String fromPageType, String fromPageKey) {
        // This is one link in the chain openBook → openBookWithRequestCode → openBookWithSource →
        // openBookWithSkipDetail → openBookWithDetail → sendOpenBookMessage. Each step fills in
        // defaults for the arguments it doesn't take.
        openBookWithSkipDetail(bookPathName, chapID, isOnlineRead, requestCode, fromPage, fromPageType, fromPageKey, false);
    }

    public static void openBookWithDetail(String bookPathName, int chapID, boolean isOnlineRead, int requestCode, String fromPage, String fromPageType, String fromPageKey, boolean isSkipDetail, String bookId, BookDetailBodyInRead detail) {
        // No deep link is sent from this path, so both deep-link fields are empty strings.
        sendOpenBookMessage(bookPathName, chapID, isOnlineRead, requestCode, fromPage, fromPageType, fromPageKey, isSkipDetail,bookId,detail,"","");

    }

    public static void openBookWithSkipDetail(String bookPathName, int chapID, boolean isOnlineRead, int requestCode, String fromPage, String fromPageType, String fromPageKey, boolean isSkipDetail) {
        // Sends bookId "0" and no detail body, so "bookDetail" is serialized as null.
        openBookWithDetail(bookPathName, chapID, isOnlineRead, requestCode, fromPage, fromPageType, fromPageKey, isSkipDetail,"0",null);
    }

    public static void sendOpenBookMessage(String bookPathName, int chapID, boolean isOnlineRead, int requestCode, String fromPage, String fromPageType, String fromPageKey, boolean isSkipDetail,String bookId,BookDetailBodyInRead detail,String is_deep_link,String deep_link) {
        Message msg = new Message();
        msg.what = 110;
        Bundle b = new Bundle();
        b.putString("BookPathName", bookPathName);
        // Clamps the id to 1 or more and derives a 0-based index that is 0 or more. For example,
        // chapID 5 gives ChapID 5 and ChapIndex 4, while chapID 0 or -1 gives ChapID 1 and
        // ChapIndex 0.
        b.putInt("ChapID", Math.max(1, chapID));
        b.putInt("ChapIndex", Math.max(0, chapID - 1));
        b.putBoolean("OnlineRead", isOnlineRead);
        b.putBoolean("FromWeb", true);
        b.putInt("requestCode", requestCode);
        b.putBoolean("isSkipDetail", isSkipDetail);
        b.putString("bookId", bookId);
        b.putString("deepLink", deep_link);
        b.putString("isDeepLink", is_deep_link);
        b.putSerializable("bookDetail", detail);

        // Adds the from-page statistics keys to the same Bundle before it is attached to the
        // message.
        statistic.FromPageUtil.Helper.putFromPage(b, fromPage, fromPageType, fromPageKey);

        msg.setData(b);
        // Delivery goes through APP.sendMessage with message code 110. Whatever handles that code
        // reads the Bundle keys set above.
        APP.sendMessage(msg);
        LOG.I("openBook", "Send open book message.");

    }

    public static void sendOpenBookByParam(String bookPathName, FromPageParam fromPageParam) {
        Message msg = new Message();
        msg.what = 110;

        Bundle b = new Bundle();
        b.putString("BookPathName", bookPathName);
        // Unlike sendOpenBookMessage, the id is sent as -1 with no clamping, and no ChapIndex,
        // OnlineRead or FromWeb keys are set.
        b.putInt("ChapID", -1);
        statistic.FromPageUtil.Helper.putFromPageParam(b, fromPageParam);

        msg.setData(b);
        APP.sendMessage(msg);
        LOG.I("openBook", "Send open book message.");
    }

    /**
     * 获取单例实例（双重检查锁）。
     *
     * @return 调度器单例
     */
    public static BookOpener getInstance() {
        // Double-checked locking. Because the field is volatile, a thread that sees it non-null
        // also sees a fully built instance.
        if (instance == null) {
            synchronized (BookOpener.class) {
                if (instance == null) {
                    instance = new BookOpener();
                }
            }
        }
        return instance;
    }

    public static void openBook(final String bookPathName, final int chapID, boolean isOnlineRead) {
        // Uses requestCode 0 and empty from-page strings further down the chain.
        openBookWithRequestCode(bookPathName, chapID, isOnlineRead, 0);
    }

    public static void openBookWithRequestCode(final String bookPathName, final int chapID, boolean isOnlineRead, int requestCode) {
        openBookWithSource(bookPathName, chapID, isOnlineRead, requestCode, "", "", "");
    }

    /**
     * 启动下一个等待下载的章节。
     * <p>若等待队列非空且未超过并发上限，取出队首任务创建新下载任务。
     * synchronized保证出队操作的原子性，避免多线程竞争。
     */
    synchronized public void startNextWaitingTask() {

        LOG.I("chap", "waiting count:" + waitingTasks.size());

        if (waitingTasks.isEmpty()) {
            return; // 等待队列为空，无需操作
        }

        // 检查并发是否已满
        if (countDownloading() >= getMaxConcurrent()) {
            LOG.I("chap", "runing count:" + countDownloading());
            return;
        }

        LOG.I("chap", "waiting start");
        // A LinkedHashMap iterates in insertion order, so the first key is the oldest queued
        // chapter (FIFO).
        String chapterFullPath = waitingTasks.keySet().iterator().next();
        WaitingTask task = waitingTasks.get(chapterFullPath);
        // The entry is removed before the duplicate check, so a chapter that is already a task is
        // dropped from the queue. The method then returns without taking the next entry.
        waitingTasks.remove(chapterFullPath); // 从队列中移除，准备执行
        if (hasTask(chapterFullPath)) {
            // 任务已存在，跳过避免重复创建
            LOG.E("chap", "startNextWaitingTask:" + isDownloading(chapterFullPath));
            return;
        }
        int bookId = task.bookId;
        int chapterId = task.chapId;

        // 已达最小收费章时，移除该书所有排队类型的等待任务
        int minFeeChapterId = getMinFeeChapter(bookId);
        // Example: with min fee chapter 20, chapterId 20 or above removes every TYPE_NOVEL waiting
        // entry of that book and creates no task, while chapterId 19 goes on to download. A book
        // with no record gives 0 and never stops here.
        if(minFeeChapterId > 0 && chapterId>= minFeeChapterId){
            removeTasksByBookAndType(bookId,TYPE_NOVEL);
            return;
        }
        // 创建任务并加入下载队列（URL为空，由订单请求获取下载地址）
        createTask(bookId,chapterId,"",null);

        // 发起下载请求（type=3）
        order.ChapterOrder.getInstance().request(buildChapterUrl(bookId, chapterId), chapterFullPath, 3);

    }

    /**
     * 构建章节下载 URL。
     * <p>章节序号从 0 基转为 1 基，并追加 rt=3。
     *
     * @param bookId    书籍 ID
     * @param chapterId 章节序号（从 0 开始）
     * @return 完整的章节获取 URL
     */
    public String buildChapterUrl(int bookId, int chapterId) {
        // Example: bookId 123 and chapterId 0 give URL_ORDER_TMP_INFO followed by "123&cp=1&rt=3",
        // which is then passed through URL.buildUrl.
        return URL.buildUrl(URL.URL_ORDER_TMP_INFO + bookId + "&cp=" + (chapterId + 1) + "&rt=3");
    }

    /**
     * 创建章节下载任务。
     * <p>已存在的任务直接返回路径，避免重复下载。
     * 若feeURL非空，先走订阅流程；否则直接处理本地任务。
     *
     * @param bookId           书籍 ID
     * @param chapterId        章节序号
     * @param ebk3FullPath     ebk3 文件路径（书的完整路径）
     * @param feeUrl           收费授权 URL（为空则不收费）
     * @param downloadUrl      章节内容下载 URL
     * @return 章节本地完整路径
     */
    synchronized public String downloadChapter(int bookId, int chapterId, String ebk3FullPath, String feeUrl, String downloadUrl) {
        // The chapter path is the key for hasTask, for the preload side's cancelTask and for the
        // order request.
        String chapterFullPath = PATH.getChapterFilePath(bookId, chapterId);
        if (hasTask(chapterFullPath)) {
            // 任务已存在，无需重复创建
            LOG.E("chap", "startTask:" + isDownloading(chapterFullPath));
            return chapterFullPath;
        }

        // 取消预加载侧同路径的任务
        bi.ChapterCacheManager.getInstance().cancelTask(chapterFullPath);


        // createTask returns the same chapter path computed above, so chapName is a path, not a
        // title.
        String chapName = createTask(bookId, chapterId, downloadUrl, ebk3FullPath);

        // 有feeUrl，走订阅流程
        if (feeUrl != null && feeUrl.length() > 0) {
            // The fee flow is keyed by the chapter path and uses request type 2, the same type as
            // downloadChapterWithParams and downloadChapterSimple.
            order.ChapterOrder.getInstance().request(URL.buildUrl(feeUrl), chapName, 2);
        }
        // 无feeUrl，不需要订阅
        else {
            // In this method the no-fee branch calls touchTask and then pauseTask, where
            // downloadChapterWithParams, downloadChapterSimple and downloadChapterDirect call
            // resumeTask.
            touchTask(chapName);
            pauseTask(chapName);
        }
        return chapName;
    }

    /**
     * 创建章节下载任务（带自定义参数映射）。
     * <p>已存在的任务直接返回路径，避免重复创建。
     * 若feeURL非空，先走订阅流程；否则直接启动下载。
     *
     * @param bookId           书籍 ID
     * @param chapterId        章节序号
     * @param ebk3FullPath     ebk3 文件路径（书的完整路径）
     * @param feeUrl           收费授权 URL（为空则不收费）
     * @param downloadUrl      章节内容下载 URL
     * @param paramMap         附加请求参数映射
     * @return 章节本地完整路径
     */
    synchronized public String downloadChapterWithParams(int bookId, int chapterId, String ebk3FullPath, String feeUrl, String downloadUrl, HashMap<String, Object> paramMap) {
        // 计算章节本地存储路径
        String chapterFullPath = PATH.getChapterFilePath(bookId, chapterId);

        // 已存在的任务直接返回路径，避免重复创建
        if (hasTask(chapterFullPath)) {
            LOG.E("chap", "startTask:" + isDownloading(chapterFullPath));
            // Unlike downloadChapter, this method dismisses the progress dialog when the task
            // already exists.
            APP.hideProgressDialog();
            return chapterFullPath;
        }

        // 取消预加载侧同路径的任务
        bi.ChapterCacheManager.getInstance().cancelTask(chapterFullPath);

        // paramMap may be null; it goes to ChapterDownloadTask.putExtras unchanged.
        String chapName = createTaskWithParams(bookId, chapterId, downloadUrl, ebk3FullPath, paramMap);

        // 有feeUrl，走订阅流程
        if (feeUrl != null && feeUrl.length() > 0) {
            order.ChapterOrder.getInstance().request(URL.buildUrl(feeUrl), chapName, 2);
        } else {
            resumeTask(chapName);
        }
        return chapName;
    }



    /**
     * 创建章节下载任务并加入队列（不带参数映射）。
     *
     * @param bookId           书籍 ID
     * @param chapterId        章节序号
     * @param downloadUrl      章节内容下载 URL
     * @param ebk3FullPath     ebk3 文件路径（书的完整路径）
     * @return 章节本地完整路径
     */
    public final String createTask(int bookId, int chapterId, String downloadUrl, String ebk3FullPath) {

        // Same as createTaskWithParams with no extra parameters.
        return createTaskWithParams(bookId, chapterId, downloadUrl, ebk3FullPath, null);
    }

    /**
     * 创建章节下载任务并加入队列（支持自定义参数映射）。
     * <p>已存在的任务不重复加入。
     *
     * @param bookId           书籍 ID
     * @param chapterId        章节序号
     * @param downloadUrl      章节内容下载 URL
     * @param ebk3FullPath     ebk3 文件路径（书的完整路径）
     * @param paramMap         附加请求参数映射
     * @return 章节本地完整路径
     */
    public final String createTaskWithParams(int bookId, int chapterId, String downloadUrl, String ebk3FullPath, HashMap<String, Object> paramMap) {
        // 计算章节本地存储路径
        String chapterFullPath = PATH.getChapterFilePath(bookId, chapterId);

        // 构建下载任务对象
        ChapterDownloadTask task = new ChapterDownloadTask();
        // The task object is built even when a task for this path exists. In that case it is
        // discarded and never registered.
        task.init(bookId, chapterId, downloadUrl, ebk3FullPath, chapterFullPath);

        // 设置自定义请求参数
        task.putExtras(paramMap);

        // 已存在的任务不重复加入
        if (!hasTask(chapterFullPath)) {
            // Because registration is keyed by the chapter path, repeated calls for one chapter
            // return the same path and keep a single task.
            putTask(task);
        }

        return chapterFullPath;
    }

    /**
     * 下载章节（不带参数映射）。
     *
     * @param bookId           书籍 ID
     * @param chapterId        章节序号
     * @param bookPathName     书籍保存路径
     * @param chapPayInfoUrl   收费信息 URL（为空则不走收费流程）
     * @param chapDownloadUrl  章节内容下载 URL
     * @return 章节本地完整路径
     */
    synchronized public String downloadChapterBasic(int bookId, int chapterId, String bookPathName, String chapPayInfoUrl, String chapDownloadUrl) {
        // Java monitors are re-entrant, so calling another synchronized method on the same
        // instance doesn't block.
        return downloadChapterWithParams(bookId, chapterId, bookPathName, chapPayInfoUrl, chapDownloadUrl, null);
    }

    /**
     * 下载章节文件，并先移除该书在预加载侧的全部等待任务。
     * <p>若任务已存在，直接返回路径；否则创建任务并加入队列。
     *
     * @param bookId           书籍 ID
     * @param chapterId        章节序号
     * @param bookPathName     书籍保存路径
     * @param chapPayInfoUrl   收费信息 URL（为空则不走收费流程）
     * @param chapDownloadUrl  章节内容下载 URL
     * @return 章节本地完整路径
     */
    synchronized public String downloadChapterSimple(int bookId, int chapterId, String bookPathName, String chapPayInfoUrl, String chapDownloadUrl) {
        // 计算章节本地存储路径
        String chapterFullPath = PATH.getChapterFilePath(bookId, chapterId);

        // 相同任务已存在，直接返回路径
        if (hasTask(chapterFullPath)) {
            // A duplicate request only dismisses the progress dialog, with no log line, unlike the
            // other entry points.
            APP.hideProgressDialog();
            return chapterFullPath;
        }

        // 移除该书籍在预加载侧的等待任务
        bi.ChapterCacheManager.getInstance().removeTasksByBookId(bookId);

        // Before this point the method removes all of the book's preload entries, not just the one
        // for this path.
        String chapName = createTaskWithParams(bookId, chapterId, chapDownloadUrl, bookPathName, null);

        // 有收费信息URL，走订阅流程
        if (chapPayInfoUrl != null && chapPayInfoUrl.length() > 0) {
            order.ChapterOrder.getInstance().request(URL.buildUrl(chapPayInfoUrl), chapName, 2);
        } else {
            // 不需要订阅，直接开始下载
            resumeTask(chapName);
        }
        return chapName;
    }

    /**
     * 跳过收费流程直接下载章节。
     *
     * @param bookId       书籍 ID
     * @param chapterId    章节序号
     * @param bookPathName 书籍保存路径
     * @param urlStr       章节内容下载 URL
     * @return 章节本地完整路径
     */
    synchronized public String downloadChapterDirect(int bookId, int chapterId, String bookPathName, String urlStr) {
        // 计算章节本地存储路径
        String chapterFullPath = PATH.getChapterFilePath(bookId, chapterId);
        // 相同任务已存在，直接返回路径
        if (hasTask(chapterFullPath)) {
            LOG.E("chap", "startTask:" + isDownloading(chapterFullPath));
            return chapterFullPath;
        }
        // 取消预加载侧同路径的任务
        bi.ChapterCacheManager.getInstance().cancelTask(chapterFullPath);

        ChapterDownloadTask task = new ChapterDownloadTask();
        task.init(bookId, chapterId, urlStr, bookPathName, chapterFullPath);
        // clearPendingDownload is called before the task is registered and resumed. This path
        // never goes through ChapterOrder, so urlStr is used as given.
        task.clearPendingDownload();
        putTask(task);
        resumeTask(chapterFullPath);

        return chapterFullPath;
    }

    /**
     * 请求获取章节。
     * <p>downloadType 为 {@link #TYPE_STORY} 时立即下载，否则加入等待队列。
     *
     * @param bookId        书籍 ID
     * @param chapterId     章节序号
     * @param downloadType  下载类型
     * @return 章节本地完整路径
     */
    synchronized public String requestChapter(int bookId, int chapterId, int downloadType) {

        String chapterFullPath = PATH.getChapterFilePath(bookId, chapterId);


        // 立即下载时取消预加载侧同路径的任务
        if (downloadType == TYPE_STORY) {
            // The cancel happens before the duplicate check, so an immediate request stops a
            // preload of this path even when it then returns early.
            bi.ChapterCacheManager.getInstance().cancelTask(chapterFullPath);
        }
        // 已在下载中，直接返回路径
        if (hasTask(chapterFullPath)) {
            // A chapter that is already a task wins over one in the queue; nothing is re-queued.
            return chapterFullPath;
        }
        // 已在等待队列中：立即下载时移出队列并下载
        if (waitingTasks.containsKey(chapterFullPath)) {
            if (downloadType == TYPE_STORY) {
                // Only an immediate request pulls a queued chapter forward. A second queued
                // request for the same path is ignored and keeps its place.
                retryWaitingTask(chapterFullPath);
            }
            LOG.I("chap", "isHaveTask:" + chapterFullPath);
            return chapterFullPath;
        }


        if (downloadType != TYPE_STORY) {
            // 加入等待队列
            WaitingTask task = new WaitingTask();
            task.bookId = bookId;
            task.chapId = chapterId;
            task.downloadType = downloadType;
            // The entry is added at the end of the queue, so it starts after all earlier waiting
            // chapters.
            waitingTasks.put(chapterFullPath, task);
        } else {
            // 立即下载
            createTask(bookId, chapterId, "", null);
            // Immediate downloads use request type 4, the same as retryWaitingTask, while dequeued
            // chapters use type 3.
            order.ChapterOrder.getInstance().request(buildChapterUrl(bookId, chapterId), chapterFullPath, 4);
        }

        // Runs after both branches, so a just-queued chapter can start in the same call when
        // nothing is downloading.
        startNextWaitingTask(); // 有空闲并发时立即出队
        return chapterFullPath;

    } // synchronized requestChapter()

    /** True when the chapter is downloading or waiting in the queue. */
    synchronized public boolean containsTask(String chapterFullPath) {
        // A chapter counts as known to this manager in either state, so callers can avoid a
        // duplicate request.
        return hasTask(chapterFullPath) || waitingTasks.containsKey(chapterFullPath);
    }

    /**
     * 将等待任务移出等待队列并立即下载。
     *
     * @param chapterFullPath 章节本地完整路径（等待任务的key）
     */
    public final void retryWaitingTask(String chapterFullPath) {
        // This method is not synchronized itself. Inside the shown code, requestChapter calls it
        // while holding the lock.
        WaitingTask task = waitingTasks.get(chapterFullPath);
        if (task == null) {
            return;
        }
        waitingTasks.remove(chapterFullPath);
        int bookId = task.bookId;
        int chapterId = task.chapId;
        createTask(bookId, chapterId, "", null);
        order.ChapterOrder.getInstance().request(buildChapterUrl(bookId, chapterId), chapterFullPath, 4);
    }

    /**
     * 记录指定书籍的最小收费章节号。
     *
     * @param bookId           书籍 ID
     * @param chapterFullIndex 收费起始章节号（≤0 则忽略）
     */
    public void putMinFeeChapter(int bookId, int chapterFullIndex) {
        // Example: putMinFeeChapter(7, 0) leaves any earlier value for book 7 unchanged, while a
        // later positive value overwrites it.
        if (chapterFullIndex > 0) {
            minFeeChapters.put(bookId, chapterFullIndex);
        }
    }

    /**
     * 从等待队列中移除指定章节任务（按章节路径）。
     *
     * @param chapterFullPath 章节本地完整路径
     */
    synchronized public void removeWaitingTask(String chapterFullPath) {
        // Removal goes through the iterator. Keys are unique, so the loop stops after the first
        // match.
        for (Iterator<Map.Entry<String, WaitingTask>> it = waitingTasks.entrySet().iterator(); it.hasNext(); ) {
            String chapFullPath = it.next().getKey();
            if (chapFullPath != null && chapFullPath.equals(chapterFullPath)) {
                it.remove();
                break;
            }
        }
    }

    /**
     * 移除指定书籍、指定下载类型的所有等待任务。
     * <p>两个条件均满足才移除，避免误删其他类型任务。
     *
     * @param bookId       书籍 ID
     * @param downloadType 下载类型
     */
    synchronized public void removeTasksByBookAndType(int bookId, int downloadType) {
        // it.remove() is needed because removing through the map while iterating its entry set
        // would break the iteration. Both the book test and the type must match.
        for (Iterator<Map.Entry<String, WaitingTask>> it = waitingTasks.entrySet().iterator(); it.hasNext(); ) {
            String chapterFullPath = it.next().getKey();
            // 同时满足书籍相同且下载类型相同才移除
            if (PATH.parseChapterId(chapterFullPath) == bookId
                    && waitingTasks.get(chapterFullPath).downloadType==downloadType) {
                it.remove();
            }
        }
    }
}
