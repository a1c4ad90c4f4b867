package charge;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.torbedor.iReader.app.APP;

import com.torbedor.iReader.DB.SPHelper;

import bi.BookDownloader;

import zh.DownloadTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Whether chapters of a book are bought automatically as the reader reaches them. The choice is
 * kept per book; a memory copy answers the reader's frequent checks.
 */
public class AutoOrderHelper {
    public static final String KEY_PREFIX = "key_auto_order_";
    private static final SparseBooleanArray cache = new SparseBooleanArray();

    private static final AutoOrderHelper instance = new AutoOrderHelper();
    /** The book file that the last download order is for. */
    private String orderPath;

    /** The helper that a download order (the store page's do_order) goes through. */
    public static AutoOrderHelper getInstance() {
        return instance;
    }

    /** Stops the book download that runs from url, if there is one. */
    public void cancelDownload(String url) {
        BookDownloader downloader = BookDownloader.getInstance();
        String path = null;
        synchronized (downloader) {
            if (downloader.tasks != null) {
                for (Map.Entry<String, DownloadTask> e : downloader.tasks.entrySet()) {
                    if (e.getValue().info != null && url.equals(e.getValue().info.downloadUrl)) {
                        path = e.getKey();
                        break;
                    }
                }
            }
        }
        if (path != null) {
            downloader.cancelTask(path);
        }
    }

    /** The order's book file now downloads from url: a download already kept for it resumes from there. */
    public void updateTask(int bookId, String filePath, String url) {
        orderPath = filePath;
        BookDownloader downloader = BookDownloader.getInstance();
        if (downloader.hasTask(filePath)) {
            downloader.setUrlAndResume(filePath, url);
        }
    }

    /** The book-catalog params of the order (resourceName, resourceId, ...) go with its download. */
    public void updateParams(HashMap<String, Object> params) {
        DownloadTask task = orderPath == null ? null : BookDownloader.getInstance().getTask(orderPath);
        if (task != null) {
            task.putExtras(params);
        }
    }

    /** The order says whether to warn before each chapter is bought: without a warning, auto-buy is on. */
    public void setPendingAutoOrder(int bookId, boolean warn) {
        setAutoOrder(bookId, !warn);
    }

    /** Drops the memory copy, so the next checks read the stored choices again. */
    public static synchronized void init() {
        cache.clear();
    }

    public static synchronized void setAutoOrder(int bookId, boolean autoOrder) {
        cache.put(bookId, autoOrder);
        SPHelper.getInstance().setBoolean(KEY_PREFIX + bookId, autoOrder);
    }

    /** Off for a book never set. */
    public static synchronized boolean isAutoOrderFast(int bookId) {
        int i = cache.indexOfKey(bookId);
        if (i >= 0) {
            return cache.valueAt(i);
        }
        boolean autoOrder = SPHelper.getInstance().getBoolean(KEY_PREFIX + bookId, false);
        cache.put(bookId, autoOrder);
        return autoOrder;
    }

    /** The books with auto-buy on, in the order of their ids. */
    private static synchronized ArrayList<Integer> getAutoOrderBookIds() {
        TreeSet<Integer> ids = new TreeSet<>();
        Map<String, ?> all = APP.getAppContext().getSharedPreferences(SPHelper.PREFS_NAME, Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            if (e.getKey().startsWith(KEY_PREFIX) && Boolean.TRUE.equals(e.getValue())) {
                try {
                    ids.add(Integer.parseInt(e.getKey().substring(KEY_PREFIX.length())));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return new ArrayList<>(ids);
    }

    public static synchronized void cancelAllAutoOrder() {
        for (int bookId : getAutoOrderBookIds()) {
            setAutoOrder(bookId, false);
        }
    }

    /** count books from the index-th on, as the page reads them: {"total":n,"books":[{"BookId":id}]}. */
    public static synchronized String getAutoOrderBooksList(int count, int index) {
        ArrayList<Integer> ids = getAutoOrderBookIds();
        JSONObject result = new JSONObject();
        JSONArray books = new JSONArray();
        try {
            for (int i = Math.max(index, 0); i < ids.size() && books.length() < count; i++) {
                books.put(new JSONObject().put("BookId", ids.get(i)));
            }
            result.put("total", ids.size());
            result.put("books", books);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
