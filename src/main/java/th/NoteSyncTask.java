/*
 * Uploads a single highlight of one book to the sync server. doWork builds
 * {"usr","rgt","books":[{"bookbase":..., "bookmarks":[], "booknotes":[note]}]} from buildBookJson
 * and buildNoteJson. It UTF-8 encodes and zips that body, then posts it asynchronously on the
 * inherited request channel. The bookmarks array is always sent empty, and the listener ignores
 * every event, so the caller gets no result from this task. A null noteBook or highlight makes
 * buildNoteJson throw, and doWork logs the error without sending.
 */
package th;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import em.ZipUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pm.StringUtil;
import vm.HttpChannel;
import model.CloudRecord;

/**
 * 向同步服务器发起添加注记请求，发送数据包括书籍信息，注记信息
 */
public class NoteSyncTask extends AbsTask {
    public CloudRecord noteBook;
    public BookHighLight highlight;
    /**
     * Sent as "deviceName" in the bookbase object.
     */
    public String deviceName2;

    /**
     * 构造函数
     * @param book
     *            书籍信息
     * @param note
     *            注记信息
     * @param url
     *            服务器接口地址
     * @param user
     *            当前用户ID
     * @param token
     *            当前用户认证码
     * @param deviceName
     *            当前设备名
     */
    public NoteSyncTask(CloudRecord book,
                        BookHighLight note, String url, String user, String token,
                        String deviceName) {
        super(null, user, token, url);
        this.deviceName2 = deviceName;
        this.highlight = note;
        this.noteBook = book;
    }

    @Override
    public void doWork() {
        try {
            JSONArray arrBookMarks = new JSONArray();// 一次只有一条
            JSONArray arrBookNotes = new JSONArray();// 同上

            JSONObject bookmark = buildNoteJson();

            arrBookNotes.put(bookmark);

            // Each book entry carries the bookbase, bookmarks and booknotes keys that
            // NoteParser.parse reads from a version object.
            JSONObject book = new JSONObject()
                    .put("bookbase", buildBookJson())
                    .put("bookmarks", arrBookMarks).put("booknotes", arrBookNotes);

            JSONArray arr = new JSONArray();
            arr.put(book);
            JSONObject json = new JSONObject().put("usr", user)
                    .put("rgt", token).put("books", arr);

            byte[] payload = json.toString().getBytes("UTF-8");
            payload = ZipUtils.zipBytes(payload);
            request
                    .setListener(new OnHttpEventListener() {
                        @Override
                        public void onHttpEvent(HttpChannel httpChannel,
                                                int eventType, Object param) {
                        }
                    });
            // The listener above does nothing, so neither success nor failure of this post is
            // reported.
            request.postBytesAsync(url, payload);
        } catch (Exception e) {
            // Any failure while building or zipping is only logged, and nothing is sent.
            LOG.error(e.getMessage());
        }
    }

    /**
     * style and marktime carry the same current time. uniquecheck comes from the book id and
     * start/end positions, the same key NoteParser compares against delList and checks for the
     * positions. A null summary is sent as "", and a blank remark as a fixed placeholder string.
     */
    public final JSONObject buildNoteJson() {
        JSONObject bookmark = new JSONObject();
        long time = System.currentTimeMillis();
        try {
            bookmark
                    .put("uniquecheck", CloudUtil.buildPositionKey(
                            noteBook.bookId, highlight.positionS,
                            highlight.positionE)).put("style", time)
                    .put("color", highlight.color)
                    .put("summary", StringUtil.nullToEmpty(highlight.summary))
                    .put("remark", StringUtil.defaultIfEmpty(highlight.remark, "1234@5678&0000"))
                    .put("positionstart", highlight.positionS)
                    .put("positionend", highlight.positionE)
                    .put("positionstartl", highlight.positionSL).put("positionendl",
                            highlight.positionEL).put(
                            "marktime", time);


        } catch (JSONException e) {
            // On a JSONException the partly filled object is still returned and uploaded.
            LOG.error(e.getMessage());
        }
        return bookmark;
    }

    public final JSONObject buildBookJson() {
        JSONObject book = new JSONObject();
        try {
            book.put("name", noteBook.bookName);
            book.put("type", noteBook.type);
            book.put("readpostion", noteBook.readPosition);
            book.put("readpercent", noteBook.readPercent);
            book.put("bookid", noteBook.bookId);
            book.put("updatetime", noteBook.updateTime);
            // marknum and notenum are taken from the record as given, not counted from the arrays
            // in this request.
            book.put("marknum", noteBook.markNum);
            book.put("notenum", noteBook.noteNum);
            book.put("deviceName", deviceName2);
        } catch (Exception e) {
        }
        return book;
    }
}
