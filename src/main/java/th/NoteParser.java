/*
 * Turns one server version object into a CloudRecord and merges its bookmarks and highlights into
 * the local database through DBAdapter. parse() runs fillRecord first, which fills record and
 * resolves the local bookId, and then syncBookmarks and syncHighlights. Each sync method locks
 * DBAdapter, opens a transaction and deletes local items whose position key appears in delList. It
 * then skips server items named in delList or whose uniquecheck lacks their positions, inserts the
 * rest and adds them to record. parseNotes and parseMarks are separate: they only build noteBook
 * from JSON arrays and never touch the database.
 */
package th;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import zk.BookMark;

import org.json.JSONArray;
import org.json.JSONObject;

import model.CloudRecord;
import wh.LocalBookRecord;

/**
 * 根据Json数据构造注记信息
 */
public class NoteParser {
    /**
     * Replaced by each parse(), so callers read it after the call returns.
     */
    public CloudRecord record;

    /**
     * Set by parse() from the version's "delList" before either sync method runs, since both read
     * it.
     */
    public JSONArray delList;

    /**
     * Local book id used for database queries and for new rows; 0 when no local records were
     * given.
     */
    public long bookId;

    public void parse(LinkedHashMap<String, LocalBookRecord> records,
                   JSONObject ver) {
        record = new CloudRecord();
        JSONObject book = ver.optJSONObject("bookbase");
        JSONArray marks = ver.optJSONArray("bookmarks");
        JSONArray notes = ver.optJSONArray("booknotes");
        delList = ver.optJSONArray("delList");

        fillRecord(records, book);

        // Bookmarks are merged before highlights, each in its own transaction.
        syncBookmarks(marks);
        syncHighlights(notes);
    }

    public final void fillRecord(LinkedHashMap<String, LocalBookRecord> records,
                            JSONObject book) {
        // A version without "bookbase" leaves book null and makes this line throw;
        // CloudBookSync.onResponse reports that as error 0.
        record.bookName = book.optString("name", "");
        record.type = book.optInt("type", 0);
        record.readPosition = book.optString("readpostion", "");
        // readpercent is parsed from its string form, so "12.5" gives 12.5f and a non-numeric
        // value throws.
        record.readPercent = Float.parseFloat(book.optString("readpercent", "0.0"));
        record.bookId = book.optString("bookid", "");
        record.updateTime = book.optLong("updatetime", 0);
        record.deviceName = book.optString("deviceName", "");
        // For a non-empty map, the server bookid must be one of its keys; otherwise get returns
        // null and this line throws.
        bookId =
                (records == null || records.isEmpty()) ? 0
                        : records.get(record.bookId).bookId;
    }

