/*
 * Holds one cartoon book's reading state (the chapter list, the current chapter and page, and the
 * shelf BookItem) and drives its loading. The constructor starts a chapter-list load whose
 * listener fills items through applyParsed. loadPage checks chapter bounds and queues header loads
 * on a CartoonLoadQueue, while preloadPages hands upcoming pages to a BookSession. ReaderCache
 * keeps at most two open cartcore objects across readers, and release stops the queue and session,
 * settles this book's downloads and closes cached cores.
 */
package ph;

import android.text.TextUtils;

import app.log.ToastUtil;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import chapter.ChapterItem;
import qh.DownloadManager;

public class CartoonReader
{

    public static class ReaderCache
    {
        /**
         * Constructed with access order (third argument true), so iteration starts at the least
         * recently used entry, which trim evicts first; get is synchronized because an
         * access-ordered get reorders the map.
         */
        public static final Map<String, cartcore> CACHE = new LinkedHashMap<String, cartcore>(0, 1f, true);

        /**
         * Closes every cached cartcore before clearing so no open core is dropped.
         */
        public static void clearCache()
        {
            synchronized (CACHE)
            {
                for (cartcore cb : CACHE.values())
                {
                    if (cb != null)
                        cb.closeCart();
                }
                CACHE.clear();
            }
        }

        /**
         * A null core is ignored. After each put the cache is trimmed to two entries: putting a
         * third key closes and removes the least recently used one.
         */
        public static void put(String key, cartcore epubEntity)
        {
            synchronized (CACHE)
            {
                if (epubEntity != null)
                {
                    CACHE.put(key, epubEntity);
                    trim(CACHE, 2);
                }
            }
        }

        public static cartcore get(String key)
        {
            if (TextUtils.isEmpty(key))
                return null;

            synchronized (CACHE)
            {
                return CACHE.get(key);
            }
        }

        public static String keyFor(String bookId, int chapterId, boolean isOnline)
        {
            return CartoonBookHelper.buildCoreKey(bookId, chapterId, isOnline);
        }

        /**
         * Removes the eldest entry, closing its core, until the map holds at most maxSize entries;
         * a null map or negative maxSize does nothing. The lock is taken afresh for each removal.
         */
        public static void trim(Map<String, cartcore> map, int maxSize)
        {
            if ((map == null) || (maxSize < 0))
                return;
            while (true)
            {
                synchronized (CACHE)
                {
                    if (map.size() > maxSize)
                    {
                        Map.Entry<String, cartcore> toRemove = map.entrySet().iterator().next();
                        if (toRemove != null)
                        {
                            cartcore removed = map.remove(toRemove.getKey());
                            if (removed != null)
                                removed.closeCart();
                            continue;
                        } else
                        {
                            break;
                        }
                    } else
                    {
                        break;
                    }
                }
            }
        }

    }

    public static final int MODE_PREVIEW = 2;

    public String bookId;
    public CartoonLoadQueue loadQueue;
    public BookSession loader;
    public List<ChapterItem> items;
    public BookItem bookItem;
    public int bookVersion;
    public int chapterId;
    public int pageId;
    /**
     * Callback for the paint-list thread started in startLoading; EVENT_SUCCESS, EVENT_FAILED and
     * EVENT_ERROR all apply the node to this reader before posting a message, and other events are
     * ignored.
     */
    public LoadListener listener = new LoadListener()
    {
        @Override
        public void onLoadEvent(int eventType, CartoonInfo netFileNode, String msg)
        {
            switch (eventType)
            {
            case LoadListener.EVENT_SUCCESS:
            {
                applyTo(CartoonReader.this, netFileNode);
                APP.sendMessage(MSG.MSG_READ_CARTOON_PAINTLIST_ERROR, netFileNode);
            }
                break;
            case LoadListener.EVENT_FAILED:
            case LoadListener.EVENT_ERROR:
            {
                applyTo(CartoonReader.this, netFileNode);
                APP.sendMessage(MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS, netFileNode);
            }
                break;
            default:
                break;
            }
        }
    };
    /**
     * Page count of the current chapter, set by setPageSize and used as the divisor in
     * updateProgress; zero skips the progress calculation.
     */
    public int pageSize;
    /**
     * Page cache keys already handed to the loader by preloadPages, so the same page is not
     * requested twice; each call that runs to its end replaces it with the current window.
     */
    public ArrayList<String> loadedKeys = new ArrayList<String>();

