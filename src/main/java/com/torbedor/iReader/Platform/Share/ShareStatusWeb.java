/*
 * Book share listener bound to a WebView. On status 0 it reports the outcome to the page by
 * calling its JavaScript shareStatus function with a JSON object of type, pos, attr and way. way
 * is the platform enum name in lower case, for example LINE becomes "line".
 */
package com.torbedor.iReader.Platform.Share;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 分享状态回调
 */
public class ShareStatusWeb extends ShareStatusBook {
    private WebView mWebView;

    public ShareStatusWeb(WebView webView) {
        super();
        this.mWebView = webView;
    }

    @Override
    public void onOther(MessageReq req, int status, String error) {
        super.onOther(req, status, error);
        if (status == 0) {
            callShareStatusSuccess(req);
        }
    }

    private void callShareStatusSuccess(MessageReq req) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", req.mMsgType);
            json.put("pos", req.mPos);
            json.put("attr", req.mAttract);
            json.put("way", String.valueOf(req.mEnum).toLowerCase());
            String result = json.toString();
            // The JSON text is inlined as an object literal argument; any failure while building
            // or loading it is only printed.
            mWebView.loadUrl("javascript:shareStatus(" + result + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
