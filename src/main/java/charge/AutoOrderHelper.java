package charge;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.torbedor.iReader.app.APP;

import com.torbedor.iReader.DB.SPHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeSet;

/**
 * Whether chapters of a book are bought automatically as the reader reaches them. The choice is
 * kept per book; a memory copy answers the reader's frequent checks.
 */
public class AutoOrderHelper {
    public static final String KEY_PREFIX = "key_auto_order_";
    private static final SparseBooleanArray cache = new SparseBooleanArray();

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
