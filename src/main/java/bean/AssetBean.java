package bean;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

/**
 * A bought book in the purchase records: what was paid, when it was last downloaded, and how it is
 * charged (fee unit 10 is a whole book, downloaded at once; other units open the chapter records).
 */
public class AssetBean extends LoadMoreBean {
    public String bookId;
    public String bookName;
    public String coverUrl;
    public String feeItems;
    public String lastDownTime;
    public int feeUnit;
    public String lang;

    public static AssetBean fromJson(JSONObject json) {
        AssetBean bean = new AssetBean();
        bean.bookId = json.optString("book_id");
        bean.bookName = json.optString("book_name");
        bean.coverUrl = json.optString("cover_url");
        bean.feeItems = json.optString("fee_items");
        bean.lastDownTime = json.optString("last_down_time");
        bean.feeUnit = json.optInt("fee_unit");
        bean.lang = json.optString("lang");
        return bean;
    }
}
