/*
 * Holds the JSON key names and helpers shared by the cloud sync code. It has hand-built request
 * strings, comparators for sorting books, marks and highlights, and parsers that turn server JSON
 * into book objects. It also derives the key that identifies a local book. The parsers catch their
 * own exceptions and return null or skip the entry instead of throwing. Dates are read with the
 * pattern yyyy-MM-dd HH:mm:ss in the default time zone into epoch milliseconds, which the time
 * comparators then order.
 */
package th;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

import ph.CartoonBookHelper;

public final class CloudUtil {
    /**
     * Values are used verbatim as JSON keys, and several constants share a value: TYPE, TYPE_KEY
     * and TYPE_FIELD are all "type", and DEL_LIST_KEY and DEL_LIST are both "delList", so editing
     * one leaves the others unchanged.
     */
    public static final String STATUS = "status";
    public static final String RES = "res";
    public static final String DATA = "data";
    public static final String MSG = "msg";
    public static final String VERSION_LIST = "versionlist";
    public static final String SUMMARY = "summary";
    public static final String BOOK_LIST = "bookList";
    public static final String NOTE_COUNT = "noteCount";
    public static final String TOTAL_COUNT = "total";

    /**
     * Kinds set by parseUnique: TYPE_ONE for a key with two #$$-separated segments, TYPE_TWO for
     * four.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final String TYPE = "type";
    public static final String BOOK_ID = "bookid";
    public static final String BOOKMARKS = "bookmarks";
    public static final String BOOK_NOTES = "booknotes";
    public static final String NOTE_NUM = "notenum";
    public static final String MARK_NUM = "marknum";
    public static final String MARK_POSITION = "markpostion";
    public static final String POSITION_START = "positionstart";
    public static final String POSITION_END = "positionend";
    public static final String STYLE = "style";
    public static final String COLOR = "color";
    public static final String MARK_TIME = "marktime";
    public static final String MARK_PERCENT = "markpercent";
    public static final String MARK_SUMMARY = "marksummary";
    public static final String CHAPTER_ID = "chapterId";
    public static final String CHAPTER_NAME = "chaptername";
    public static final String REMARK = "remark";
    public static final String VERSION = "Version";
    public static final String BOOKMARKS_KEY = "bookmarks";
    public static final String BOOK_NOTES_MD5 = "booknotesmd5";
    public static final String BOOKMARKS_MD5 = "bookmarksmd5";
    public static final String BOOK_NOTES_VER_LIST = "booknotesVerList";
    public static final String BOOKMARKS_VER_LIST = "bookmarksVerList";
    public static final String DEL_LIST_KEY = "delList";
    public static final String KEY_HASH = "YOUR_KEY_HASH";

    public static final String USER = "usr";
    public static final String RIGHTS = "rgt";
    public static final String TYPE_KEY = "type";
    public static final String CLOUD_DISK_TYPE = "cloudDiskType";
    public static final String DEVICE_NAME = "deviceName";

    public static final String GET_DRM_AUTH = "getDrmAuth";
    public static final String ORDER_ID = "orderId";
    public static final String DOWNLOAD_URL = "downloadUrl";
    public static final String BOOK_CATALOG = "bookCatalog";
    public static final String SUFFIX = "suffix";
    public static final String BOOK_BASE = "bookbase";
    public static final String LCID = "lcid";
    public static final String NAME = "name";
    public static final String CREATE_TIME = "ctime";
    public static final String LANGUAGE = "language";

    public static final int MAX_COUNT = 20;
    public static final String UNIQUE_CHECK = "uniquecheck";
    public static final String DATA_MARK_STYLE_KEY = "markstyle";
    public static final String UNIQUE_CHECKS = "uniquecheks";

    public static final String BOOKS = "books";
    public static final String MD5 = "MD5";
    public static final String UPDATE_TIME = "updatetime";
    public static final String READ_POSITION = "readpostion";
    public static final String READ_PERCENT = "readpercent";
    public static final String CLOUD_TYPE = "cloudType";
    public static final String AUTHOR = "author";
    public static final String DEL_LIST = "delList";

    public static final String SECRET_KEY = "1234@5678&0000";
    public static final String POSITION_START_L = "positionstartl";
    public static final String POSITION_END_L = "positionendl";

    public static final String TOTAL = "total";
    public static final String TYPE_FIELD = "type";

    public static final String GENRE_ID = "genreId";
    public static final String GENRE_NAME = "genreName";
    public static final String TOTAL_PAGES = "totalPages";

    public static final String CLOUD = "Cloud";
    public static final String SHA1 = "SHA1";
    public static final String DEL_ITEMS = "delItems";
    public static final String BOOK_TYPE = "bookType";

    /**
     * Joins the arguments into JSON text with no escaping, so the string arguments must hold no
     * quote or backslash. bookVer and bookMarkVer are inserted raw and must already be JSON
     * values, e.g. ("12","a","b","[1]","[2]") gives
     * {"bookid":"12","booknotesmd5":"a","bookmarksmd5":"b","booknotesVerList":[1],"bookmarksVerList":[2]}.
     */
    public static String buildSyncJson(String unique, String bookNoteMd5, String bookMarkMd5, String bookVer, String bookMarkVer) {
        StringBuilder builder = new StringBuilder();
        builder.append("{\"" + BOOK_ID + "\":\"" + unique + "\",");
        builder.append("\"" + BOOK_NOTES_MD5 + "\":\"" + bookNoteMd5 + "\",");
        builder.append("\"" + BOOKMARKS_MD5 + "\":\"" + bookMarkMd5 + "\",");
        builder.append("\"" + BOOK_NOTES_VER_LIST + "\":" + bookVer + ",");
        builder.append("\"" + BOOKMARKS_VER_LIST + "\":" + bookMarkVer + "}");
        return builder.toString();
    }

