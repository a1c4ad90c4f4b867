/*
 * Loads, shows and refreshes per-book recommendation packages. loadRecommend handles a delete
 * marker, then unpacks any pending downloaded zip into a version directory, or else reuses the
 * newest existing version. It passes each configured position to the listener and prunes older
 * version directories. It then starts a background fetch, limited by updateDelay days through a
 * marker file's modification time. The static updatingBooks list is shared across instances and
 * marks books with a fetch in progress; the fetch callback or a failure clears the mark. The
 * listener must be set before loadRecommend, or the dispatched entries are dropped.
 */
package recommend;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import vm.TaskExecutor;

import em.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backup.RecommendFetcher;
import backup.RecommendTask;

import org.json.JSONArray;
import org.json.JSONObject;

import model.RecommendFile;

/**
 * @Description: 书籍推荐插件：
 * 下载回来插件压缩包
 */
@Deprecated
public class RecommendManager {

    /**
     * Passed to the fetcher when no package could be dispatched, so it is told there is no usable
     * local version.
     */
    public static final int NO_VERSION = -1;
    /**
     * Minimum number of days between fetch attempts per book, read from preferences with default
     * 1.
     */
    public int updateDelay = 1;

    /**
     * Only the synchronized static helpers below read or change this list.
     */
    public static List<String> updatingBooks = new ArrayList<String>();
    public OnRecommendListener recommendListener;
    /**
     * Success and error both clear the updating mark, so the book can be scheduled again.
     */
    public RecommendTask.Callback fetchCallback = new RecommendTask.Callback() {
        public void onSuccess(String bookPath) {
            onUpdateFinished(bookPath);
        };

        public void onError(String bookPath) {
            onUpdateFinished(bookPath);
        };
    };

    public RecommendManager() {
        updateDelay = SPHelper.getInstance().getInt("BookRecommendUpdateDelay", 1);
    }

    /**
     * @param path:Book FILE_PATH
     */
    public synchronized static void removeUpdating(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        updatingBooks.remove(path);
    }

    /**
     * @param path :Book FILE_PATH
     */
    public synchronized static boolean isUpdating(String path) {
        // An empty path counts as updating, so loadRecommend neither unpacks a zip nor schedules a
        // fetch for it.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        return updatingBooks.contains(path);
    }

    /**
     * @param path:Book FILE_PATH
     */
    public synchronized static void addUpdating(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The path is not checked for duplicates; ArrayList.remove drops only the first
        // occurrence, so a path added twice needs two removals.
        updatingBooks.add(path);
    }

    public void setListener(OnRecommendListener listener) {
        recommendListener = listener;
    }

    public void loadRecommend(BookItem item, ArrayList<String> readUrls, int curIdx) {
        if (item == null) {
            return;
        }
        boolean isUpdating = isUpdating(item.mFile);
        String bookBasePath = PATH.getRmdDirForBook(item.mFile);
        String zipFile = PATH.getRmdTmpFile(item.mFile);

        // A delete marker wipes the whole book directory, so the version lookup below finds
        // nothing.
        if (FILE.isExist(PATH.getRmdDelFile(item.mFile))) {
            FILE.deleteDirectory(new File(bookBasePath));
        }

        int curVer = FILE.getMaxVersion(bookBasePath);
        String decompressPath = FILE.getMaxVersionDir(bookBasePath);
        boolean haveData = false;
        // A pending zip is unpacked only when no fetch is running for this book, since that fetch
        // targets the same zip path.
        if (FILE.isExist(zipFile) && !isUpdating) {
            curVer = readVersion(zipFile);
            if (-1 != curVer) {
                // For example, version 7 unpacks into bookBasePath + "7/".
                decompressPath = bookBasePath + curVer + "/";
                FILE.createDir(decompressPath);
                (new ZipUtils()).unzip(zipFile, decompressPath, true);
                haveData = dispatchRecommend(curVer, decompressPath);
            }
            // The zip is deleted even when its version is unreadable, so a bad package is not
            // unpacked again.
            FILE.delete(zipFile); // 删除zip包
        } else if (!TextUtils.isEmpty(decompressPath)) {
            haveData = dispatchRecommend(curVer, decompressPath);
        }

        if (!haveData) {
            curVer = NO_VERSION;
        } else {
            // Once a version has been dispatched, directories of lower versions are removed.
            deleteOldVersions(bookBasePath);
        }

        // Magazines and books with a fetch in progress are never scheduled.
        if (isUpdating || item.isMagazine()) {
            return;
        }
        scheduleUpdate(item, readUrls, curIdx, bookBasePath, zipFile, curVer);
    }

