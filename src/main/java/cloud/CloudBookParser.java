package cloud;

import cloudbook.BookInfo;

import org.json.JSONObject;

import th.CloudUtil;

/**
 * Reads the cloud server's book info.
 */
public class CloudBookParser {

    /**
     * The keys are those of the server's cloud book entries: downloadUrl, Version, getDrmAuth
     * (true when missing) and bookCatalog {type, data {genreName, genreId, orderId}}. Null for a
     * null object.
     */
    public static BookInfo parseBookInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        BookInfo info = new BookInfo();
        info.url = json.optString(CloudUtil.DOWNLOAD_URL, "");
        info.bookVersion = json.optInt(CloudUtil.VERSION, 0);
        info.drmAuth = json.optBoolean(CloudUtil.GET_DRM_AUTH, true);
        JSONObject catalog = json.optJSONObject(CloudUtil.BOOK_CATALOG);
        if (catalog != null) {
            info.resourceType = catalog.optInt(CloudUtil.TYPE);
            JSONObject data = catalog.optJSONObject(CloudUtil.DATA);
            if (data != null) {
                info.resourceName = data.optString(CloudUtil.GENRE_NAME);
                info.resourceId = data.optInt(CloudUtil.GENRE_ID);
                info.resourceVersion = data.optInt(CloudUtil.ORDER_ID);
            }
        }
        return info;
    }
}
