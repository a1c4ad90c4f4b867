package bean;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

/**
 * One purchase of a book's chapters: a single chapter (count 1, downloaded from its row) or a
 * batch (its chapters are listed under rowKey).
 */
public class BookRecordBean extends LoadMoreBean {
    public String chapterId;
    public String displayName;
    public String createTime;
    public String items;
    public int count;
    public String rowKey;

    public static BookRecordBean fromJson(JSONObject json) {
        BookRecordBean bean = new BookRecordBean();
        bean.chapterId = json.optString("chapter_id");
        bean.displayName = json.optString("chapter_name");
        bean.createTime = json.optString("create_time");
        bean.items = json.optString("price");
        bean.count = json.optInt("count", 1);
        bean.rowKey = json.optString("row_key");
        return bean;
    }
}
