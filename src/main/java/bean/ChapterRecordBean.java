package bean;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

/** A chapter of a batch purchase; path is the chapter id its download asks for. */
public class ChapterRecordBean extends LoadMoreBean {
    public String chapterName;
    public String path;

    public static ChapterRecordBean fromJson(JSONObject json) {
        ChapterRecordBean bean = new ChapterRecordBean();
        bean.chapterName = json.optString("chapter_name");
        bean.path = json.optString("chapter_id");
        return bean;
    }
}
