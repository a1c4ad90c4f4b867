package bookshelf;

import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BookSession {
    public LinkedList<shelf.BookHolder> holders = new LinkedList<>();
    public LinkedHashMap<Long, shelf.BookHolder> holderMap = new LinkedHashMap<Long, shelf.BookHolder>();
    // Selected holders whose extension is a system class name
    public LinkedHashMap<Long, shelf.BookHolder> systemHolderMap = new LinkedHashMap<>();
    public final LinkedList<BookSession.CountListener> storyListeners = new LinkedList<>();
    public ui.ShelfModes.ShelfMode storyMode = ui.ShelfModes.ShelfMode.Normal;
    public ui.ShelfModes.FilterMode filterMode = ui.ShelfModes.FilterMode.Normal;
    public static final int MAX_SHARE_COUNT = 100;
    public static BookSession instance;

    public static BookSession getInstance() {
        if (instance == null) {
            synchronized (BookSession.class) {
                if (instance == null) {
                    return instance = new BookSession();
                }
            }
        }
        return instance;
    }

    public synchronized LinkedList<shelf.BookHolder> getHolders() {
        return holders;
    }

    public synchronized ui.ShelfModes.ShelfMode getStoryMode() {
        return storyMode;
    }

    public synchronized boolean containsReading(Long id) {
        return holderMap.containsKey(id);
    }

    public synchronized boolean isFilterNormal() {
        return filterMode == ui.ShelfModes.FilterMode.Normal;
    }

    public synchronized int getReadCount() {
        return systemHolderMap.size();
    }

    public synchronized int getReadingCount() {
        return holderMap.size();
    }

    public synchronized boolean isNormalMode() {
        return getStoryMode() == ui.ShelfModes.ShelfMode.Normal
                && getFilterMode() == ui.ShelfModes.FilterMode.Normal;
    }

    public synchronized boolean isAllNormal() {
        return isStoryNormal() && isFilterNormal();
    }

    /**
     * Returns the live map, so callers see later changes. Use copyReadingMap for a snapshot.
     */
    public synchronized LinkedHashMap<Long, shelf.BookHolder> getReadingMap() {
        return holderMap;
    }

    public synchronized ui.ShelfModes.FilterMode getFilterMode() {
        return filterMode;
    }

    public synchronized void removeStoryListener(BookSession.CountListener listener) {
        this.storyListeners.remove(listener);
    }


    public synchronized List<Long> getHolderIds() {
        List<Long> books = new ArrayList<Long>();
        Iterator<Map.Entry<Long, shelf.BookHolder>> it = holderMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, shelf.BookHolder> entry = it.next();
            books.add(entry.getKey());
        }
        return books;
    }

    /**
     * The clone is shallow, so the BookHolder objects are shared with the session.
     */
    public synchronized LinkedHashMap<Long, shelf.BookHolder> copyReadingMap() {
        return (LinkedHashMap<Long, shelf.BookHolder>) holderMap.clone();
    }

    /**
     * Keeps all three collections in step and notifies only when the id was present.
     */
    public synchronized void removeReading(Long bookId) {
        if (holderMap.containsKey(bookId)) {
            holderMap.remove(bookId);
            removeFromHolders(bookId);
            systemHolderMap.remove(bookId);
            notifyCountListeners();
        }
    }

    /**
     * Setting instance to null makes the next getInstance build a fresh session. modeListeners are
     * left as they are, and count listeners are not notified.
     */
    public synchronized void clearAll() {
        holders.clear();
        holderMap.clear();
        systemHolderMap.clear();
        storyListeners.clear();
        storyMode = ui.ShelfModes.ShelfMode.Normal;
        filterMode = ui.ShelfModes.FilterMode.Normal;
        instance = null;
    }

    /**
     * Count listeners are told the count is 0, but they stay registered.
     */
    public synchronized void clearHolders() {
        holders.clear();
        holderMap.clear();
        systemHolderMap.clear();
        notifyCountListeners();
    }

    public synchronized void setFilterMode(ui.ShelfModes.FilterMode filterMode) {
        this.filterMode = filterMode;
    }

    public synchronized void addReading(shelf.BookHolder holder) {
        // A null holder or an id already present changes nothing and does not notify.
        if (holder != null && !holderMap.containsKey(holder.id)) {
            holderMap.put(holder.id, holder);
            // holders is newest first, while holderMap and systemHolderMap keep insertion order,
            // oldest first.
            holders.addFirst(holder);

            if (DBAdapter.isSystemClassName(holder.extension)) {
                systemHolderMap.put(holder.id, holder);
            }

            notifyCountListeners();
        }
    }

    /**
     * Only ids already in holderMap are added, and listeners are not notified.
     */
    public synchronized void addSystemHolder(shelf.BookHolder holder) {
        if (holder != null && !systemHolderMap.containsKey(holder.id)) {
            if (holderMap.containsKey(holder.id)) {
                if (DBAdapter.isSystemClassName(holder.extension)) {
                    systemHolderMap.put(holder.id, holder);
                }
            }
        }
    }

    public interface CountListener {
        void onCountChanged(int count);
    }

    /**
     * Mode listeners run at once on the calling thread while the session lock is held.
     */
    public synchronized void setStoryMode(ui.ShelfModes.ShelfMode shelfMode) {
        storyMode = shelfMode;

        for (ModeListener listener : modeListeners) {
            listener.onStoryModeChanged(storyMode);
        }
    }

    public interface ModeListener {
        void onStoryModeChanged(ui.ShelfModes.ShelfMode shelfMode);
    }

    public List<ModeListener> modeListeners = new ArrayList<>();

    public void addModeListener(ModeListener listener) {
        if (listener != null) {
            this.modeListeners.add(listener);
        }
    }

    public void removeModeListener(ModeListener listener) {
        if (listener != null) {
            this.modeListeners.remove(listener);
        }
    }

    public void clearModeListeners() {
        this.modeListeners.clear();
    }

    public synchronized List<shelf.BookHolder> getHolderList() {
        List<shelf.BookHolder> books = new ArrayList<shelf.BookHolder>();
        Iterator<Map.Entry<Long, shelf.BookHolder>> it = holderMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, shelf.BookHolder> entry = it.next();
            books.add(entry.getValue());
        }
        return books;
    }

    public synchronized ArrayList<shelf.BookHolder> getShareableHolders() {
        ArrayList<shelf.BookHolder> alts = new ArrayList<>();
        Iterator<Map.Entry<Long, shelf.BookHolder>> it = holderMap.entrySet().iterator();

        int MaxNum = 0;
        while (it.hasNext()) {
            Map.Entry<Long, shelf.BookHolder> itcopy = it.next();

            shelf.BookHolder holder = itcopy.getValue();

            // A share value of "0" means the holder is left out and does not count toward the
            // limit.
            if ("0".equalsIgnoreCase(String.valueOf(holder.share)))
                continue;

            // Only a limited number of books can be shared at once
            if (MaxNum++ < MAX_SHARE_COUNT) {
                alts.add(holder);
            } else {
                APP.showToast(APP.getString(R.string.bookshelf_share_most_book));

                break;
            }
        }
        return alts;
    }


    /**
     * Removes only the first holder with a matching id.
     */
    public final synchronized void removeFromHolders(Long bookId) {
        shelf.BookHolder holder = null;
        for (shelf.BookHolder book : holders) {
            if (book != null && book.id == bookId.longValue()) {
                holder = book;
                break;
            }
        }
        if (holder != null) {
            holders.remove(holder);
        }
    }

    public synchronized void updateHolder(shelf.BookHolder bookholder) {
        if (bookholder == null) return;
        // The contains check uses equals, but the update is matched by id. Only maxSize, extension
        // and key are copied, and systemHolderMap is not rechecked after extension changes.
        if (holders.contains(bookholder)) {
            for (shelf.BookHolder h : holders) {
                if (h != null && h.id == bookholder.id) {
                    h.maxSize = bookholder.maxSize;
                    h.extension = bookholder.extension;
                    h.key = bookholder.key;
                    break;
                }
            }
        }
    }

    public synchronized void addStoryListener(BookSession.CountListener listener) {
        this.storyListeners.add(listener);
    }

    public synchronized boolean isStoryNormal() {
        return this.storyMode == ui.ShelfModes.ShelfMode.Normal;
    }

    public final synchronized void notifyCountListeners() {
        // Listeners are always called later on the main looper, never on the calling thread, and
        // each gets its own posted task.
        Handler handler = new Handler(APP.getAppContext().getMainLooper());
        for (CountListener listener : this.storyListeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The size is read when the posted task runs on the main thread, not when it
                    // was posted, so several quick changes can all report the final count.
                    listener.onCountChanged(holderMap.size());
                }
            });
        }
    }

    /**
     * Removes the id from systemHolderMap only; holderMap and holders keep it, and no listener is
     * notified.
     */
    public synchronized void removeReadById(Long id) {
        systemHolderMap.remove(id);
    }
}