    /**
     * Creates the load queue, which starts its worker thread, fetches or creates the shelf entry
     * and starts the chapter-list load; items stays null until the listener applies the result.
     */
    public CartoonReader(String bookId, int chapterId, int pageId)
    {
        this.bookId = bookId;
        loadQueue = new CartoonLoadQueue();
        loader = new BookSession();
        bookItem = CartoonBookHelper.createBookIfAbsent(bookId, chapterId, pageId);
        bookItem.mNewChapCount = -1;
        startLoading();
    }

    private void persistBookItem()
    {
        CartoonBookHelper.updateBookInfo(bookItem);
    }

    public boolean hasBookmark()
    {
        zk.BookMark bookMark = new zk.BookMark();
        bookMark.position = bookItem.mReadPosition;
        bookMark.bookId = bookItem.mID;
        return DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(bookMark.bookId, bookMark.position);
    }

    public final boolean isBookOver()
    {
        return bookItem != null && bookItem.mBookOverStatus == 1;
    }

    public void startLoading()
    {
        CartoonPaintListThread.Request param = new CartoonPaintListThread.Request(true, true, bookId);
        CartoonPaintListThread thread = new CartoonPaintListThread(param);
        thread.setListener(listener);
        thread.start();
    }

    public void releaseStory()
    {
        if (loader != null)
            loader.clearAll();
    }

    public ChapterItem getChapter(int chapterIndex)
    {
        int count = items == null ? 0 : items.size();
        if (chapterIndex >= 0 && chapterIndex < count)
            return items.get(chapterIndex);
        return null;
    }

    /** The name of the chapter with that id, or "" when it is not in the list. */
    public String getChapterName(int chapterId)
    {
        int count = getChapterCount();
        for (int i = 0; i < count; i++)
        {
            if (items.get(i).chapterId == chapterId)
                return items.get(i).name;
        }
        return "";
    }

    public String getChapterPath(int chapterIndex)
    {
        ChapterItem o = getChapter(chapterIndex);
        return (o == null) ? "" : o.chapterPath;
    }

    public static void applyTo(CartoonReader reader, CartoonInfo node)
    {
        reader.applyParsed(node);
    }

    /**
     * chapterId is 1-based here: below 1 posts the first-chapter message and above a known chapter
     * count posts the last-chapter message, both only for a fee-type state, and nothing is queued.
     * Example: with 20 chapters, chapterId 21 sends MSG_READ_CARTOON_LAST_PAINTS; while items is
     * still null the count is 0 and any id of 1 or more is queued.
     */
    public void loadPage(String path, int chapterId, int pageIndex, int state)
    {
        if (chapterId < 1)
        {
            if (CartoonBookHelper.isFeeType(state))
                APP.sendMessage(MSG.MSG_READ_CARTOON_FRIST_PAINTS, isBookOver());
            return;
        }

        int count = getChapterCount();
        if (count != 0 && chapterId > count)
        {
            if (CartoonBookHelper.isFeeType(state))
                APP.sendMessage(MSG.MSG_READ_CARTOON_LAST_PAINTS, isBookOver());
            return;
        }

        loadQueue.addTask(path, PATH.getZyhPath(bookId, String.valueOf(chapterId)), bookId, chapterId, pageIndex,
                state);
    }

    /**
     * A null node leaves the reader unchanged. The book is marked over only when overStatus is
     * exactly "Y", and the updated item is written back through updateBookInfo.
     */
    public final void applyParsed(CartoonInfo netFileNode)
    {
        if (netFileNode == null)
        {
            return;
        }
        items = netFileNode.getChapters();
        bookVersion = netFileNode.bookVersion;
        if (!pm.StringUtil.isNullWord(netFileNode.bookName))
        {
            bookItem.mName = netFileNode.bookName;
        }
        if (!pm.StringUtil.isNullWord(netFileNode.author))
        {
            bookItem.mAuthor = netFileNode.author;
        }
        bookItem.mBookOverStatus = netFileNode.overStatus != null && netFileNode.overStatus.equals("Y") ? 1 : 0;
        CartoonBookHelper.updateBookInfo(bookItem);
        if (CartoonHelper.isAutoAddShelf() && CartoonHelper.isFirstRead())
        {
            if (bookItem != null)
            {
                ToastUtil.show(APP.getString(R.string.toast_book_added));
            }
        }
    }

