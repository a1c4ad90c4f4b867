package charge;

import android.util.SparseBooleanArray;

import com.torbedor.iReader.DB.SPHelper;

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
}
