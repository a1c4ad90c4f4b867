/*
 * Static helpers that bring picture-book (cartoon) chapters from a file or JSON into the shelf
 * database and on to the reading screen. The create paths build a BookItem at the canonical epub
 * path and write its read position with setReadPosition. They store it through saveBook, push it
 * to the front of the shelf order and tell CartoonHelper whether this open created the entry. The
 * open paths lead into startCartoonActivity, which checks the ids and starts ActivityCartoon
 * plainly, for a result or through a Fragment. Two parsers turn JSON into models: parseCartoonInfo
 * for the chapter list and free chapters, and parseBookInfo for one chapter's pages, cutting tall
 * images into 1000-pixel strips.
 */
package ph;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonChapters;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonDownloadNew;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.FromPageParam;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ParamCallback;
import chapter.ChapterItem;
import cartooncore.CartoonOpenResult;
import cartooncore.CartoonOpener;
import qh.PageLoader;
import statistic.EventParams;
import format.DecimalFormatFactory;
import pm.StringUtil;

/**
 * 连环画书籍相关工具方法
 */
public class CartoonBookHelper {

    /**
     * Keys of the chapter-list JSON read by parseCartoonInfo: an attr object holding the book
     * fields, a freecp array of readable chapter ids and a chapters array of id, chapterName and
     * size entries. KEY_VERSION fills bookState, not bookVersion.
     */
    public static final String KEY_ATTR = "attr";
    public static final String KEY_BOOK_ID = "bookID";
    public static final String KEY_URL = "url";
    public static final String KEY_FREE_CHAPTERS = "freecp";
    public static final String KEY_CHAPTERS = "chapters";
    public static final String KEY_VERSION = "version";
    public static final String KEY_BOOK_ID_ATTR = "bookId";
    public static final String KEY_BOOK_NAME = "bookName";
    public static final String KEY_DISPLAY_NAME = "displayName";
    public static final String KEY_TOTAL_PAGES = "totalcp";
    public static final String KEY_AUTHOR = "author";
    public static final String KEY_CS = "cs";
    public static final String KEY_OVER_STATUS = "overStatus";
    public static final String KEY_ID = "id";
    public static final String KEY_CHAPTER_NAME = "chapterName";
    public static final String KEY_SIZE = "size";

    /**
     * Keys of one chapter's page JSON read by parseBookInfo. KEY_FILE_SIZE and KEY_SIZE share the
     * value size, and KEY_BOOK_TITLE and KEY_BOOK_NAME share bookName, so the two parsers read the
     * same JSON names under different constants.
     */
    public static final String KEY_INDEX = "index";
    public static final String KEY_TYPE = "type";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_FILE_SIZE = "size";
    public static final String KEY_BOOK_TITLE = "bookName";
    public static final String KEY_CHAPTER_ID = "chapID";
    public static final String KEY_CHAPTER_TITLE = "chapName";
    public static final String KEY_EPUB_URL = "epubURL";
    public static final String KEY_READ_TYPE = "readType";
    public static final String KEY_PAGE_COUNT = "pageCount";
    public static final String KEY_PAGE_LIST = "pageList";

    /**
     * Joins chapter and page inside the read position written by setReadPosition and split again
     * by parseOpenPosition.
     */
    public static final String SEPARATOR_DASH = "-";
    /**
     * Marker stored in BookItem.mDownTotalSize by saveBook; isDownloaded and isDownloadedType
     * compare against this exact value, so any other value counts as not downloaded.
     */
    public static final int DOWNLOADED_FLAG = 4369;

    public static final String CARTOON_ID_NULL_MSG = "cartoonId is null";
    public static final String FILE_NOT_EXIST_MSG = "File is No exsit";
    public static final String PARSE_ERROR_MSG = "File is Parser Error";
    public static final int ERROR_NOT_FOUND = -100009;

    /**
     * Delimiters of the read position written by setReadPosition; THREE is the prefix length that
     * parseOpenPosition skips after finding POS_PREFIX.
     */
    public static final String POS_PREFIX = "$##";
    public static final String POS_SUFFIX = "##$";

    public static final int DEFAULT_FLAG = 0x1100;
    public static final int BOOK_TYPE_ZERO = 0;
    /**
     * TYPE_ONE doubles as the lowest chapter id and page number: startCartoonActivity raises
     * smaller values to it, parseOpenPosition falls back to it and the open paths start at this
     * page.
     */
    public static final int TYPE_ONE = 0x1;
    public static final int VALUE_ONE = 1;
    public static final int THREE = 3;
    public static final int VALUE_2000 = 2000;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_EIGHT = 8;

    /**
     * Built lazily by getDecodeOptions and then shared by every caller, so a change made to it by
     * one caller is seen by all later decodes.
     */
    public static BitmapFactory.Options decodeOptions;

    /**
     * 打开图文书籍
     */
    public static void openBookWithTip(final String pagePath) {
        // The path is passed through runWithLoading as the callback argument and comes back as the
        // callback's own parameter; the opener gets it with the remaining arguments at zero, false
        // or null.
        APP.runWithLoading(APP.getString(R.string.opening_tip), new ParamCallback() {
            @Override
            public void onCallback(Object pagePath) {
                uf.BookOpener.openBook((String) pagePath, 0, false, false, false, 0, null, null, null);
            }
        }, pagePath);
    }