    /**
     * parseOpenPosition returns the chapter at index 0 and the page at index 1; an empty position
     * gives -1.
     */
    public int getChapterIndex(String readPosition)
    {
        if (pm.StringUtil.isNullWord(readPosition))
            return -1;
        return CartoonBookHelper.parseOpenPosition(readPosition)[0];
    }

    public String getReadPosition()
    {
        return bookItem == null ? "" : bookItem.mReadPosition;
    }

    public long getItemId()
    {
        return bookItem == null ? -1 : bookItem.mID;
    }

    public int getChapterId()
    {
        return getChapterIndex(getReadPosition());
    }

    /**
     * Queues up to five pages after pageId, spilling into the next chapter's pages from 1 when the
     * current one runs out. Example: pageId 3 in a 6-page chapter starts at 4 with a limit of 9,
     * preloads pages 4 and 5, and leaves a residue of 3 for next-chapter pages 1 to 3.
     */
    public void preloadPages(ChapterPageInfo currentStory, String cartoonId, int chapterId, int pageId)
    {
        LOG.I("LOG", "PostionCache:" + chapterId + "  " + pageId);
        if (currentStory == null)
            return;

        int currentPage = pageId + 1;
        int maxPreload = currentPage + 5;

        int currentChapter = chapterId;
        int nextChapter = currentChapter + 1;

        int totalCount = currentStory.getPageCount();

        ArrayList<String> reservedKeys = new ArrayList<String>();
        while (currentPage < maxPreload && currentPage < totalCount)
        {
            ChapterPageInfo.Page page = currentStory.getPage(currentPage);
            String cacheKey = CartoonBookHelper.buildPageCacheKey(cartoonId, currentChapter, page.index);
            reservedKeys.add(cacheKey);
            if (!loadedKeys.contains(cacheKey))
            {
                loadedKeys.add(cacheKey);
                preloadPage(page, 10);
            }
            ++currentPage;
        }

        int preloadResidue = maxPreload - currentPage;
        if (preloadResidue <= 0)
        {
            // Replacing loadedKeys with this call's window forgets keys that scrolled out, so they
            // can be preloaded again if the reader returns.
            loadedKeys = reservedKeys;
            return;
        }

        // 载入下章首页
        String nextChapterPath = PATH.getCartoonChapterPath(cartoonId, String.valueOf(nextChapter));
        for (int i = 1; i <= preloadResidue; ++i)
        {
            String cacheKey = CartoonBookHelper.buildPageCacheKey(cartoonId, nextChapter, i);
            reservedKeys.add(cacheKey);
            if (!loadedKeys.contains(cacheKey))
            {
                loadedKeys.add(cacheKey);

                ChapterPageInfo nextStory = qh.HeadManager.getInstance().getCachedHeader(
                        PATH.getZyhPath(cartoonId, String.valueOf(nextChapter)));

                if (nextStory == null)
                {
                    // Only one loadPage is issued for an uncached next chapter, and only when
                    // HeadManager has room; the loop then stops.
                    if (qh.HeadManager.getInstance().hasRoom(cartoonId, nextChapter))
                    {
                        loadPage(nextChapterPath, nextChapter, i, 10);
                        LOG.I("LOG", "PostionCache nextPaint:" + nextChapter + "  PageIndex:" + i);
                        break;
                    }

                } else
                {
                    ChapterPageInfo.Page nextPage = nextStory.getPage(i);
                    // A missing page or chapter returns early, skipping the replacement, so
                    // keys added in this call stay in loadedKeys.
                    if (nextPage == null)
                        return;
                    if (nextPage.chapterInfo == null)
                        return;

                    preloadPage(nextPage, 10);
                }
            }
        }

        loadedKeys = reservedKeys;
    }