    public static Comparator<model.CloudBook> byTimeDesc() {
        return new Comparator<model.CloudBook>() {
            @Override
            public int compare(model.CloudBook o1, model.CloudBook o2) {
                // Newest first, with the sign of the long difference picking -1 or 1, so nothing
                // is cast to int. updateTime 2000 against 1000 gives -1, putting the first ahead,
                // and equal times give 0.
                return o1.updateTime == o2.updateTime ? 0 : (o1.updateTime - o2.updateTime > 0 ? -1 : 1);
            }
        };
    }

    public static Comparator<mark.MarkEntry> byReadingName() {
        return new Comparator<mark.MarkEntry>() {
            @Override
            public int compare(mark.MarkEntry o1, mark.MarkEntry o2) {
                // Orders by title followed by subtitle as one string; concatenation turns a null
                // part into the text "null", so a null title still compares instead of throwing.
                String url1 = o1.title + o1.subtitle;
                String url2 = o2.title + o2.subtitle;
                return url1.compareTo(url2);
            }
        };
    }

    public static Comparator<BookHighLight> byStyleAsc() {
        return new Comparator<BookHighLight>() {
            @Override
            public int compare(BookHighLight o1, BookHighLight o2) {
                // Lower style first, e.g. 1 against 3 gives -1.
                return o1.style == o2.style ? 0 : (o1.style - o2.style > 0 ? 1 : -1);
            }
        };
    }

    public static Comparator<BookHighLight> byStyleDesc() {
        return new Comparator<BookHighLight>() {
            @Override
            public int compare(BookHighLight o1, BookHighLight o2) {
                // Mirror of byStyleAsc: higher style first, so 3 against 1 gives -1.
                return o1.style == o2.style ? 0 : (o1.style - o2.style > 0 ? -1 : 1);
            }
        };
    }

    /**
     * Bookmarks, older first.
     */
    public static Comparator<zk.BookMark> byMarkTime() {
        return new Comparator<zk.BookMark>() {
            @Override
            public int compare(zk.BookMark o1, zk.BookMark o2) {
                // Equal times give 0, so a stable sort such as Collections.sort keeps their input
                // order.
                return o1.time == o2.time ? 0 : (o1.time - o2.time > 0 ? 1 : -1);
            }
        };
    }

    public static Comparator<model.CloudRecord> byUpdateTimeDesc() {
        return new Comparator<model.CloudRecord>() {
            @Override
            public int compare(model.CloudRecord o1, model.CloudRecord o2) {
                // Same newest-first rule as byTimeDesc, applied to CloudRecord.
                return o1.updateTime == o2.updateTime ? 0 : (o1.updateTime - o2.updateTime > 0 ? -1 : 1);
            }
        };
    }

    public static Comparator<BookHighLight> byPositionKey() {
        return new Comparator<BookHighLight>() {
            @Override
            public int compare(BookHighLight o1, BookHighLight o2) {
                // The keys are compared with String.compareTo, so ordering is by characters: "10"
                // sorts before "9".
                String unique1 = o1.bookId + o1.positionS + o1.positionE;
                String unique2 = o2.bookId + o2.positionS + o2.positionE;
                return unique1.compareTo(unique2);
            }
        };
    }

