package th;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import bookmark.CloudMark;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步云端笔记解析类型
 *
 */
public class NoteParser extends CloudDataParser
{

    /**
     * 解析笔记
     *
     * @param data
     */
    @Override
    public void parseNotes(JSONArray data)
    {
        // A null array counts as empty. Each element is parsed on its own, so a bad entry is
        // logged and skipped and the rest still load.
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
                int style = book.optInt(KEY_STYLE, 0);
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
                // Missing numeric offsets default to 0 and missing text positions to "", so a
                // sparse entry still yields a highlight.
                long positionEndl = book.optLong(KEY_POSTION_ENDL, 0);
                String KEY_POSTION_STARTL = "positionstartl";
                long positionStartl = book.optLong(KEY_POSTION_STARTL, 0);
                String KEY_TIME = "marktime";
                long time = book.optLong(KEY_TIME, 0);
                BookHighLight highlight = new BookHighLight();
                highlight.color = color;
                highlight.positionE = positionEnd;
                highlight.positionS = positionStart;
                highlight.positionEL = positionEndl;
                highlight.positionSL = positionStartl;
                highlight.remark = remark;
                highlight.summary = summary;
                highlight.style = time;
                // Highlights are added in array order. Their final order is set by the sort after
                // the loop.
                noteBook.addHighlight(highlight);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // Sort once after every entry is in, and only with two or more highlights. A null list
        // counts as zero.
        int myNoteCount = noteBook.highlights == null ? 0 : noteBook.highlights.size();
        if (myNoteCount > 1)
        {
            Collections.sort(noteBook.highlights, CloudParseUtil.highlightComparator());
        }
    }

    /**
     * 解析书签
     *
     * @param data
     */
    @Override
    public void parseMarks(JSONArray data)
    {
        // A null array counts as empty. A failing element is logged and skipped.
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
                // The default "0.0" lets Float.parseFloat succeed when the key is missing. A
                // non-numeric value throws, and the catch skips only that mark.
                String path = book.optString(KEY_PATH, "0.0");
                String KEY_STYLE = "markstyle";
                int style = book.optInt(KEY_STYLE, 0);
                String KEY_TIME = "marktime";
                long time = book.optLong(KEY_TIME, 0);
                CloudMark mark = new CloudMark();
                mark.time = time;
                mark.percent = Float.parseFloat(path);
                mark.position = position;
                mark.style = style;
                mark.summary = summary;
                // Marks keep array order and are not sorted, unlike notes.
                noteBook.addMark(mark);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