    /*
     * 服务器值:n.put("uniquecheck", ).
     * put("positionstart",注记起始位置).put("positionend", 注记终止位置).
     * put("positionstartl", 注记起始横行坐标).put("positionendl", 注记终止横行坐标).
     * put("summary", 注记简要文字).
     * put("remark", 注记备注文字).put("style", 拷贝时间).put("color",注记颜色)
     */
    public void syncHighlights(JSONArray serverHLs) {
        // Locking the DBAdapter instance serializes this with syncBookmarks and any other code
        // that locks it. The transaction begins inside that lock.
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();

            // 获取客户端数据
            // 对比删除列表
            ArrayList<String> dels = new ArrayList<String>();
            // Local highlights whose key is in delList are deleted.
            ArrayList<BookHighLight> localHLs = DBAdapter.getInstance()
                    .queryHighLightsList(bookId);
            int localHLSize = (localHLs == null ? 0 : localHLs.size());
            if (localHLSize != 0) {
                // One try covers the whole loop, so an exception while reading delList stops
                // deletion for all remaining local highlights.
                try {
                    for (int i = 0; i < localHLSize; i++) {
                        BookHighLight loc = localHLs.get(i);
                        // Built the same way as the uniquecheck that NoteSyncTask uploads, so a
                        // delList entry matches the local highlight at the same positions.
                        String check = CloudUtil.buildPositionKey(record.bookId,
                                loc.positionS,
                                loc.positionE);
                        int delTemp = delList == null ? 0 : delList.length();
                        for (int k = 0; k < delTemp; k++) {
                            String serC = delList.getString(k);
                            if (check.equals(serC)) {
                                DBAdapter.getInstance()
                                        .deleteHighLight(loc.id);
                                // At most one deletion per local highlight, even if the key is
                                // listed twice.
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }
            // Every delList key goes into dels, whether or not a local highlight matched it, so
            // those server entries are skipped.
            try {
                int delTemp = delList == null ? 0 : delList.length();
                for (int k = 0; k < delTemp; k++) {
                    String serC = delList.getString(k);
                    dels.add(serC);
                }
            } catch (Exception ex) {
            }

            // 更新注记
            int len = (serverHLs == null) ? 0 : serverHLs.length();
            ArrayList<BookHighLight> highlights = new ArrayList<BookHighLight>();
            for (int i = 0; i < len; i++) {
                try {
                    JSONObject serverRec = serverHLs.getJSONObject(i);
                    String uniquecheck = serverRec.optString("uniquecheck", "");
                    long mark = serverRec.optLong("style", 0);
                    String ls = serverRec.optString("positionstart", "");
                    String le = serverRec.optString("positionend", "");
                    // 删除列表包含
                    if (dels.contains(uniquecheck)) {
                        continue;
                    }
                    // servercheck不合法直接丢弃
                    if (uniquecheck.indexOf(ls) < 0) {
                        // An empty positionstart is found at index 0 of any string, so it always
                        // passes this check.
                        continue;
                    }
                    int color = serverRec.optInt("color", 0);
                    String note = serverRec.optString("summary", "");
                    String remark = serverRec.optString("remark", "");

                    long lspl = serverRec.optLong("positionendl", 0);
                    long lspsl = serverRec.optLong("positionstartl", 0);
                    long noteTime = serverRec.optLong("marktime", 0);
                    // 服务器颜色映射 color
                    switch (color) {
                        case 0:
                            break;
                        case 1:
                            color = -36352;
                            break;
                        case 2:
                            color = -12408335;
                            break;
                        case 3:
                            color = -11093194;
                            break;
                        case 4:
                            color = -6004769;
                            break;
                    }
                    BookHighLight h = new BookHighLight();
                    h.bookId = bookId;
                    h.color = color;
                    h.positionE = le;
                    h.positionS = ls;
                    h.positionEL = lspl;
                    h.positionSL = lspsl;
                    h.remark = remark;
                    // A summary equal to the fixed placeholder string is stored as empty.
                    h.summary = (note.equals("1234@5678&0000") ? ""
                            : note);
                    // Time fallback: style 0 and marktime 1700 give style 1700, and both 0 give
                    // the current time.
                    h.style = mark != 0 ? mark :
                            //拷贝笔记时间为空，显示操作时间
                            noteTime != 0 ? noteTime
                                    : System.currentTimeMillis();

                    // The start was already checked above, so this adds the end check: uniquecheck
                    // must contain positionend too.
                    if (uniquecheck.indexOf(h.positionS) < 0
                            || uniquecheck.indexOf(h.positionE) < 0) {
                        continue;
                    }

                    highlights.add(h);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            try {
                int hightSize = highlights.size();
                if (hightSize > 0) {
                    // Highlights are inserted in the order CloudUtil.byStyleAsc gives.
                    Collections.sort(highlights, CloudUtil.byStyleAsc());
                }
                for (int i = 0; i < hightSize; i++) {
                    BookHighLight h = highlights.get(i);
                    // A negative insert result falls back to an update by position. Either way the
                    // highlight is added to record.
                    long chechRet = DBAdapter.getInstance().insertHighLight(h);
                    if (chechRet < 0) {
                        DBAdapter.getInstance().updateHighLightByPostion(h);
                    }
                    record.addHighlight(h);
                }
                int len0 = record.highLights == null ? 0 : record.highLights.size();
                if (len0 > 1) {
                    // record's highlights are reordered with CloudUtil.byPositionKey after all
                    // database writes.
                    Collections.sort(record.highLights, CloudUtil.byPositionKey());
                }

                // Any exception skips setTransactionSuccessful, while endTransaction in finally
                // runs in every case.
                DBAdapter.getInstance().setTransactionSuccessful();
            } catch (Exception ex) {
            } finally {
                DBAdapter.getInstance().endTransaction();
            }
        }
    }

    /*
     * 服务器值:key.put("uniquecheck", ).
     * put("markpostion", serverHL.markpostion).
     * put("marksummary", serverHL.marksummary).
     * put("markpercent", serverHL.markpercent).
     * put("markstyle", mark).
     * put("marktime", serverHL.marktime)
     */
    public void syncBookmarks(JSONArray marks) {
        // Same lock and transaction pattern as syncHighlights.
        synchronized (DBAdapter.getInstance()) {
            DBAdapter.getInstance().beginTransaction();

            // 获取客户端数据
            ArrayList<String> dels = new ArrayList<String>();
            ArrayList<zk.BookMark> localMarks = DBAdapter
                    .getInstance().queryBookMarksA(bookId);
            int localSize = localMarks == null ? 0 : localMarks.size();

            try {
                // Every delList key goes into dels, whether or not a local bookmark matches it.
                int delTemp = delList == null ? 0 : delList.length();
                for (int k = 0; k < delTemp; k++) {
                    String serC = delList.getString(k);
                    dels.add(serC);
                }
                // delTemp from above is reused, so each local bookmark is compared against every
                // delList key.
                if (localSize != 0) {
                    for (int i = 0; i < localSize; i++) {
                        zk.BookMark loc = localMarks.get(i);
                        // 删除列表包含判断
                        String check = CloudUtil.buildKey(record.bookId,
                                loc.position);
                        // 删除列表
                        for (int k = 0; k < delTemp; k++) {
                            String serC = delList.getString(k);
                            if (check.equals(serC)) {
                                DBAdapter.getInstance()
                                        .deleteBookMark(loc.id);
                                break;
                            }
                        }

                    }
                }
            } catch (Exception ex) {
            }
            int len = marks == null ? 0 : marks.length();
            for (int i = 0; i < len; i++) {
                try {
                    JSONObject key = marks.getJSONObject(i);
                    String uniquecheck = key.optString("uniquecheck", "");
                    String pos = key.optString("markpostion", "");
                    String summary = key.optString("marksummary", "");
                    String percent = key.optString("markpercent", "0.0");
                    int style = key.optInt("markstyle", 0);
                    long time = key.optLong("marktime", 0);

                    // Bookmarks named in delList are never inserted, even when no local bookmark
                    // matched them.
                    if (dels.contains(uniquecheck)) {
                        continue;
                    }
                    // 非法的服务器数据
                    if (uniquecheck.indexOf(pos) < 0) {
                        continue;
                    }

                    // This local name shadows the field; this.record is the CloudRecord.
                    zk.BookMark record = new zk.BookMark();
                    record.bookId = bookId;
                    record.time = time;
                    // A non-numeric markpercent throws here, and the catch below skips only that
                    // bookmark.
                    record.percent = Float.parseFloat(percent);
                    record.position = pos;
                    record.style = style;
                    record.summary = summary;

                    // The insert result is not checked and there is no update fallback, unlike
                    // highlights.
                    DBAdapter.getInstance().insertBookMark(record);
                    this.record.addBookmark(record);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            DBAdapter.getInstance().setTransactionSuccessful();
            DBAdapter.getInstance().endTransaction();
        }
    }

    /**
     * The cloud notes of one book that parseNotes and parseMarks fill.
     */
    public CloudRecord noteBook = new CloudRecord();


    /**
     * 解析笔记
     *
     * @param data
     */
    public void parseNotes(JSONArray data)
    {
        // A null array leaves noteBook unchanged.
        int length = data == null ? 0 : data.length();
        JSONObject book;
        for (int i = 0; i < length; i++)
        {
            try
            {
                book = data.getJSONObject(i);
                String KEY_UNIQUE_CHEKC = "uniquecheck";
                book.optString(KEY_UNIQUE_CHEKC, "");
                String KEY_STYLE = "style";
                long style = book.optLong(KEY_STYLE, 0);
                String KEY_COLOR = "color";
                int color = book.optInt(KEY_COLOR, 0);
                String KEY_SUMMARY = "summary";
                String summary = book.optString(KEY_SUMMARY, "");
                String KEY_REMARK = "remark";
                String remark = book.optString(KEY_REMARK, "");
                String KEY_POSTION_START = "positionstart";
                String positionStart = book.optString(KEY_POSTION_START, "");
                String KEY_POSTION_END = "positionend";
                String positionEnd = book.optString(KEY_POSTION_END, "");
                String KEY_POSTION_ENDL = "positionendl";
                long positionEndl = book.optLong(KEY_POSTION_ENDL, 0);
                String KEY_POSTION_STARTL = "positionstartl";
                long positionStartl = book.optLong(KEY_POSTION_STARTL, 0);
                String KEY_TIME = "marktime";
                long time = book.optLong(KEY_TIME, 0);
                BookHighLight highlight = new BookHighLight();
                // Example: server color 2 becomes -12408335, while 7 stays 7.
                highlight.color = mapServerColor(color);
                highlight.positionE = positionEnd;
                highlight.positionS = positionStart;
                highlight.positionEL = positionEndl;
                highlight.positionSL = positionStartl;
                highlight.remark = remark;
                highlight.summary = summary;
                // Falls back only to marktime, so both being 0 leaves style 0, unlike
                // syncHighlights.
                highlight.style = style != 0 ? style : time;
                // No bookId, delList check or position check is applied here; every entry that
                // parses is added.
                noteBook.addHighlight(highlight);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        int myNoteCount = noteBook.highLights == null ? 0 : noteBook.highLights.size();
        if (myNoteCount > 1)
        {
            // Sorted in the order CloudUtil.byStyleDesc gives, once at least two highlights exist
            // in noteBook.
            Collections.sort(noteBook.highLights, CloudUtil.byStyleDesc());
        }
    }

    /**
     * Same table as the switch in syncHighlights; values outside 1 to 4 are returned as given.
     */
    private static int mapServerColor(int color) {
        switch (color) {
            case 1:
                return -36352;
            case 2:
                return -12408335;
            case 3:
                return -11093194;
            case 4:
                return -6004769;
            default:
                return color;
        }
    }

    /**
     * 解析书签
     *
     * @param data
     */
    public void parseMarks(JSONArray data)
    {
        // A null array adds nothing; bookmarks are added in array order and not sorted.
        int length = data == null ? 0 : data.length();
        for (int i = 0; i < length; i++)
        {
            try
            {
                JSONObject book = data.getJSONObject(i);
                String KEY_UNIQUE_CHEKC = "uniquecheck";
                book.optString(KEY_UNIQUE_CHEKC, "");
                String KEY_SUMMARY = "marksummary";
                String summary = book.optString(KEY_SUMMARY, "");
                String KEY_POSTION = "markpostion";
                String position = book.optString(KEY_POSTION, "");
                String KEY_PATH = "markpercent";
                String path = book.optString(KEY_PATH, "0.0");
                String KEY_STYLE = "markstyle";
                int style = book.optInt(KEY_STYLE, 0);
                String KEY_TIME = "marktime";
                long time = book.optLong(KEY_TIME, 0);
                BookMark mark = new BookMark();
                mark.time = time;
                mark.percent = Float.parseFloat(path);
                mark.position = position;
                mark.style = style;
                mark.summary = summary;
                noteBook.addBookmark(mark);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
