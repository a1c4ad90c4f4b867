/*
 * Keeps one shared set of chosen book holders for the bookshelf, together with its edit and filter
 * modes. The holders live in three collections kept in step: holderMap keyed by id in insertion
 * order, the holders list with the newest first, and systemHolderMap for those whose extension
 * DBAdapter accepts as a system class name. addReading, removeReading and clearHolders update the
 * collections and then post the holderMap size to each count listener on the main looper. Mode
 * listeners hear every setStoryMode call, and clearAll resets everything and drops the static
 * instance, so the next getInstance builds a new one.
 */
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
    /**
     * Newest first, because addReading uses addFirst; removeFromHolders finds entries here by a
     * linear scan on id.
     */
    public LinkedList<gh.BookHolder> holders = new LinkedList<>();
    /**
     * Decides membership: containsReading, getReadingCount, getHolderIds and getHolderList all
     * read this map, in oldest-first order, the reverse of holders.
     */
    public LinkedHashMap<Long, gh.BookHolder> holderMap = new LinkedHashMap<Long, gh.BookHolder>();
    // Selected holders whose extension is a system class name
    public LinkedHashMap<Long, gh.BookHolder> systemHolderMap = new LinkedHashMap<>();
    /**
     * Told by notifyCountListeners and emptied by stopCounting and clearAll.
     */
    public final LinkedList<BookSession.CountListener> storyListeners = new LinkedList<>();
    public ui.BookshelfView.EditMode storyMode = ui.BookshelfView.EditMode.Normal;
    public ui.BookshelfView.FilterMode filterMode = ui.BookshelfView.FilterMode.Normal;
    public static final int MAX_SHARE_COUNT = 100;
    public static BookSession instance;

    public static BookSession getInstance() {
        // The first check skips the lock once an instance exists; the locked recheck keeps two
        // racing threads from each creating one.
        if (instance == null) {
            synchronized (BookSession.class) {
                if (instance == null) {
                    return instance = new BookSession();
                }
            }
        }
        return instance;
    }

    public synchronized LinkedList<gh.BookHolder> getHolders() {
        return holders;
    }

    public synchronized ui.BookshelfView.EditMode getStoryMode() {
        return storyMode;
    }

    public synchronized boolean containsReading(long id) {
        return holderMap.containsKey(id);
    }

    public synchronized boolean isFilterNormal() {
        return filterMode == ui.BookshelfView.FilterMode.Normal;
    }

    public synchronized int getReadCount() {
        return systemHolderMap.size();
    }

    public synchronized int getReadingCount() {
        return holderMap.size();
    }

    /**
     * Gives the same answer as isAllNormal: true only when both modes are Normal.
     */
    public synchronized boolean isNormalMode() {
        return getStoryMode() == ui.BookshelfView.EditMode.Normal
                && getFilterMode() == ui.BookshelfView.FilterMode.Normal;
    }

    public synchronized boolean isAllNormal() {
        return isStoryNormal() && isFilterNormal();
    }

    public synchronized LinkedHashMap<Long, gh.BookHolder> getReadingMap() {
        return holderMap;
    }

    public synchronized ui.BookshelfView.FilterMode getFilterMode() {
        return filterMode;
    }

    public synchronized void removeStoryListener(BookSession.CountListener listener) {
        this.storyListeners.remove(listener);
    }


    /**
     * Builds a new list, so later changes to holderMap do not show in it.
     */
    public synchronized List<Long> getHolderIds() {
        List<Long> books = new ArrayList<Long>();
        Iterator<Map.Entry<Long, gh.BookHolder>> it = holderMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, gh.BookHolder> entry = it.next();
            books.add(entry.getKey());
        }
        return books;
    }

    public synchronized LinkedHashMap<Long, gh.BookHolder> copyReadingMap() {
        // The clone is shallow: a new map holding the same BookHolder objects, so edits to a
        // holder show through both.
        return (LinkedHashMap<Long, gh.BookHolder>) holderMap.clone();
    }

    /**
     * Acts only on ids in holderMap, and then notifies once; an id present only in systemHolderMap
     * stays there.
     */
    public synchronized void removeReading(long bookId) {
        if (holderMap.containsKey(bookId)) {
            holderMap.remove(bookId);
            removeFromHolders(bookId);
            systemHolderMap.remove(bookId);
            notifyCountListeners();
        }
    }

    /**
     * Drops listeners without notifying them; a caller still holding the old reference keeps using
     * this emptied object while getInstance makes a new one.
     */
    public synchronized void clearAll() {
        holders.clear();
        holderMap.clear();
        systemHolderMap.clear();
        storyListeners.clear();
        storyMode = ui.BookshelfView.EditMode.Normal;
        filterMode = ui.BookshelfView.FilterMode.Normal;
        instance = null;
    }

    /**
     * Unlike clearAll, this keeps listeners and modes and reports a count of 0.
     */
    public synchronized void clearHolders() {
        holders.clear();
        holderMap.clear();
        systemHolderMap.clear();
        notifyCountListeners();
    }

    public synchronized void setFilterMode(ui.BookshelfView.FilterMode filterMode) {
        this.filterMode = filterMode;
    }

    public synchronized void addReading(gh.BookHolder holder) {
        // A null holder or a repeated id changes nothing and notifies no one, so the first holder
        // added for an id is kept.
        if (holder != null && !holderMap.containsKey(holder.id)) {
            holderMap.put(holder.id, holder);
            holders.addFirst(holder);

            if (DBAdapter.isSystemClassName(holder.extension)) {
                systemHolderMap.put(holder.id, holder);
            }

            notifyCountListeners();
        }
    }

    /**
     * Needs the id already in holderMap; no listeners are told, as the count they get is
     * holderMap's size, which does not change here.
     */
    public synchronized void addSystemHolder(gh.BookHolder holder) {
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

    public synchronized void setStoryMode(ui.BookshelfView.EditMode shelfMode) {
        storyMode = shelfMode;

        // Listeners run on the calling thread while the lock is held, even when the mode is
        // unchanged.
        for (ModeListener listener : modeListeners) {
            listener.onStoryModeChanged(storyMode);
        }
    }

    public interface ModeListener {
        void onStoryModeChanged(ui.BookshelfView.EditMode shelfMode);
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

    public synchronized List<gh.BookHolder> getHolderList() {
        List<gh.BookHolder> books = new ArrayList<gh.BookHolder>();
        Iterator<Map.Entry<Long, gh.BookHolder>> it = holderMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, gh.BookHolder> entry = it.next();
            books.add(entry.getValue());
        }
        return books;
    }

    /**
     * Walks holderMap in insertion order, skipping holders whose share value reads as "0", and
     * keeps at most MAX_SHARE_COUNT of them.
     */
    public synchronized ArrayList<gh.BookHolder> getShareableHolders() {
        ArrayList<gh.BookHolder> alts = new ArrayList<>();
        Iterator<Map.Entry<Long, gh.BookHolder>> it = holderMap.entrySet().iterator();

        int MaxNum = 0;
        while (it.hasNext()) {
            Map.Entry<Long, gh.BookHolder> itcopy = it.next();

            gh.BookHolder holder = itcopy.getValue();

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
     * bookId is unboxed for the comparison, so it must not be null; only the first holder with
     * that id is removed.
     */
    public final synchronized void removeFromHolders(Long bookId) {
        gh.BookHolder holder = null;
        for (gh.BookHolder book : holders) {
            if (book != null && book.id == bookId.longValue()) {
                holder = book;
                break;
            }
        }
        if (holder != null) {
            holders.remove(holder);
        }
    }

    public synchronized void updateHolder(gh.BookHolder bookholder) {
        if (bookholder == null) return;
        // contains relies on BookHolder equality, then maxSize, extension and key are copied onto
        // the first entry with the same id.
        if (holders.contains(bookholder)) {
            for (gh.BookHolder h : holders) {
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
        return this.storyMode == ui.BookshelfView.EditMode.Normal;
    }

    public final synchronized void notifyCountListeners() {
        // Each listener gets its own posted runnable; the size is read when the runnable runs, so
        // quick changes in a row can each report the latest count.
        Handler handler = new Handler(APP.getAppContext().getMainLooper());
        for (CountListener listener : this.storyListeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCountChanged(holderMap.size());
                }
            });
        }
    }

    /**
     * Touches only systemHolderMap; holderMap, holders and listeners stay as they are.
     */
    public synchronized void removeReadById(Long id) {
        systemHolderMap.remove(id);
    }

    /** Selects one holder, as for a delete from its own menu. */
    public synchronized void setSelectedHolder(gh.BookHolder holder) {
        // Goes through addReading, so its null and duplicate rules and its notification apply.
        addReading(holder);
    }

    /** Tells the count listeners again when the book is selected, so its views redraw. */
    public synchronized void refreshBook(long id) {
        if (holderMap.containsKey(id)) {
            notifyCountListeners();
        }
    }

    /** A mode listener under the name the home page uses. */
    public interface EditModeListener extends ModeListener {
        void onEditModeChanged(ui.BookshelfView.EditMode shelfMode);

        @Override
        default void onStoryModeChanged(ui.BookshelfView.EditMode shelfMode) {
            onEditModeChanged(shelfMode);
        }
    }

    public void addListener(ModeListener listener) {
        addModeListener(listener);
    }

    /**
     * Takes no listener and removes all mode listeners.
     */
    public void removeModeListener() {
        clearModeListeners();
    }

    /** Stops telling selection counts: the count listeners are dropped. */
    public synchronized void stopCounting() {
        // Mode listeners stay registered; only count listeners are dropped.
        storyListeners.clear();
    }
}