    /**
     * Missing fields fall back to defaults: empty strings, 0 for numbers, version 0, noteCount 0,
     * chapterId 1 and drmAuth true.
     */
    public static model.CloudBook parseBook(JSONObject jo) {
        try {
            model.CloudBook book = new model.CloudBook();
            book.bookId = jo.optString(BOOK_ID);
            book.name = jo.optString(NAME);
            book.type = jo.optInt(TYPE);
            book.downloadUrl = jo.optString(DOWNLOAD_URL);
            String updateTimeStr = jo.optString(UPDATE_TIME);
            book.suffix = jo.optString(SUFFIX);
            book.version = jo.optInt(VERSION, 0);
            book.drmAuth = jo.optBoolean(GET_DRM_AUTH, true);
            book.noteCount = jo.optInt(NOTE_COUNT, 0);
            book.author = jo.optString(AUTHOR, "");
            book.chapterId = jo.optInt(CHAPTER_ID, 1);
            // Catalog type comes from bookCatalog.type, while genre and order come from its nested
            // data object; either level may be absent, and those fields then keep their defaults.
            JSONObject catalog = jo.optJSONObject(BOOK_CATALOG);
            if (catalog != null) {
                JSONObject data = catalog.optJSONObject(DATA);
                book.catalogType = catalog.optInt(TYPE);
                if (data != null) {
                    book.genreName = data.optString(GENRE_NAME);
                    book.genreId = data.optInt(GENRE_ID);
                    book.orderId = data.optInt(ORDER_ID);
                }
            }
            SimpleDateFormat format =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parsed last and with no fallback. A missing or malformed updatetime throws, since
            // optString yields "" for a missing one, so the whole book is dropped and null is
            // returned.
            book.updateTime =format.parse(updateTimeStr).getTime();
            return book;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static model.UniqueCheck parseUnique(String uniqueCheckId) {
        try {
            model.UniqueCheck item = new model.UniqueCheck();
            // The id is the text before the first underscore, and the rest keeps that underscore.
            // For example, "42_a#$$b" gives id "42", rest "_a#$$b", segments "_a" and "b",
            // TYPE_ONE and firstPart "_a#$$b".
            item.uniqueId = uniqueCheckId.split("_")[0];
            String[] parts = uniqueCheckId.substring(item.uniqueId.length()).split("#\\$\\$");
            // Any other count leaves type and both parts unset but still returns the item. This
            // happens for a key without #$$, or one whose last segment is empty, since split drops
            // trailing empty strings.
            if (parts.length == 2) {
                item.type = TYPE_ONE;
                item.firstPart = parts[0] + "#$$" + parts[1];
            } else if (parts.length == 4) {
                item.type = TYPE_TWO;
                item.firstPart = parts[0] + "#$$" + parts[1];
                item.secondPart = parts[2] + "#$$" + parts[3];
            }
            return item;
        } catch (Exception e) {
            // A null id throws in split and ends up here as null.
            return null;
        }
    }

    public static ArrayList<cloudbook.CloudBook> parseBookmarks(JSONArray dataArray) {
        // Null or empty input gives null, not an empty list.
        if (dataArray == null || dataArray.length() <= 0) {
            return null;
        }
        ArrayList<cloudbook.CloudBook> bookMarks = new ArrayList<cloudbook.CloudBook>();
        SimpleDateFormat format =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int size = dataArray.length();
        for (int i = 0; i < size; i++) {
            // Each entry has its own try, so a non-object entry or an unparsable ctime skips only
            // that entry; the result can be shorter than the array, even empty.
            try {
                JSONObject markObj = dataArray.optJSONObject(i);
                cloudbook.CloudBook markItem = new cloudbook.CloudBook();
                markItem.bookId = markObj.optInt(BOOK_ID);
                markItem.name = markObj.optString(NAME);
                markItem.author = markObj.optString(AUTHOR);
                String ctimeStr = markObj.optString(CREATE_TIME);
                // lcid fills both latestCid and lcid, and ctime below fills both time and
                // updateTime.
                markItem.latestCid = markItem.lcid = markObj.optInt(LCID);
                markItem.type = markObj.optInt(TYPE);
                markItem.status = markObj.optInt(STATUS);
                markItem.language = markObj.optInt(LANGUAGE);
                markItem.time = markItem.updateTime = format.parse(ctimeStr).getTime();
                bookMarks.add(markItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bookMarks;
    }

    /**
     * For example, ("12","abc") gives "12_abc".
     */
    public static String buildKey(String bookId, String key) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(bookId);
        buffer.append("_");
        buffer.append(key);
        return buffer.toString();
    }

    /**
     * Positions are appended with no separator between them, e.g. ("12","30","45") gives
     * "12_3045".
     */
    public static String buildPositionKey(String bookId, String ps, String pe) {
        StringBuilder buffer = new StringBuilder();
        buffer.append(bookId);
        buffer.append("_");
        buffer.append(ps);
        buffer.append(pe);
        return buffer.toString();
    }

    /**
     * Returns "" for a null item, a blank or absent file, or types 9 and 10 with book id 0.
     */
    public static String getBookKey(BookItem fileItem) {
        if (fileItem == null) {
            return "";
        }
        // When CartoonBookHelper.isDownloadedType accepts mDownTotalSize, the book id is returned
        // without checking the file.
        if (CartoonBookHelper.isDownloadedType(fileItem.mDownTotalSize)) {
            return String.valueOf(fileItem.mBookID);
        }
        if (!pm.StringUtil.isBlank(fileItem.mFile) && FILE.isExist(fileItem.mFile)) {
            String id = "";
            switch (fileItem.mType) {
                // Type 5 prefers a nonzero book id and otherwise hashes the file with
                // core.getFileMD5. Types 9 and 10 use only the book id, and any other type always
                // hashes the file.
                case 5:
                    if (fileItem.mBookID != 0) {
                        id = String.valueOf(fileItem.mBookID);
                        break;
                    }
                    id = core.getFileMD5(fileItem.mFile);
                    break;
                case 9:
                case 10:
                    if (fileItem.mBookID != 0) {
                        id = String.valueOf(fileItem.mBookID);
                    }
                    break;
                default:
                    id = core.getFileMD5(fileItem.mFile);
                    break;
            }
            return id;
        }
        return "";
    }
}
