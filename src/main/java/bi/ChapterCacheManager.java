/*
 * Manages read-ahead chapter downloads, working with BookOpener, which does the metered and queued
 * fetching. prepareChapter is the entry point: it returns if BookOpener already has the chapter,
 * otherwise it takes the chapter off BookOpener's waiting queue. It then either hands the chapter
 * back to BookOpener or starts it here when a slot is free, parking it in pending when slots are
 * full. startNextTask reads the head of pending and either downloads it with request type 7 when
 * the book has fast auto-order, or forwards it to BookOpener as TYPE_NOVEL. cancelTask and
 * removeTask also drop the path from pending, so pending and the running tasks stay keyed by the
 * same chapter paths.
 */
package bi;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import zh.DownloadTask;
import zh.TaskManager;

/**
 * 阅读侧章节预加载任务管理器（与{@link BookOpener}配合）。
 * <p>维护等待队列{@link #pending}及缓存容量{@link #cacheMaxNum}。
 * 标志{@link #available}初始为false，由{@link #refreshAvailable(int)}根据自动订阅状态更新。
 */
public class ChapterCacheManager extends TaskManager {

    /**
     * The volatile field lets the double-checked lock in getInstance publish a fully built
     * instance.
     */
    public static volatile ChapterCacheManager instance;

    /**
     * 等待任务队列：key=章节下载完整路径，value=等待任务
     */
    public Map<String, PreloadTask> pending = new LinkedHashMap<>();

    /**
     * 当前书籍是否已开启自动订阅
     */
    public boolean available = false;

    /**
     * 缓存（等待队列）容量，为0时清空等待队列
     */
    public int cacheMaxNum = 1;

    /**
     * Both constants equal BookOpener's TYPE_NOVEL and TYPE_PATH values, which are what
     * requestChapter receives from here.
     */
    final public static int TYPE_NOVEL = 1;
    final public static int TYPE_PATH = 1;

    public static ChapterCacheManager getInstance() {
        if (instance == null) {
            synchronized (ChapterCacheManager.class) {
                if (instance == null) {
                    instance = new ChapterCacheManager();
                }
            }
        }
        return instance;
    }

    public ChapterCacheManager() {
        available = false;
        // available is set to false again here before init() runs.
        init();
    }

    @Override
    public synchronized void cancelTask(String chapterPath) {
        // Clearing pending as well means a cancelled chapter cannot later be started by
        // startNextTask.
        super.cancelTask(chapterPath);
        pending.remove(chapterPath);
    }

    @Override
    public synchronized void removeTask(String chapterPath) {
        super.removeTask(chapterPath);
        pending.remove(chapterPath);
    }

    synchronized public void removeTasksByBookId(int bookId) {
        for (Iterator<Map.Entry<String, PreloadTask>> it = pending.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, PreloadTask> entry = it.next();
            String path = entry.getKey();
            DownloadTask task = entry.getValue();
            // A non-null task is stopped before its entry is removed. Entries whose task is null
            // are still removed by the next test.
            if (task != null && PATH.parseChapterId(path) == bookId) {
                task.stop();
            }
            if (PATH.parseChapterId(path) == bookId) {
                it.remove();
            }
        }
    }

    /**
     * 创建章节下载任务。
     * <p>构造下载请求并通过{@link #addTask(DownloadTask)}加入队列。
     * 若任务已在下载中，不再重复添加，直接返回路径。
     *
     * @param bid    书籍id
     * @param cid    章节id
     * @param url    章节下载url
     * @param path   书籍路径（未使用）
     */
    public final String enqueueChapter(int bid, int cid, String url, String path) {

        String bookPathName = PATH.getChapterFilePath(bid, cid);
        PreloadTask task = new PreloadTask();
        // The path argument is never read; the task always targets the chapter file path built
        // from bid and cid.
        task.setup(bid, cid, url, bookPathName);

        if (!hasTask(bookPathName)) {
            // Registration is skipped when a task already exists for the path, and the path is
            // returned either way.
            addTask(task);
        }

        return bookPathName;
    }

    /**
     * 根据该书的自动订阅状态刷新标志
     */
    synchronized public void refreshAvailable(int bookId) {
        // Only refreshAvailable changes this flag after construction, and prepareChapter reads it
        // to decide whether to hand chapters to BookOpener.
        available = charge.AutoOrderHelper.isAutoOrderFast(bookId);
    }

    /**
     * 清空等待队列并调度下一任务。
     */
    public synchronized void clearQueue() {
        pending.clear();
        // After pending is cleared, startNextTask finds it empty and returns.
        startNextTask();
    }

    synchronized public boolean isAvailable() {
        return available;
    }

    synchronized public int getCacheMaxNum() {
        return cacheMaxNum;
    }

