package booknote;

import java.io.Serializable;

import org.json.JSONObject;

public class BookBrief implements Serializable {
    private static final long serialVersionUID = 8707005039306084667L;

    public String name;
    public int type;
    public String readPosition; // 阅读位置
    public float readPercent; // 阅读百分比
    public String bookId; // 书籍id
    public long updateTime; // 更新时间
    public int noteNum; // 笔记数量
    public int markNum; // 书签数量

    public boolean hasFlag;

    public BookBrief() {
    }

    /**
     * Missing keys fall back to empty or zero. The position is read from key "readpostion", so
     * senders must use that spelling.
     */
    public void fromJson(JSONObject o) {
        try {
            name = o.optString("name", "");
            type = o.optInt("type", 0);
            readPosition = o.optString("readpostion", "");
            // readpercent is parsed from a string. A non-numeric value falls back to zero,
            // and the later fields are still read.
            try {
                readPercent = Float.parseFloat(o.optString("readpercent", "0.0"));
            } catch (NumberFormatException e) {
                readPercent = 0.0f;
            }
            bookId = o.optString("bookid", "");
            updateTime = o.optLong("updatetime", 0);
            noteNum = o.optInt("notenum", 0);
            markNum = o.optInt("marknum", 0);
        } catch (Exception ignore) {
        }
    }
}
