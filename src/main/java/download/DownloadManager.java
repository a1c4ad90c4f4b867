/*
 * Tracks download tasks in memory, keyed by file path in insertion order, and persists them
 * through a FileDownloadDb that is loaded once when the single instance is built. Callers add or
 * update tasks with putNovel, change their state with the pause, cancel, resume and remove
 * methods, and query them by status, file type or selection. State changes go to one
 * DownloadStatusListener, a DownloadStatusHandler by default, as numeric status codes. Most
 * methods are synchronized on the manager, so the map is read and changed under one lock.
 */
package download;

import android.content.Context;

import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ni.DownloadInfo;
import ni.DownloadTask;
import pm.StringUtil;

/**
 * 下载管理器
 */
public class DownloadManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    public static volatile DownloadManager instance;
    public FileDownloadDb store;
    /**
     * Keyed by file path; LinkedHashMap keeps insertion order, which every list-returning query
     * follows, and re-putting an existing path keeps its original position.
     */
    public LinkedHashMap<String, DownloadTask> novels = new LinkedHashMap<>();
    /**
     * One listener at a time; setListener replaces the default handler, and a null listener
     * silences every notification, since each sender checks for null.
     */
    public DownloadStatusListener downloader;

    public DownloadManager() {
        store = new FileDownloadDb();
        // Fills novels from the store once; the map is not reloaded anywhere else.
        store.loadAll(novels);
        initListener();
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加一本小说。如果已经存在则更新其信息.
     *
     * @param bookInfo 小说信息
     * @return 返回 novel
     */
    public synchronized DownloadTask putNovel(DownloadInfo bookInfo) {
        // A null info returns null and touches neither the map nor the store.
        if (bookInfo == null) {
            return null;
        }
        DownloadTask novel = null;
        // The existing entry is found by getFilePath() but stored under fileInfo.path, so an
        // update replaces it only when those two values are equal.
        if (novels.containsKey(bookInfo.getFilePath())) {
            novel = novels.get(bookInfo.getFilePath());
            // An existing task object is reused and its info updated in place, so references held
            // elsewhere see the change.
            novel.info.copyFrom(bookInfo);
        } else {
            novel = new DownloadTask(bookInfo);
        }
        novels.put(bookInfo.fileInfo.path, novel);
        // Every add or update is written to the store immediately, whether the task is new or not.
        store.saveTask(novel);
        return novel;
    }

    /**
     * 添加一本小说并设置状态。如果已经存在则更新其信息.
     *
     * @param info       小说信息
     * @param taskStatus 当前任务的状态
     * @return 返回 novel
     */
    public synchronized DownloadTask putNovelWithStatus(
            DownloadInfo info, int taskStatus) {
        if (info == null) {
            return null;
        }
        DownloadTask novel = null;
        if (novels.containsKey(info.getFilePath())) {
            novel = novels.get(info.getFilePath());
            novel.info.copyFrom(info); // 同步最新的小说信息
        } else {
            novel = new DownloadTask(info);
        }
        // Set after copyFrom, so taskStatus is the status saved no matter what info carried.
        novel.setStatus(taskStatus);
        novels.put(info.fileInfo.path, novel);
        store.saveTask(novel);
        return novel;
    }

    /**
     * Goes through cancelNovel, so a tracked task is always cancelled, its temp file deleted and
     * listeners notified. With delete true it is also dropped from the store and the map. Returns
     * null for a blank path or an untracked path.
     */
    public synchronized DownloadTask removeNovel(String filePath, boolean delete) {
        if (StringUtil.isNullWord(filePath)) {
            return null;
        }
        DownloadTask novel;
        // A NullPointerException from cancelling or from the store is caught and turned into a
        // null result.
        try {
            novel = cancelNovel(filePath);
            if (delete) {
                // With delete, the stored row goes before the map entry; without it, the cancelled
                // task stays tracked and stored.
                store.deleteTask(filePath);
                novels.remove(filePath);
            }
        } catch (NullPointerException e) {
            novel = null;
        }
        return novel;
    }

    public synchronized void onDestroy(Context context) {
    }

    /**
     * 通知暂停某下载
     */
    public synchronized void notifyPause(String path) {
        if (downloader == null) {
            return;
        }
        DownloadTask novel = novels.get(path);
        if (novel == null) {
            return;
        }
        // Reports status 3 for the task; nothing is written to the store here.
        downloader.onStatusChanged(novel.info, 3);
    }

    /**
     * 更新novel到存储里.
     *
     * @param path 小说的path
     */
    public synchronized void refreshNovel(String path) {
        DownloadTask novel = novels.get(path);
        if (novel == null) {
            return;
        }
        // Read into a local so the null check and the save use the same reference.
        FileDownloadDb store = this.store;
        if (store != null) {
            store.saveTask(novel);
        }
    }

    /**
     * 通知更新
     *
     * @param info 需要通知的小说信息
     */
    public final void notifyChanged(DownloadInfo info) {
        // Sends status 5 and then status 4 for the same info, in that order; a null info or no
        // listener sends nothing.
        DownloadStatusListener listener = downloader;
        if (listener != null) {
            if (info != null) {
                listener.onStatusChanged(info, 5);
                downloader.onStatusChanged(info, 4);
            }
        }
    }

    /**
     * 通过文件下载状态获取novel列表
     *
     * @param taskStatus 下载状态
     * @return novel list
     */
    public synchronized ArrayList<DownloadTask> getNovelsByStatus
            (final int taskStatus) {
        return filterByStatus(taskStatus);
    }

    /**
     * 是否有正在下载的任务
     */
    public synchronized boolean hasDownloading() {
        // getNovelsByStatus returns null for an empty map, hence the null check before isEmpty.
        ArrayList<DownloadTask> list = getNovelsByStatus
                (1);
        return list != null && !list.isEmpty();
    }

    public synchronized void initListener() {
        downloader = new DownloadStatusHandler();
    }

    /**
     * 暂停正在下载的任务
     */
    public synchronized void pauseDownloading(String path) {
        if (StringUtil.isBlank(path) || novels.isEmpty()) {
            return;
        }
        if (novels.containsKey(path)) {
            DownloadTask novel = novels.get(path);
            // Only a task with status 1 is paused; any other status, a blank path or an unknown
            // path is left alone.
            if (novel.info.fileInfo.status == 1) {
                novel.markPaused();
            }
        }
    }

    /**
     * 取消任务，删除临时文件并通知更新
     *
     * @param filePath 文件的存储位置
     */
    public synchronized DownloadTask cancelNovel(String filePath) {
        if (StringUtil.isNullWord(filePath)) {
            return null;
        }
        if (novels.isEmpty() || !novels.containsKey(filePath)) {
            return null;
        }
        DownloadTask novel = novels.get(filePath);
        // The task is cancelled before the file at fileInfo.filePath is deleted, then listeners
        // get status 5 and 4 through notifyChanged; the task itself stays in novels.
        novel.cancel();

        FILE.delete(novel.info.fileInfo.filePath);
        notifyChanged(novel.info);
        return novel;
    }

    public synchronized DownloadTask findNovel(String filePath) {
        if (StringUtil.isNullWord(filePath)) {
            return null;
        }
        if (novels.isEmpty() || !novels.containsKey(filePath)) {
            return null;
        }
        return novels.get(filePath);
    }

    /**
     * 按下载状态筛选novel列表
     *
     * @return novel list
     */
    public final ArrayList<DownloadTask> filterByStatus(
            final int taskStatus) {
        // Returns null when nothing is tracked but an empty list when tasks exist and none match;
        // the filters below follow the same rule, so callers must handle both.
        if (novels.isEmpty()) {
            return null;
        }
        ArrayList<DownloadTask> list = new ArrayList<>();
        Iterator<DownloadTask> iter = novels.values().iterator();
        while (iter.hasNext()) {
            DownloadTask novel = iter.next();
            if (novel.info.fileInfo.status == taskStatus) {
                list.add(novel);
            }
        }
        return list;
    }

    public synchronized ArrayList<DownloadInfo> filterByStatusAndType(
            int taskStatus, final int infoType) {
        if (novels.isEmpty()) {
            return null;
        }
        Iterator<Map.Entry<String, DownloadTask>> iter = novels.entrySet()
                .iterator();
        ArrayList<DownloadInfo> list = new ArrayList<>();
        while (iter.hasNext()) {
            DownloadInfo item = iter.next().getValue().info;
            if (item.fileType == infoType
                    && item.fileInfo.status == taskStatus) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 通过类型获取novel信息
     *
     * @param infoType novel 类型
     * @return novel list
     */
    public synchronized List<DownloadInfo> filterByType(final int infoType) {
        if (novels.isEmpty()) {
            return null;
        }
        Iterator<Map.Entry<String, DownloadTask>> iter = novels.entrySet()
                .iterator();
        List<DownloadInfo> list = new ArrayList<>();
        while (iter.hasNext()) {
            DownloadInfo item = iter.next().getValue().info;
            if (item.fileType == infoType) {
                list.add(item);
            }
        }
        return list;
    }

    public synchronized ArrayList<DownloadInfo> getSelectedByType(final int infoType) {
        if (novels.isEmpty()) {
            return null;
        }
        Iterator<Map.Entry<String, DownloadTask>> iter = novels.entrySet()
                .iterator();
        ArrayList<DownloadInfo> list = new ArrayList<>();
        while (iter.hasNext()) {
            DownloadInfo item = iter.next().getValue().info;
            // isSelected splits each file type between getSelectedByType and getUnselectedByType,
            // and together the two lists cover every task of that type.
            if (item.fileType == infoType && item.isSelected) {
                list.add(item);
            }
        }
        return list;
    }

    public synchronized ArrayList<DownloadInfo> getUnselectedByType(
            final int infoType) {
        if (novels.isEmpty()) {
            return null;
        }
        Iterator<Map.Entry<String, DownloadTask>> iter = novels.entrySet()
                .iterator();
        ArrayList<DownloadInfo> list = new ArrayList<>();
        while (iter.hasNext()) {
            DownloadInfo item = iter.next().getValue().info;
            if (item.fileType == infoType && !item.isSelected) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * 更新存储并通知监听者
     *
     * @param path 小说的path
     */
    public synchronized void resumeNovel(String path) {
        DownloadTask novel = novels.get(path);
        if (novel == null) {
            return;
        }
        if (downloader == null) {
            return;
        }
        // The store is updated before listeners get status 4; with no listener the method returns
        // earlier, without saving anything.
        store.saveIfChanged(novel);
        downloader.onStatusChanged(novel.info, 4);
    }

    /**
     * 通过path 得到该小说的信息
     *
     * @param path information path
     * @return novel info
     */
    public synchronized DownloadInfo getNovelInfo(String path) {
        if (StringUtil.isNullWord(path)) {
            return null;
        }
        if (novels.isEmpty() || !novels.containsKey(path)) {
            return null;
        }
        // Returns the task's own info object, so a caller's changes affect the tracked task.
        return novels.get(path).info;
    }

    public synchronized ArrayList<DownloadTask> getAllNovels() {
        if (novels.isEmpty()) {
            return null;
        }
        // Builds a new list, so callers can change it without touching the map, though the tasks
        // in it are shared.
        ArrayList<DownloadTask> list = new ArrayList<>();
        Iterator<DownloadTask> iter = novels.values().iterator();
        DownloadTask novel;
        while (iter.hasNext()) {
            novel = iter.next();
            list.add(novel);
        }
        return list;
    }

    /**
     * 标记该小说已查看
     */
    public synchronized void touchNovel(String path) {
        if (StringUtil.isNullWord(path)) {
            return;
        }
        if (novels.isEmpty() || !novels.containsKey(path)) {
            return;
        }
        // Nothing is written to the store here.
        novels.get(path).markViewed();
    }

    /**
     * 设置下载监听
     */
    public synchronized void setListener(DownloadStatusListener listener) {
        downloader = listener;
    }

    /**
     * 更新存储并通知开始下载
     */
    public synchronized void startNovel(String path) {
        DownloadTask novel = novels.get(path);
        if (novel == null) {
            return;
        }
        // Unlike resumeNovel, this saves even when no listener is set, then reports status 1.
        store.saveIfChanged(novel);
        DownloadStatusListener listener = downloader;
        if (listener == null) {
            return;
        }
        listener.onStatusChanged(novel.info, 1);
    }

    /**
     * Returns the tracked task, or null for a blank or untracked path; a task already at status 1
     * is returned without change.
     */
    public synchronized DownloadTask stopNovel(String path) {
        if (StringUtil.isNullWord(path)) {
            return null;
        }
        if (novels.isEmpty() || !novels.containsKey(path)) {
            return null;
        }
        DownloadTask novel = novels.get(path);
        if (novel.info.fileInfo.status != 1) {
            // 未在下载中则重新开始
            novel.resume();
        }
        return novel;
    }

    /**
     * 类型为6且文件已不存在的已选中小说，重新开始下载
     */
    public synchronized void removeMissingNovels() {
        if (novels.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, DownloadTask>> iter = novels.entrySet()
                .iterator();
        while (iter.hasNext()) {
            DownloadTask novel = iter.next().getValue();
            DownloadInfo info = novel.info;
            // Only selected entries of file type 6 whose file is missing reach stopNovel; it takes
            // the same monitor, which Java allows because locks are reentrant, and it does not
            // change the map, so iteration stays valid.
            if (info.fileType == 6 && !FILE.isExist(info.getFilePath())) {
                info = novel.info;
                if (info.isSelected) {
                    stopNovel(info.fileInfo.path);
                }
            }
        }
    }

    /** The download info kept for path, or null. */
    public DownloadInfo getTask(String path) {
        return getNovelInfo(path);
    }

    /** The infos of one file type (such as 6 for apps), or null when nothing is tracked. */
    public synchronized ArrayList<DownloadInfo> getTasks(int fileType) {
        List<DownloadInfo> list = filterByType(fileType);
        // Copies the filterByType result so the method can return an ArrayList, and passes null
        // through.
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * Filters by file type only, the same as getTasks.
     */
    public ArrayList<DownloadInfo> listByStatus(int fileType) {
        return getTasks(fileType);
    }

    public DownloadTask findStoredTask(String path) {
        return findNovel(path);
    }

    /**
     * addTask and addNovel both forward to putNovel and behave the same.
     */
    public DownloadTask addTask(DownloadInfo info) {
        return putNovel(info);
    }

    public DownloadTask addNovel(DownloadInfo info) {
        return putNovel(info);
    }

    /** Cancels the task of path; with delete it is also forgotten. */
    public DownloadTask removeTask(String path, boolean delete) {
        return removeNovel(path, delete);
    }

    /**
     * Same as removeTask but discards the returned task.
     */
    public void setCancelled(String path, boolean delete) {
        removeNovel(path, delete);
    }

    /** Pauses the task of path while it downloads, otherwise starts it again. */
    public synchronized void toggleTask(String path) {
        // findNovel already rejects blank and untracked paths, so toggling them does nothing.
        DownloadTask novel = findNovel(path);
        if (novel == null) {
            return;
        }
        // Status 1 goes to pauseDownloading; any other status goes to stopNovel, which resumes the
        // task.
        if (novel.info.fileInfo.status == 1) {
            pauseDownloading(path);
        } else {
            stopNovel(path);
        }
    }
}