    /**
     * 设置新的缓存容量。
     */
    public synchronized void setCacheMaxNum(int cacheMaxNum) {
        this.cacheMaxNum = cacheMaxNum;
        // 容量为0时清空等待队列
        if (this.cacheMaxNum == 0) {
            // The zero test runs before clamping. Setting 0 clears pending and keeps 0, setting 5
            // stores 1 without clearing, and negative values are kept as given.
            clearQueue();
        }

        // 容量上限为1
        if (this.cacheMaxNum > 1) {
            this.cacheMaxNum = 1;
        }
    }

    /**
     * 启动下一个等待下载的章节。
     * <p>若等待队列非空且未超过并发上限，取出队首任务发起下载。
     */
    public synchronized void startNextTask() {
        if (pending.isEmpty()) {
            return;
        }

        // 检查并发是否已满
        int maxCount = getMaxRunningCount();
        int runCount = getRunningCount();
        if (runCount >= maxCount) {
            LOG.I("chap", "runing count:" + runCount);
            return;
        }

        // The head of pending is only read here and not removed. prepareChapter, cancelTask,
        // removeTask and clearQueue are what take entries out.
        String chapterPath = pending.keySet().iterator().next();
        PreloadTask task = pending.get(chapterPath);
        if (task == null) {
            return;
        }
        //检查章节是否已在下载中，若是则跳过
        String path = task.info.path;
        // If the head is already running, the method returns without looking at later entries.
        if (hasTask(path)) {
            return;
        }
        int bid = task.getBookId();
        int cid = task.getChapId();

        // Auto-order is checked per book at dequeue time rather than through the cached available
        // flag, so entries from different books can take different routes.
        if (charge.AutoOrderHelper.isAutoOrderFast(bid)) {
            //已开启自动订阅：直接下载
            enqueueChapter(bid, cid, "", null);
            order.ChapterOrder.getInstance().request(BookOpener.getInstance().buildChapterUrl(bid, cid), chapterPath, 7);
        } else {
            //交由BookOpener排队
            BookOpener.getInstance().requestChapter(bid, cid, TYPE_NOVEL);
        }
    }

    /**
     * 准备章节下载（主入口，含订阅状态判断和队列调度）。
     * <p>并发已满时将任务放入等待队列（已在队列中则不重复加入）。
     *
     * @param bookId  书籍 ID
     * @param chapId  章节 ID
     * @return 章节本地完整路径
     */
    public synchronized String prepareChapter(int bookId, int chapId) {

        String chapterPath = PATH.getChapterFilePath(bookId, chapId);

        // BookOpener已在下载则直接返回，否则从其等待队列中移除该章节
        if (BookOpener.getInstance().hasTask(chapterPath)) {
            return chapterPath;
        }
        // Taken off BookOpener's queue even on the branch that re-queues it there, so it ends up
        // at the tail of that queue.
        BookOpener.getInstance().removeWaitingTask(chapterPath);

        // Example: available false with cacheMaxNum 0 goes to BookOpener. If either available is
        // true or cacheMaxNum is 1, the chapter is handled here.
        if (!available && cacheMaxNum == 0) { // 未开启自动订阅且不缓存时交由BookOpener排队
            BookOpener.getInstance().requestChapter(bookId, chapId, TYPE_PATH);
        } else {

            // An existing file counts as cached, so the chapter is not downloaded again.
            if (FILE.isExist(chapterPath) || hasTask(chapterPath)) { // 已有文件或已在下载队列中，直接返回
                return chapterPath;
            }

            // 并发未满：直接下载
            if (getRunningCount() < getMaxRunningCount()) {

                if (pending.containsKey(chapterPath)) {  //  已在等待队列中
                    // The parked task object is reused. Its ids come from the same path, so bookId
                    // and chapId keep their values.
                    PreloadTask curTask = pending.remove(chapterPath);  //  将任务转移到下载队列
                    if (curTask == null) {
                        return chapterPath;
                    }
                    bookId = curTask.getBookId();
                    chapId = curTask.getChapId();
                    addTask(curTask);
                } else {
                    enqueueChapter(bookId, chapId, "", null);    //  不在等待队列中，正常加入下载队列
                }
                // Both start paths use order request type 7 with the chapter path as key.
                order.ChapterOrder.getInstance().request(BookOpener.getInstance().buildChapterUrl(bookId, chapId), chapterPath, 7);
            } else {
                // 并发已满：加入等待队列
                if (!pending.containsKey(chapterPath)) {
                    // With full slots, a chapter is parked only once. Repeat calls keep its
                    // original place in pending.
                    PreloadTask task = new PreloadTask();
                    task.setup(bookId, chapId, "", chapterPath);
                    pending.put(chapterPath, task);
                }
            }
        }
        return chapterPath;

    } // synchronized prepareChapter()

}
