package bean;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

/** A record that is not a book purchase (a reward or gift): its date and what it gave. */
public class OtherAssetBean extends LoadMoreBean {
    public String date;
    public String items;

    public static OtherAssetBean fromJson(JSONObject json) {
        OtherAssetBean bean = new OtherAssetBean();
        bean.date = json.optString("create_time");
        bean.items = json.optString("amount");
        return bean;
    }
}
