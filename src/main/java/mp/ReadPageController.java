package mp;

import com.torbedor.iReader.tools.FILE;

import org.json.JSONException;
import org.json.JSONObject;

import bq.EventTracker;

/**
 * Reports chapter files that the reader could not merge into their book, or chapters missing from
 * it, with the book, the chapter and the file's path and size, so broken downloads can be traced.
 */
public class ReadPageController {

    public static final StateAccessor stateAccessor = new StateAccessor();

    public static void uploadChapterFile(String bookId, String chapterId, String path) {
        report("chapter_merge_failed", bookId, chapterId, path);
    }

    static void report(String event, String bookId, String chapter, String path) {
        JSONObject json = new JSONObject();
        try {
            json.put("book_id", bookId);
            json.put("chapter_id", chapter);
            json.put("path", path);
            json.put("size", path == null ? 0 : FILE.getSize(path));
            EventTracker.trackJsonEvent(event, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class StateAccessor {

        public void onChapterMergeFailed(String bookId, String chapterId, String path) {
            uploadChapterFile(bookId, chapterId, path);
        }

        public void reportMissingChapter(String bookId, String chapterIndex, String path) {
            report("chapter_missing", bookId, chapterIndex, path);
        }
    }
}