    /**
     * 第一次OpenBook:
     * 1.将图文书籍重命名
     * 2.将图文书籍添加到书架
     */
    public static void relocateBookFile(String oldPath, String bookId, int chapterId, int pageIndex) {
        // A book already on the shelf means this is not a first open, so the file is neither
        // renamed nor added again.
        BookItem bookInShelf = findBookById(bookId);
        if (bookInShelf != null) {
            return;
        }

        String pagePath = PATH.getEpubPath(bookId, String.valueOf(chapterId));
        // Moves the file to the path PATH builds from book and chapter id, the same path
        // createBookIfAbsent records, so the new shelf entry points at the moved file.
        if (!pagePath.equals(oldPath)) {
            FILE.rename(oldPath, pagePath);
        }

        // Runs after the rename so the stored path already holds the file; it also sets the
        // first-open flag.
        createBookIfAbsent(bookId, chapterId, pageIndex);
    }

    public static BookItem addBookItem(String bookId, int chapterId, int pageIndex, String bookName, String bookAuthor) {
        // Stores with isPresent false, so saveBook also queues feature task 27.
        return addBookItemWithPresence(bookId, chapterId, pageIndex, bookName, bookAuthor, false);
    }

    public static BookItem addBookItemWithPresence(String bookId, int chapterId, int pageIndex, String bookName, String bookAuthor, boolean isPresent) {
        // Fixes the parser version at 0, which ends up in mBookFromType.
        return createBookItem(bookId, chapterId, pageIndex, bookName, bookAuthor, isPresent, 0);
    }

    /**
     * 添加新的图文书籍对象到书架，同时添加到数据库
     */
    public static BookItem createBookItem(String bookId, int chapterId, int pageIndex, String bookName, String bookAuthor, boolean isPresent, int parserVersion) {
        // Integer.parseInt throws NumberFormatException for a non-numeric bookId; nothing here
        // catches it.
        BookItem itemToCreate = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        if (itemToCreate == null) {// 没有该本书籍才添加
            String pagePath = PATH.getEpubPath(bookId, String.valueOf(chapterId));
            itemToCreate = new BookItem(pagePath);

            itemToCreate.mBookID = Integer.parseInt(bookId);
            itemToCreate.mReadTime = System.currentTimeMillis();
            itemToCreate.mLastUpdateDate = System.currentTimeMillis();

            itemToCreate.mName = bookName;
            itemToCreate.mAuthor = bookAuthor;
            itemToCreate.mBookFromType = parserVersion;

            // 设置阅读位置
            setReadPosition(itemToCreate, chapterId, pageIndex);
            // 保存图文书籍信息到数据库
            itemToCreate.mID = saveBook(itemToCreate, isPresent);

            // Uses the row id returned by saveBook, so the save must come before this push.
            DBAdapter.getInstance().pushBookToFirstOrder(itemToCreate.mID);
            // Records that this call created the shelf entry; the else branch records false, so
            // the flag reflects the latest call either way.
            CartoonHelper.setOpenBookFirst(true);
        } else {
            CartoonHelper.setOpenBookFirst(false);
        }
        return itemToCreate;
    }

    public static boolean isCartoonBook(BookEntity bookEntity) {
        // A book type of 2 in the entity's ext marks a cartoon; a null entity or ext gives false
        // instead of throwing.
        return bookEntity != null && bookEntity.getExt() != null && bookEntity.getExt().getBookType() == 2;
    }

    public static void sortItems(ArrayList<PageLoader> cartoonCacheItemList) {
        // Lists that are null, empty or hold one item have nothing to sort.
        if (cartoonCacheItemList == null || cartoonCacheItemList.size() < 2) {
            return;
        }

        // Sorts in place by ascending paintId; equal ids compare as 0, and Collections.sort is
        // stable, so they keep their order.
        Collections.sort(cartoonCacheItemList,
                (cartoonCacheItem1, cartoonCacheItem2) -> cartoonCacheItem1.paintId < cartoonCacheItem2.paintId ? -1
                        : (cartoonCacheItem1.paintId == cartoonCacheItem2.paintId ? 0 : 1));
    }