    public BookItem getBookItem()
    {
        return bookItem;
    }

    /**
     * Stores the position in the fields read by updateProgress and writes it to the book item; it
     * does not recompute progress itself.
     */
    public void savePosition(int chapterIndex, int pageIndex)
    {
        this.chapterId = chapterIndex;
        this.pageId = pageIndex;
        BookItem book = bookItem;
        CartoonBookHelper.setReadPosition(book, chapterIndex, pageIndex);
    }

    public void deleteBook()
    {
        // bookId must be numeric or parseInt throws before anything is deleted.
        DBAdapter.getInstance().deleteBookByBookId(Integer.parseInt(bookId));
        zk.BookHelper.deleteBook(bookItem);
    }

    public String getBookId()
    {
        return bookId;
    }

    public boolean addBookmark(String summary)
    {
        zk.BookMark bookMark = new zk.BookMark();
        bookMark.position = bookItem.mReadPosition;
        bookMark.bookId = bookItem.mID;
        bookMark.summary = summary;
        bookMark.time = System.currentTimeMillis();
        return DBAdapter.getInstance().insertBookMark(bookMark) != -1;
    }

    public int getPageIndex()
    {
        return getPageIndex(getReadPosition());
    }

    public int getPageIndex(String readPosition)
    {
        if (pm.StringUtil.isNullWord(readPosition))
            return -1;
        return CartoonBookHelper.parseOpenPosition(readPosition)[1];
    }

    public final int getChapterCount()
    {
        return items == null ? 0 : items.size();
    }

    /**
     * Stops the load queue first so its worker wakes and exits, then shuts down the session,
     * pauses this book's downloads, persists its URL cache, releases the book, cancels header
     * loads and closes every cached core.
     */
    public void release()
    {
        if (loadQueue != null)
            loadQueue.stop();
        if (loader != null)
            loader.shutdown();
        DownloadManager.getInstance().pauseAll(String.valueOf(bookId));

        qh.ChapterUrlCache.getInstance().persist(bookId);
        DownloadManager.getInstance().releaseBook(bookId);
        qh.HeadManager.getInstance().cancelAll();

        ReaderCache.clearCache();
    }

    // 计算阅读进度，更新书架
    public void updateProgress()
    {
        int chapterCount = getChapterCount();
        if (items != null && chapterCount > 0)
        {
            if (pageSize > 0)
            {
                // bonus counts chapters finished before the current one: chapterId - 1 when ids
                // run 1..count, chapterId when they run 0..count-1, else 0.
                int bonus = 0;
                if (items.get(chapterCount - 1).chapterId == chapterCount)
                {
                    bonus = chapterId - 1;
                } else if (items.get(chapterCount - 1).chapterId == chapterCount - 1)
                {
                    bonus = chapterId;
                }
                // Fraction read times 10,000,000. Example: 10 chapters numbered 1..10, chapterId
                // 3, pageId 4, pageSize 10: (2 + 5/10) / 10 * 10,000,000 = 2,500,000.
                int progress = (int) ((bonus + 1 * 1.0f * (pageId + 1) / pageSize) / chapterCount * 10000000.0f);
                if (progress >= 0)
                    bookItem.mReadFullProgress = progress;
            }
        }
        // The book item is saved on APP.post even when the progress was not recomputed.
        APP.post(() -> persistBookItem());
    }

    /**
     * True when readPosition is empty or lies after this reader's position: a later chapter, or
     * the same chapter and a later page.
     */
    public boolean isPositionBehind(String readPosition)
    {
        if (pm.StringUtil.isNullWord(readPosition))
            return true;

        int[] openPos = CartoonBookHelper.parseOpenPosition(readPosition);
        int[] myPos = CartoonBookHelper.parseOpenPosition(getReadPosition());
        return (openPos[0] > myPos[0]) || (openPos[0] == myPos[0] && openPos[1] > myPos[1]);
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    /**
     * Only pages of a chapter (not the sentinels) are handed to the loader.
     */
    public void preloadPage(ChapterPageInfo.Page page, int priorityDefault)
    {
        if (loader != null && page != null && page.chapterInfo != null)
        {
            loader.createTask(page, bookId, priorityDefault);
        }
    }

}
