/*
 * Abstract base for per-platform share handlers, holding the context, the request and the status
 * listener that subclasses use. Subclasses implement authorization, the share itself and the
 * session check, then report through onSuccess, onFail or onEdit. Success notifies the listener
 * with status 0, reports the share to the server and recycles the Share singleton. Failure passes
 * its error code to the listener and recycles both. recycle nulls every field, so once an outcome
 * has been reported the instance must not be used again.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import app.account.AccountTask;

import java.util.Map;

import vm.HttpChannel;

import util.ResourceUtil;

public abstract class ShareBase {
    public MessageReq mReq;
    public IShareStatus mIShareStatus;
    public Context mCtx;

    public ShareBase(Context ctx, MessageReq req) {
        mCtx = ctx;
        mReq = req;
    }

    public void setIShareStatus(IShareStatus iShareStatus) {
        mIShareStatus = iShareStatus;
    }

    /**
     * After this, mReq and mCtx are null, so onCallBackServer, onCallBackServerNew and onEdit must
     * not run on this instance.
     */
    private void recycle() {
        mReq = null;
        mCtx = null;
        mIShareStatus = null;
    }

    public abstract void author();       //授权


    public abstract void onShare();

    public abstract boolean isSessionValid();


    public void onSuccess() {
        // Order matters: the listener and the server report both read mReq and mCtx, which are
        // only nulled afterwards, inside onCallBackServer.
        if (mIShareStatus != null) mIShareStatus.onShareStatus(mReq, 0, "");
        onCallBackServer();
        Share.getInstance().recycle();
    }

    /**
     * Failures are not reported to the server. The listener receives the platform's error code and
     * message unchanged.
     */
    public void onFail(int error, String errorInfo) {
        if (mIShareStatus != null)
            mIShareStatus.onShareStatus(mReq, error, errorInfo);
        Share.getInstance().recycle();
        recycle();
    }

    /**
     * mCtx must be an Activity or the cast throws. Status 8 is what ShareStatus turns into the
     * edit dialog, so the callback is moved to the UI thread.
     */
    public void onEdit() {
        ((Activity) mCtx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIShareStatus != null) {
                    mIShareStatus.onShareStatus(mReq, 8, "");
                }
            }
        });
    }

    public void onCallBackServer() {
        // Returning here skips both the server report and this object's recycle.
        if (mReq.mEnum == ShareEnum.WEIXIN_FRIEND) return;// 不回调微信朋友圈
        String userName = Account.getInstance().getUserName();
        // Stays empty for enums not listed in the switch, such as SMS, TW or WHATSAPP, and is sent
        // that way.
        String shareType = "";
        switch (mReq.mEnum) {
            case QQ:
            case QQ_ZONE:
                shareType = ResourceUtil.getString(mCtx, "qq");
                break;
            case WEIBO:
                shareType = ResourceUtil.getString(mCtx, "weibo");
                break;
            case WEIXIN:
            case WEIXIN_FRIEND:
                shareType = ResourceUtil.getString(mCtx, "weixin");
                break;
            case ALIPAY:
                shareType = ResourceUtil.getString(mCtx, "ap_share");
                break;
            case FB:
                shareType = ResourceUtil.getString(mCtx, "facebook");
                break;
            case GPLUS:
                shareType = ResourceUtil.getString(mCtx, "google_plus");
                break;
            case LINE:
                shareType = ResourceUtil.getString(mCtx, "line");
                break;
        }

        // The parameter map is built and signed before recycle nulls mReq and mCtx; the final
        // local keeps the data for the request.
        final Map<String, String> attractMap = mReq.getAttractMap(userName, shareType);
        AccountTask.signParams(attractMap);
        recycle();
        new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel httpChannel, int event, Object obj) {
                // Event 0 runs recycle again, which only re-nulls fields that are already null.
                if (event == 0) {
                    recycle();
                }
            }
        }).sendWithParams(URL.appendURLParam(URL.scommShareReport), attractMap);
    }

    /**
     * Reports without the WEIXIN_FRIEND exclusion and without recycling. Only QQ, Weibo and WeChat
     * get a type name, and the server response is ignored.
     */
    public void onCallBackServerNew() {
        String userName = Account.getInstance().getUserName();
        String shareType = "";
        switch (mReq.mEnum) {
            case QQ:
            case QQ_ZONE:
                shareType = ResourceUtil.getString(mCtx, "qq");
                break;
            case WEIBO:
                shareType = ResourceUtil.getString(mCtx, "weibo");
                break;
            case WEIXIN:
            case WEIXIN_FRIEND:
                shareType = ResourceUtil.getString(mCtx, "weixin");
                break;
        }
        Map<String, String> attractMap = mReq.getAttractMap(userName, shareType);
        AccountTask.signParams(attractMap);
        new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel httpChannel, int event, Object obj) {
            }
        }).sendWithParams(URL.appendURLParam(URL.scommShareReport), attractMap);
    }
}
