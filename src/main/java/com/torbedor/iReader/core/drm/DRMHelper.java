package com.torbedor.iReader.core.drm;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONObject;

import ai.TimestampListener;
import bi.DrmListener;

/**
 * Asks the server for what opens protected books: the DRM token of a book or a cartoon chapter,
 * and the server timestamp. Replies are {"code":0,"body":{...}}; anything else is an error.
 */
public class DRMHelper {

    public static final int ERROR_NETWORK = -1;

    public static final int ERROR_RESPONSE = -2;

    private DrmListener drmListener;

    private TimestampListener timestampListener;

    public void setDrmListener(DrmListener listener) {
        drmListener = listener;
    }

    public void setBookListener(TimestampListener listener) {
        timestampListener = listener;
    }

    /** The token of a book; accountSign signs the request with the account. */
    public void requestDrmAuth(int bookId, boolean accountSign) {
        requestToken(accountSign, URL.buildUrl(URL.URL_DRM_AUTH + "?book_id=" + bookId));
    }

    /** The token of one chapter (paint) of a cartoon. */
    public void requestCartoonDrm(int bookId, int paintId) {
        requestToken(false, URL.buildUrl(URL.URL_DRM_CARTOON + "?book_id=" + bookId + "&paint_id=" + paintId));
    }

    private void requestToken(boolean accountSign, String url) {
        RequestUtil.onGetData(accountSign, false, url, (isCache, event, data) -> {
            if (drmListener == null || (event != 0 && event != 5)) {
                return;
            }
            if (event == 0) {
                drmListener.onError(ERROR_NETWORK, String.valueOf(data));
                return;
            }
            try {
                JSONObject json = new JSONObject((String) data);
                int code = json.optInt("code", ERROR_RESPONSE);
                JSONObject body = json.optJSONObject("body");
                String token = body == null ? "" : body.optString("token");
                if (code == 0 && !token.isEmpty()) {
                    drmListener.onSuccess(token);
                } else {
                    drmListener.onError(code == 0 ? ERROR_RESPONSE : code, json.optString("msg"));
                }
            } catch (Exception e) {
                drmListener.onError(ERROR_RESPONSE, e.getMessage());
            }
        });
    }

    public void requestTimestamp() {
        RequestUtil.onGetData(false, false, URL.buildUrl(URL.URL_DRM_TIMESTAMP), (isCache, event, data) -> {
            if (timestampListener == null || (event != 0 && event != 5)) {
                return;
            }
            String timeStamp = null;
            if (event == 5) {
                try {
                    JSONObject json = new JSONObject((String) data);
                    JSONObject body = json.optJSONObject("body");
                    if (json.optInt("code", ERROR_RESPONSE) == 0 && body != null) {
                        timeStamp = body.optString("timeStamp", null);
                    }
                } catch (Exception e) {
                    timeStamp = null;
                }
            }
            if (timeStamp == null || timeStamp.isEmpty()) {
                timestampListener.onError();
            } else {
                timestampListener.onSuccess(timeStamp);
            }
        });
    }
}