    public static void startDownloadActivity(String bookId, String bookChapters, int isDownloadView, boolean isTipAdd) {
        // The chapters string travels under url, the view mode under toType, next to bookId and
        // isTipAdd.
        Intent intent = new Intent(APP.getAppContext(), ActivityCartoonDownloadNew.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("url", bookChapters);
        intent.putExtra("toType", isDownloadView);
        intent.putExtra("isTipAdd", isTipAdd);

        startActivityLogged(intent);
        // The slide-in transition needs a current activity; without one only the transition is
        // skipped.
        if (APP.getCurrActivity() != null) {
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public static String buildPageCacheKey(String cartoonId, int paintId, int pageIndex) {
        // Example: cartoonId 12, paintId 3 and pageIndex 5 give PageCache_12_3_5.
        return "PageCache" + "_" + cartoonId + "_" + paintId + "_" + pageIndex;
    }

    public static long insertBook(BookItem bookItem) {
        // Stores as a normal install, not a present, so saveBook queues feature task 27.
        return saveBook(bookItem, false);
    }

    /**
     * 直接打开epub格式的连环画（已下载）
     */
    public static boolean openBookFromFile(String epubPath) {
        // The layout core reads the book property from the file; a null result or a file that is
        // not a cartoon makes this return false and nothing opens.
        Book_Property property = LayoutCore.getFileBookProperty(epubPath);

        if (property == null || !property.isZYCartoon()) {
            return false;
        }
        // 按照指定路径格式命名
        int bookId = property.getBookId();
        int paintId = property.getCartoonPaintId();
        String pagePath = PATH.getEpubPath(String.valueOf(bookId), String.valueOf(paintId));

        // Renames only when nothing sits at the canonical path yet; when a file is already there,
        // that file is opened and epubPath is left in place.
        if (!FILE.isExist(pagePath)) {
            FILE.rename(epubPath, pagePath);
        }

        // Opens page 1 with request code 0, which startCartoonActivity turns into a plain start.
        openChapterPageForResult(property.getBookId(), paintId, TYPE_ONE, 0);
        return true;
    }

    /**
     * 打开章节列表界面
     *
     * @param bookId               书籍ID
     * @param paintId              开始阅读的章节ID
     */
    public static void openChapterList(String bookId, int paintId, String bookName) {
        Intent intent = new Intent(APP.getAppContext(), ActivityCartoonChapters.class);
        intent.putExtra("cartoonId", bookId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("readingChapterId", paintId);

        // Goes through startActivityLogged, so a trace line is written before the start.
        startActivityLogged(intent);
    }

    /**
     * 书籍是否已下载
     */
    public static boolean isDownloaded(BookItem bookItem) {
        if (bookItem == null) {
            return false;
        }
        // Downloaded means mDownTotalSize equals DOWNLOADED_FLAG, the value saveBook writes on
        // every book it stores.
        return bookItem.mDownTotalSize == DOWNLOADED_FLAG;
    }

    public static ChapterPageInfo parseBookInfo(String rawString) {
        // Blank input gives null, the same result as malformed JSON.
        if (StringUtil.isBlank(rawString)) {
            return null;
        }

        ChapterPageInfo ePub_cartoon_BookItem = null;
        try {
            JSONObject jsonObject = new JSONObject(rawString);

            ePub_cartoon_BookItem = new ChapterPageInfo();

            // bookID, bookName, chapID, chapName and pageList are required: a missing one throws
            // JSONException and the whole result becomes null, while epubURL and readType fall
            // back to an empty string and 0.
            ePub_cartoon_BookItem.bookId = jsonObject.getString(KEY_BOOK_ID);
            ePub_cartoon_BookItem.bookName = jsonObject.getString(KEY_BOOK_TITLE);
            ePub_cartoon_BookItem.chapterId = jsonObject.getInt(KEY_CHAPTER_ID);
            ePub_cartoon_BookItem.chapterName = jsonObject.getString(KEY_CHAPTER_TITLE);
            ePub_cartoon_BookItem.epubUrl = jsonObject.optString(KEY_EPUB_URL);
            ePub_cartoon_BookItem.readType = jsonObject.optInt(KEY_READ_TYPE);

            JSONArray pageList = jsonObject.getJSONArray(KEY_PAGE_LIST);
            // An empty page list returns the chapter with its pages field untouched.
            if (pageList == null || pageList.length() <= 0) {
                return ePub_cartoon_BookItem;
            }

            List<ChapterPageInfo.Page> mock_cartoon_pages = new ArrayList<>();
            ChapterPageInfo.Page mock_cartoon_page;

            int param_size = pageList.length();
            // Counts output pages so far; output indices run from 1 without gaps, while
            // sourceIndex keeps the index from the JSON so strips can be traced back to their
            // image.
            int indexOfPageEx = 0;
            for (int index = 0; index < param_size; index++) {
                mock_cartoon_page = new ChapterPageInfo.Page(ePub_cartoon_BookItem);

                JSONObject indexOfPage = pageList.getJSONObject(index);
                mock_cartoon_page.index = indexOfPage.getInt(KEY_INDEX);
                mock_cartoon_page.type = indexOfPage.getString(KEY_TYPE);
                mock_cartoon_page.url = indexOfPage.getString(KEY_URL);
                mock_cartoon_page.width = indexOfPage.getInt(KEY_WIDTH);
                mock_cartoon_page.height = indexOfPage.getInt(KEY_HEIGHT);
                mock_cartoon_page.size = indexOfPage.optInt(KEY_FILE_SIZE);
                mock_cartoon_page.chapterInfo = ePub_cartoon_BookItem;

                // An uncut page covers its whole image, from offset 0 to its height.
                mock_cartoon_page.sourceIndex = mock_cartoon_page.index;
                mock_cartoon_page.offsetStart = 0;
                mock_cartoon_page.offsetEnd = mock_cartoon_page.height;

                if (mock_cartoon_page.needSplit()) {
                    // The chapter is told about each long page before the page is cut up.
                    ePub_cartoon_BookItem.onLongPageFound();
                }

                // Trace for a height of 2500 with indexOfPageEx at 4: two full strips get indices
                // 5 and 6 with offsets 0 to 1000 and 1000 to 2000, the remainder strip gets index
                // 7 with offsets 2000 to 2500, and indexOfPageEx ends at 7 after the ++ and the +=
                // 2.
                if (mock_cartoon_page.needSplit()) {
                    // 长图按每段1000像素高度切分
                    int heightRemainder = mock_cartoon_page.height % 1000;
                    int heightPer = mock_cartoon_page.height / 1000;
                    int heightOffset = 0;

                    // heightOffset is declared outside the loop so it is left at heightPer
                    // afterwards, which places the remainder strip right after the full ones.
                    for (; heightOffset < heightPer; heightOffset++) {

                        ChapterPageInfo.Page cloudPageEx = new ChapterPageInfo.Page(ePub_cartoon_BookItem);
                        cloudPageEx.type = mock_cartoon_page.type;
                        cloudPageEx.width = mock_cartoon_page.width;
                        cloudPageEx.url = mock_cartoon_page.url;
                        cloudPageEx.sourceIndex = mock_cartoon_page.index;
                        // Each strip keeps the source url, width, type and size; only height,
                        // offsets and index differ from strip to strip.
                        cloudPageEx.height = 1000;
                        cloudPageEx.index = indexOfPageEx + heightOffset + TYPE_ONE;
                        cloudPageEx.offsetStart = heightOffset * 1000;
                        cloudPageEx.offsetEnd = cloudPageEx.offsetStart + 1000;
                        cloudPageEx.size = mock_cartoon_page.size;
                        cloudPageEx.chapterInfo = ePub_cartoon_BookItem;
                        mock_cartoon_pages.add(cloudPageEx);
                    }

                    if (heightRemainder != 0) {
                        ChapterPageInfo.Page cloudPageRemainder = new ChapterPageInfo.Page(ePub_cartoon_BookItem);
                        cloudPageRemainder.type = mock_cartoon_page.type;
                        cloudPageRemainder.width = mock_cartoon_page.width;
                        cloudPageRemainder.url = mock_cartoon_page.url;
                        cloudPageRemainder.sourceIndex = mock_cartoon_page.index;
                        cloudPageRemainder.index = indexOfPageEx + heightOffset + TYPE_ONE;
                        cloudPageRemainder.height = heightRemainder;
                        cloudPageRemainder.offsetStart = heightOffset * 1000;
                        cloudPageRemainder.offsetEnd = cloudPageRemainder.offsetStart + heightRemainder;
                        cloudPageRemainder.size = mock_cartoon_page.size;
                        cloudPageRemainder.chapterInfo = ePub_cartoon_BookItem;
                        mock_cartoon_pages.add(cloudPageRemainder);
                        // The remainder strip is one more output page on top of the heightPer full
                        // strips added below.
                        indexOfPageEx++;
                    }

                    indexOfPageEx += heightPer;

                } else {
                    // Incrementing first gives the first uncut page index 1.
                    indexOfPageEx += 1;
                    mock_cartoon_page.index = indexOfPageEx;
                    mock_cartoon_pages.add(mock_cartoon_page);
                }
            }

            // pages is replaced only when at least one page was produced.
            if (mock_cartoon_pages.size() > 0) {
                ePub_cartoon_BookItem.pages = mock_cartoon_pages;
            }
        } catch (JSONException e) {
            // Drops the partly filled chapter so callers get null on any parse error.
            ePub_cartoon_BookItem = null;
            LOG.E("CartoonLoader", "parseHeader()---json parse exception");
        }

        return ePub_cartoon_BookItem;
    }

    public static String getShareCartoonPicPath(String cartoonCacheKey) {
        // The key is appended straight to the cache directory with no separator, so key abc gives
        // the cache directory followed by Share_Cartoon_Picabc.
        return PATH.getCacheDir() + "Share_Cartoon_Pic" + cartoonCacheKey;
    }

    public static long saveBook(BookItem bookToInsertOrUpdate, boolean installByPresent) {
        if (bookToInsertOrUpdate == null) {
            // A null book is not stored and reports -1 as its row id.
            return -1L;
        }
        // Every stored cartoon is stamped downloaded and given type 5 before the insert, replacing
        // whatever the caller set.
        bookToInsertOrUpdate.mDownTotalSize = DOWNLOADED_FLAG;
        bookToInsertOrUpdate.mType = 5;//漫画的type值直接设置为 5
        // Books installed as a present skip the feature task.
        if (!installByPresent) {
            TaskMgr.getInstance().addFeatureTask(27);
        }
        return DBAdapter.getInstance().insertBook(bookToInsertOrUpdate);
    }

    public static void openReFee(String url) {
        Intent i = new Intent();
        i.setClass(APP.getAppContext(), ActivityReFee.class);
        // Marks the fee screen as opened from the read page and hands it the url.
        i.putExtra("isFromReadPage", true);
        i.putExtra("url", url);

        startActivityLogged(i);
    }

    public static int countBookPages(String bookId) {
        // Stays 1 when the chapter file is missing or empty, or when reading or parsing fails,
        // because the exceptions are only printed.
        int pageCount = 1;

        // The chapter-list JSON for this book is read from its cps file and parsed by
        // parseCartoonInfo.
        String cpsFile = PATH.getCpsFile(bookId);
        String jsonString = null;
        try {
            jsonString = readFileAsString(cpsFile);
            if (TextUtils.isEmpty(jsonString)) {
                return pageCount;
            }

            CartoonInfo bookInfo = parseCartoonInfo(jsonString);
            pageCount = bookInfo.getPageCount();
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return pageCount;
    }

    public static int[] parseOpenPosition(String bookReadPosition) {
        // Defaults to chapter 1, page 1; any failure, such as a missing suffix or a non-numeric
        // part, keeps these defaults and only logs.
        int[] position = new int[]{TYPE_ONE, TYPE_ONE};
        try {
            // Trace for $##3-7##$ followed by the JSON tail: the prefix sits at 0, so the text
            // starts at 3 and ends before ##$, giving 3-7.
            String _ChapterId_PageIndex = bookReadPosition.substring(bookReadPosition.indexOf(POS_PREFIX) + THREE, bookReadPosition.indexOf(POS_SUFFIX));

            // 3-7 splits into 3 and 7: chapter 3, page 7. A part without a dash fails on the
            // second index and falls back to the defaults.
            String[] ChapterId_PageIndex = _ChapterId_PageIndex.split(SEPARATOR_DASH);
            position[0] = Integer.parseInt(ChapterId_PageIndex[0]);
            position[1] = Integer.parseInt(ChapterId_PageIndex[1]);
        } catch (Exception e) {
            Log.i("Book_Cartoon", "convertOpenPosition(): convert error");
        }
        return position;
    }

    public static int compareByBookId(PageLoader deleteItem, PageLoader cartoonCacheItem) {
        // Never returns 0: equal paintIds give 1, so the result only orders and cannot report
        // equality.
        return deleteItem.paintId < cartoonCacheItem.paintId ? -1 : 1;
    }

    public static void openCartoonPage(int bookId, int chapterId, int pageIndex, int requestCode, Fragment fragment, FromPageParam fromPageParam) {
        // prePageInfo is passed as null here, so no PrePageInfo extra is sent.
        startCartoonActivity(bookId, chapterId, pageIndex, requestCode, null, fragment, fromPageParam);
    }

    public static String buildCoreKey(String bookId, int paintId, boolean prefLastPaint) {
        // Example: bookId 12, paintId 3 and prefLastPaint true give Core_12_3_true.
        return "Core" + "_" + bookId + "_" + paintId + "_" + prefLastPaint;
    }

    public static CartoonInfo parseCartoonInfo(String jsonString) throws JSONException {
        // Throws JSONException when attr, or its bookId, bookName, totalcp, author, cs or version
        // field, is missing; displayName, overStatus, freecp and chapters are optional.
        JSONObject jsonObject = new JSONObject(jsonString);
        // attr
        JSONObject jsonAttr = jsonObject.getJSONObject(KEY_ATTR);
        // freeChapters
        JSONArray freeChapters = jsonObject.optJSONArray(KEY_FREE_CHAPTERS);
        String bookId = jsonAttr.getString(KEY_BOOK_ID_ATTR);
        String bookName = jsonAttr.getString(KEY_BOOK_NAME);
        String displayName = jsonAttr.optString(KEY_DISPLAY_NAME);
        int totalCP = jsonAttr.getInt(KEY_TOTAL_PAGES);
        String author = jsonAttr.getString(KEY_AUTHOR);
        String cs = jsonAttr.getString(KEY_CS);
        // The version field is stored as bookState; bookVersion is derived from the free chapters
        // below.
        int displayType = jsonAttr.getInt(KEY_VERSION);

        CartoonInfo cartoonBookInfo = new CartoonInfo();
        cartoonBookInfo.bookState = displayType;
        cartoonBookInfo.bookId = bookId;
        cartoonBookInfo.author = author;
        cartoonBookInfo.bookName = bookName;
        cartoonBookInfo.displayName = displayName;
        cartoonBookInfo.chapterCount = totalCP;
        cartoonBookInfo.cs = cs;
        cartoonBookInfo.overStatus = jsonAttr.optString(KEY_OVER_STATUS);

        int freeCPCount = 0;
        // A missing freecp array means no chapter is marked readable.
        if (freeChapters == null) {
            freeCPCount = 0;
        } else {
            freeCPCount = freeChapters.length();
        }
        // 可阅读的章节ID集合
        List<Integer> freeChapterList = new ArrayList<>(freeCPCount);
        int maxCpId = 0;
        int tmpChapterId = 0;
        for (int i = 0; i < freeCPCount; i++) {
            tmpChapterId = freeChapters.getInt(i);
            if (maxCpId < tmpChapterId) {
                maxCpId = tmpChapterId;
            }

            freeChapterList.add(tmpChapterId);
        }

        // Example: freecp of 1, 3 and 2 gives a maximum of 3 and bookVersion 4; with no free
        // chapters it is 1.
        cartoonBookInfo.bookVersion = maxCpId + 1;

        // chapters
        JSONArray chapterList = jsonObject.optJSONArray(KEY_CHAPTERS);
        // A missing chapters array gives a book with no chapters.
        int chapterListSize = chapterList == null ? 0 : chapterList.length();
        for (int i = 0; i < chapterListSize; i++) {
            JSONObject chapterObject = chapterList.getJSONObject(i);
            int id = chapterObject.getInt(KEY_ID);
            String chapterName = chapterObject.getString(KEY_CHAPTER_NAME);
            int fileSize = chapterObject.optInt(KEY_SIZE);

            // Chapters whose id is not in freecp are added with selected false; contains boxes the
            // id and compares by value, so the order of ids in freecp does not matter.
            ChapterItem bookChapter = new ChapterItem(bookId, id, chapterName, fileSize);
            // 是否可读状态筛选
            bookChapter.selected = freeChapterList.contains(id);

            cartoonBookInfo.addChapter(bookChapter);
        }

        // 解析成功
        return cartoonBookInfo;
    }

    public static BookItem findBookById(String bookId) {
        // An empty or null id gives null without querying the database; a non-numeric id throws
        // NumberFormatException.
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }
        return DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
    }

    public static void updateBookInfo(BookItem book) {
        // Refreshes with priorityIsChange false.
        updateBookDetails(book, false);
    }

    public static String readFileAsString(String localResultPath) throws IOException {
        // A missing file gives an empty string, which countBookPages reads as one page.
        String resultCache = "";
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;

        try {
            File cpsFile = new File(localResultPath);
            if (!cpsFile.exists()) {
                return resultCache;
            }
            baos = new ByteArrayOutputStream();
            bis = new BufferedInputStream(new FileInputStream(cpsFile));

            int bytesToCopy = 4096;
            byte[] currentBuffer = new byte[bytesToCopy];
            // Copies in 4096-byte chunks until read returns -1 at the end of the file.
            int read = bis.read(currentBuffer, 0, currentBuffer.length);
            while (read > 0) {
                baos.write(currentBuffer, 0, read);
                read = bis.read(currentBuffer, 0, currentBuffer.length);
            }

            // Decodes as UTF-8 only after all bytes are in, so a multi-byte character split across
            // two chunks stays whole.
            resultCache = new String(baos.toByteArray(), "UTF-8");
            return resultCache;
        } finally {
            // Both streams are closed on every exit, including an IOException, which still reaches
            // the caller.
            FILE.close(bis);
            FILE.close(baos);
        }
    }

    public static String buildChapterPageKey(String cartoonId, int pageIndex) {
        // Example: cartoonId 12 and pageIndex 5 give 12_5.
        return cartoonId + "_" + pageIndex;
    }

    public static void openFileWithTipCore(final String pagePath) {
        APP.runWithLoading(APP.getString(R.string.opening_tip), new ParamCallback() {
            @Override
            public void onCallback(Object pagePath) {
                // Same loading-tip pattern as openBookWithTip, but the path goes to CartoonOpener.
                CartoonOpener.getInstance().openFile((String) pagePath);
            }
        }, pagePath);
    }

    /**
     * 打开连环画
     *
     * @param bookId    连环画ID
     * @param chapterId 章节ID
     * @param pageIndex 页码
     */
    public static void openChapterPage(int bookId, int chapterId, int pageIndex) {
        // Request code 0 and no fragment lead to a plain start.
        openCartoonPage(bookId, chapterId, pageIndex, 0, null, null);
    }

    public static void setReadPosition(BookItem bookItem, int chapterId, int pageIndex) {
        // Example: chapter 3 and page 7 give $##3-7##$ followed by a fixed JSON tail;
        // parseOpenPosition reads 3 and 7 back from this form.
        bookItem.mReadPosition = POS_PREFIX + chapterId + SEPARATOR_DASH + pageIndex + POS_SUFFIX + "{\"modelIndexSupport\":0}";
    }

    public static String formatSizeText(long downloadSize) {
        // Bytes become megabytes by dividing twice by 1024; above 1024 MB it divides once more for
        // gigabytes. Example: 5242880 gives 5.00MB, and 2147483648 gives 2048 MB, shown as 2.00GB.
        float fileSize = downloadSize / 1024.0F / 1024.0F;
        DecimalFormat decimalFormat = DecimalFormatFactory.get("0.00");
        if (fileSize > 1024.0F) {
            // gb
            return decimalFormat.format(fileSize / 1024.0F) + "GB";
        } else {
            // mb
            return decimalFormat.format(fileSize) + "MB";
        }
    }

    public static void openChapterPageForResult(int bookId, int chapterId, int pageIndex, int requestCode) {
        // No fragment is passed, so a non-zero request code starts through APP.startForResult.
        openCartoonPage(bookId, chapterId, pageIndex, requestCode, null, null);
    }

    /**
     * 获取网络状态
     */
    public static String getNetworkTypeName() {
        // Starts as 2G, so any level other than the five handled ones also reads 2G.
        String networkType = "2G";
        int deviceType = DeviceInfor.getNetworkLevel();
        switch (deviceType) {
            case 1: {// wifi
                networkType = "WIFI";
                break;
            }
            case 2: {// 2g
                networkType = "2G";
                break;
            }
            case 3: {// 3g
                networkType = "3G";
                break;
            }
            case 4: {// 4g
                networkType = "4G";
                break;
            }
            case -1: {// 空
                // Level -1 gives the localized no-network text instead of a type name.
                networkType = APP.getString(R.string.cartoon_net_invalid);
                break;
            }
            default:
                break;
        }

        return networkType;
    }

    /**
     * 根据屏幕实际尺寸计算每行列数
     */
    public static int calcColumnCount(Context context) {
        int screenWidth = DeviceInfor.DisplayWidth();
        // Screen width minus 15 dp of margin, divided by 115 dp per column. Example: if those
        // convert to 45 and 345 pixels on a 1080-pixel screen, (1080 - 45) / 345 gives 3.
        final int columnCount = (screenWidth - Util.dipToPixel2(context, 15)) / Util.dipToPixel2(context, 115);
        // Never fewer than 3 columns, even where the division gives less on a narrow screen.
        return columnCount < 3 ? 3 : columnCount;
    }

    public static BitmapFactory.Options getDecodeOptions() {
        if (decodeOptions == null) {
            decodeOptions = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel and keeps no alpha.
            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return decodeOptions;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // Four bytes per pixel in row-major order. Example: a 2x2 bitmap gives 16 bytes, and pixel
        // (1, 0) starts at offset (0*2+1)*4 = 4.
        int length = bitmap.getWidth() * bitmap.getHeight() * 4;
        int pixel;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] bytes = new byte[length];

        // The outer loop walks columns, but the index formula still lays the bytes out row by row.
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                pixel = bitmap.getPixel(i, j);
                // getPixel returns an ARGB int, so taking bytes from the low end stores each pixel
                // as blue, green, red, alpha.
                bytes[(j * width + i) * 4] = (byte) ((pixel >> 0) & 0xFF);
                bytes[(j * width + i) * 4 + 1] = (byte) ((pixel >> 8) & 0xFF);
                bytes[(j * width + i) * 4 + 2] = (byte) ((pixel >> 16) & 0xFF);
                bytes[(j * width + i) * 4 + 3] = (byte) ((pixel >> 24) & 0xFF);
            }
        }

        return bytes;
    }

    public static void updateBookDetails(BookItem book, boolean priorityIsChange) {
        if (book == null) {
            return;
        }

        // A missing name gives the pinyin helpers an empty string rather than null.
        String bookName = TextUtils.isEmpty(book.mName) ? "" : book.mName;
        book.mPinYin = core.getPinYinStr(bookName);
        book.mPinYinAll = SearchLocalBookUtil.getPinYin(bookName);
        book.mReadTime = System.currentTimeMillis();
        book.mLastUpdateDate = System.currentTimeMillis();
        // 更新书籍信息到数据库
        DBAdapter.getInstance().updateBook(book, priorityIsChange);
        // 更新书架上的阅读进度
        DBAdapter.getInstance().updateShelfReadProgress(book.mID, book.mReadFullProgress);
        // 额外更新书籍显示优先级
        if (BookSHUtil.isTimeSort()) {
            // Only under time sort does a refreshed book move to the front of the shelf.
            DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
        }
    }

    public static boolean isInvalidPage(ChapterPageInfo.Page pageParam) {

        // Index values of Integer.MIN_VALUE and Integer.MAX_VALUE count as invalid, just like a
        // null page.
        return pageParam == null || pageParam.index == Integer.MIN_VALUE
                || pageParam.index == Integer.MAX_VALUE;
    }

    public static void emptyOpenPage(int bookId, int chapterId, int pageIndex, int requestCode, Fragment fragment) {
    }

    public static void startCartoonActivity(int bookId, int chapterId, int pageIndex, int requestCode, String prePageInfo, Fragment fragment, FromPageParam fromPageParam) {
        // 校验章节ID最小值
        if (chapterId < TYPE_ONE) {
            // Raised before the zero check, so a chapter of 0 or below opens chapter 1.
            chapterId = TYPE_ONE;
        }
        // 校验图文ID
        if (bookId == 0 || chapterId == 0 || pageIndex == 0) {
            // A zero book id or page number stops the open with the open-failed tip.
            APP.showToast(R.string.tip_openbook_fail);
            return;
        }
        // 校验页码
        if (pageIndex < TYPE_ONE) {
            // A negative page becomes page 1; page 0 was already rejected above. Example: -2 opens
            // page 1.
            pageIndex = TYPE_ONE;
        }

        Intent intent = new Intent();
        intent.setClass(APP.getAppContext(), ActivityCartoon.class);
        intent.putExtra("cartoonId", String.valueOf(bookId));
        intent.putExtra("paintId", chapterId);
        intent.putExtra("pageId", pageIndex);
        intent.putExtra("requestCode", requestCode);
        if (!TextUtils.isEmpty(prePageInfo)) {
            intent.putExtra("PrePageInfo", prePageInfo);
        }
        // With CLEAR_TOP and SINGLE_TOP an ActivityCartoon already in the task is reused and the
        // activities above it are closed, instead of a second reader being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Attaches the source-page parameters as extras.
        EventParams.INSTANCE.putFromParamExtras(intent, fromPageParam);
        // Request code 0 means a plain start; any other code starts for a result, through the
        // fragment when one is given so that fragment receives the result.
        if (fragment == null) {
            if (requestCode == 0) {
                startActivityLogged(intent);
            } else {
                APP.startForResult(intent, requestCode);
            }
        } else {
            if (requestCode == 0) {
                startFragmentActivityLogged(fragment, intent);
            } else {
                startFragmentActivityForResultLogged(fragment, intent, requestCode);
            }
        }
    }

    public static BookItem createBookIfAbsent(String bookId, int paintId, int pageIndex) {
        // Same create path as createBookItem without name, author or parser version, plus a cover
        // fetch.
        BookItem itemToCreate = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        if (itemToCreate == null) {// 没有该本书籍才添加
            String pagePath = PATH.getEpubPath(bookId, String.valueOf(paintId));
            itemToCreate = new BookItem(pagePath);

            itemToCreate.mBookID = Integer.parseInt(bookId);
            itemToCreate.mReadTime = System.currentTimeMillis();
            itemToCreate.mLastUpdateDate = System.currentTimeMillis();

            // 设置阅读位置
            setReadPosition(itemToCreate, paintId, pageIndex);
            // 保存图文书籍信息到数据库
            itemToCreate.mID = insertBook(itemToCreate);

            DBAdapter.getInstance().pushBookToFirstOrder(itemToCreate.mID);
            CartoonHelper.setOpenBookFirst(true);

            String coverUrl = URL.appendParams("https://api.bookstore.example/store/book/cover_pic?book_id=" + bookId);
            // 仅在UI线程加载封面
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The cover path is derived from the canonical epub path; a cover already on disk
                // is not requested again.
                String coverPath = PATH.getCoverJpgPath(PATH.getEpubPath(bookId, String.valueOf(paintId)));
                boolean isExsit = FILE.isExist(coverPath);
                if (!isExsit) {
                    // The cover URL and target path go to VolleyLoader; off the main thread no
                    // cover request is made.
                    VolleyLoader.getInstance().get(coverUrl, coverPath, null);
                }
            }

        } else {
            CartoonHelper.setOpenBookFirst(false);
        }
        return itemToCreate;
    }

    public static void openParsedBook(CartoonOpenResult cartoonOpenResult) {
        // A missing result or a result without book info shows the open-failed tip.
        if (cartoonOpenResult == null || cartoonOpenResult.bookInfo == null) {
            APP.showToast(R.string.tip_openbook_fail);
            return;
        }
        // The book id in the info is a string and must parse as an int; the chapter opens at page
        // 1 with request code 0.
        openChapterPageForResult(Integer.parseInt(cartoonOpenResult.bookInfo.bookId), cartoonOpenResult.bookInfo.chapterId, TYPE_ONE, 0);
    }

    /**
     * A cartoon's head came in after the chapter was bought in a web page: opens that chapter, or
     * shows the open-failed tip when no head came with it.
     */
    public static void onDownloadResult(qh.PageEvent event) {
        openParsedBook(new CartoonOpenResult(event.head));
    }

    public static BookItem updateOrCreateBook(String bookId, int paintId, int pageIndex, String bookName) {
        BookItem itemToUpdate = DBAdapter.getInstance().queryBookID(Integer.parseInt(bookId));
        if (itemToUpdate == null) {
            String pagePath = PATH.getEpubPath(bookId, String.valueOf(paintId));
            itemToUpdate = new BookItem(pagePath);

            itemToUpdate.mBookID = Integer.parseInt(bookId);
            itemToUpdate.mReadTime = System.currentTimeMillis();
            itemToUpdate.mLastUpdateDate = System.currentTimeMillis();

            // 设置阅读位置
            setReadPosition(itemToUpdate, paintId, pageIndex);

            // A new book gets its name before the insert so the stored row already has it.
            itemToUpdate.mName = bookName;
            // 保存图文书籍信息到数据库
            itemToUpdate.mID = insertBook(itemToUpdate);
            DBAdapter.getInstance().pushBookToFirstOrder(itemToUpdate.mID);
            CartoonHelper.setOpenBookFirst(true);

        } else {
            CartoonHelper.setOpenBookFirst(false);
            // An existing book keeps its id and read position; only its name is replaced before
            // updateBookInfo refreshes pinyin, timestamps and shelf progress.
            itemToUpdate.mName = bookName;
            updateBookInfo(itemToUpdate);
        }
        return itemToUpdate;
    }

    public static void startDownload(String bookId, String bookChapters, int isDownloadView) {
        // Starts the download screen with isTipAdd false.
        startDownloadActivity(bookId, bookChapters, isDownloadView, false);
    }

    public static boolean isDownloadedType(long displayType) {
        return displayType == DOWNLOADED_FLAG;
    }

    public static void startActivityLogged(Intent intent) {
        // Writes a fixed debug trace line before the null check, so the line appears even when
        // nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    public static void startFragmentActivityForResultLogged(Fragment fragment, Intent intent, int requestCode) {
        // Same trace-then-start pattern, but the fragment starts the activity for a result.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startFragmentActivityLogged(Fragment fragment, Intent intent) {
        // Same trace-then-start pattern, started from the fragment.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    public static boolean isTypeTwo(int innerType) {
        return TYPE_TWO == innerType;
    }

    public static boolean isFeeType(int bookType) {
        // 9 and 11 are the fee types; any other value gives false.
        return 11 == bookType || bookType == 9;
    }
}