    public final void scheduleUpdate(final BookItem path, final ArrayList<String> readUrls, final int curIdx,
            final String bookBasePath, final String zipFile, final int curVer) {

        TaskExecutor.execute(new Runnable() {
            public void run() {
                try {
                    String updatePath = PATH.getRecommendUpdateDir(bookBasePath);
                    long lastTime = FILE.getLastModified(updatePath);
                    long current = System.currentTimeMillis();
                    // at most once every updateDelay days
                    if (current - lastTime < getUpdateDelay(RecommendManager.this) * 24L * 3600 * 1000) {
                        return;
                    }

                    FILE.createDir(bookBasePath);
                    // The marker is written before fetching, so failed attempts also count toward
                    // the delay.
                    FILE.writeFile(new byte[] { 0, 0 }, updatePath);

                    onUpdateStarted(path.mFile);
                    RecommendFetcher fetcher = new RecommendFetcher(URL.resourcePack);
                    fetcher.setCallback(getCallback(RecommendManager.this));
                    fetcher.setChapCount(curIdx);
                    fetcher.setFeatures(readUrls);
                    fetcher.fetch(path, zipFile, curVer);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Clears the mark so a failure does not leave the book flagged as updating
                    // forever.
                    onUpdateFinished(path.mFile);
                }
            };
        });
    }

    public final List<RecommendFile> readFileList(String decompressPath, String confPath) {
        List<RecommendFile> list = new ArrayList<RecommendFile>();
        String content = Util.readJson(confPath);
        try {
            JSONObject obj = new JSONObject(content);
            JSONArray filesArray = obj.getJSONArray("files");
            for (int i = 0; i < filesArray.length(); i++) {
                RecommendFile info = new RecommendFile();
                JSONObject nObj = (JSONObject) filesArray.get(i);
                String html = nObj.getString("html");
                // decompressPath ends with "/", so the relative html name joins directly.
                info.htmlPath = decompressPath + html;
                JSONArray araay = nObj.getJSONArray("position");
                info.positions = new int[araay.length()];
                for (int j = 0; j < araay.length(); j++) {
                    info.positions[j] = araay.getInt(j);
                }
                list.add(info);
            }
        } catch (Exception e) {
        }
        return list;
    }

    public final void deleteOldVersions(String bookBasePath) {
        List<String> pathList = FILE.getVersionDirBelowMax(bookBasePath);
        for (String str : pathList) {
            if (!TextUtils.isEmpty(str) && FILE.isDirExist(str)) {
                FILE.deleteDirectory(new File(str));
            }
        }
    }

    public final boolean dispatchRecommend(int curVer, String decompressPath) {
        String confPath = PATH.getRecommendConfPath(decompressPath);
        // Without a conf file the version directory is deleted and false is returned.
        if (!FILE.isExist(confPath)) {
            FILE.deleteDirectory(new File(decompressPath));
            return false;
        }
        List<RecommendFile> list = readFileList(decompressPath, confPath);
        int idx = 0;
        for (RecommendFile bean : list) {
            if (bean != null) {
                for (int urlIdx : bean.positions) {
                    OnRecommendListener listener = recommendListener;
                    if (listener != null) {
                        // The id is curVer * 1000 plus a running counter; for example, version 3's
                        // third dispatched position gets 3002.
                        listener.onRecommend(bean.htmlPath, urlIdx, curVer * 1000 + idx);
                        idx++;
                    }
                }
            }
        }
        // Returns true even when the list is empty or no listener is set.
        return true;
    }

    /**
     * Returns -1 when the zip is missing, the conf entry is empty, or the JSON has no integer
     * "version".
     */
    public final int readVersion(String zipPath) {
        if (!FILE.isExist(zipPath)) {
            return -1;
        }
        ZipUtils uzip = new ZipUtils();
        String content = uzip.readEntryText(zipPath, PATH.getConfJsonName());
        if (TextUtils.isEmpty(content)) {
            return -1;
        }
        try {
            JSONObject obj = new JSONObject(content);
            return obj.getInt("version");
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Static accessors used from the anonymous Runnable in scheduleUpdate.
     */
    public static RecommendTask.Callback getCallback(RecommendManager manager) {
        return manager.fetchCallback;
    }

    public static void onUpdateFinished(String path) {
        removeUpdating(path);
    }

    public static void onUpdateStarted(String path) {
        addUpdating(path);
    }

    public static int getUpdateDelay(RecommendManager manager) {
        return manager.updateDelay;
    }

    public interface OnRecommendListener {
        void onRecommend(String path, int document, int idx);
    }

}
