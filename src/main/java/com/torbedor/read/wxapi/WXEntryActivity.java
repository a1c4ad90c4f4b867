/*
 * Receives WeChat SDK callbacks for sharing and for app-launch messages and routes them to the
 * welcome screen. onCreate and onNewIntent hand the current intent to the share API, which calls
 * back onReq or onResp on this activity. A show-message request carries a file path and extInfo; a
 * target path is built by appending extInfo to FILE.getPath of that path and must stay inside that
 * folder before the file is renamed to it and opened as the welcome screen's data. Both handled
 * request types and every response end by finishing the activity.
 */
package com.torbedor.read.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.io.File;
import java.io.IOException;

import wechat.WXApiProvider;
import wechat.WXResponseHandler;

public class WXEntryActivity extends ActivityBase implements IWXAPIEventHandler {

    // Opens the file passed from WeChat, renamed with extInfo appended to its directory
    public final void handleShowMessage(ShowMessageFromWX.Req req) {
        try {
            // The cast throws ClassCastException for any other media object; the catch below
            // prints it and finally still closes the activity.
            WXAppExtendObject obj = ((WXAppExtendObject) req.message.mediaObject);
            String message = obj.extInfo;
            // With either part empty there is nothing to rename, so the welcome screen opens
            // without data.
            if (TextUtils.isEmpty(obj.filePath) || TextUtils.isEmpty(message)) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivitySafely(this, intent);
            } else if (!isInsideFolder(FILE.getPath(obj.filePath), new File(FILE.getPath(obj.filePath) + message))) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivitySafely(this, intent);
            } else {
                File oldFile = new File(obj.filePath);
                if (oldFile.exists()) {
                    String newName = FILE.getPath(obj.filePath) + message;
                    // The rename is skipped when the target equals the source; renameTo's result
                    // is not checked, so the existence test below decides which screen opens.
                    if (!obj.filePath.equals(newName)) {
                        oldFile.renameTo(new File(newName));
                    }
                    File newFile = new File(newName);
                    if (newFile.exists()) {
                        Intent intent = new Intent(this, WelcomeActivity.class);
                        // CLEAR_TOP reuses an existing welcome screen in the task and drops the
                        // activities above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.fromFile(newFile));
                        startActivitySafely(this, intent);
                    } else {
                        Intent intent = new Intent(this, WelcomeActivity.class);
                        startActivitySafely(this, intent);
                    }
                } else {
                    // With the source gone, the target is still looked up directly, so a file
                    // already at that name is opened.
                    String newName = FILE.getPath(obj.filePath) + message;
                    File newFile = new File(newName);
                    if (newFile.exists()) {
                        Intent intent = new Intent(this, WelcomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setData(Uri.fromFile(newFile));
                        startActivitySafely(this, intent);
                    } else {
                        Intent intent = new Intent(this, WelcomeActivity.class);
                        startActivitySafely(this, intent);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after every branch and after any caught exception, so this activity never stays
            // on screen.
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXApiProvider.getShareApi(this.getApplicationContext()).handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXApiProvider.getShareApi(this.getApplicationContext()).handleIntent(getIntent(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onReq(BaseReq req) {
        // Type 4 is cast to a show-message request; any other type besides 3 does nothing and
        // leaves the activity open.
        switch (req.getType()) {
            case 3:
                openWelcomePage();
                break;
            case 4:
                handleShowMessage((ShowMessageFromWX.Req) req);
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A response claimed by WXResponseHandler skips the share bookkeeping and only closes the
        // activity.
        if (WXResponseHandler.handleWeixinResponse(baseResp)) {
            finish();
            return;
        }
        // Stays empty on success, so only cancelled, denied and unknown outcomes show a toast.
        String tips = "";
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Share.getInstance().onShareWxSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                tips = APP.getString(R.string.weixin_user_cancel);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                tips = APP.getString(R.string.weixin_error_denied);
                break;
            default:
                tips = APP.getString(R.string.weixin_error_weizhi);
                break;
        }
        // Share state is recycled after every share outcome, success or failure.
        Share.getInstance().recycle();
        if (!TextUtils.isEmpty(tips)) {
            APP.showToast(tips);
        }
        finish();
    }
    /** 启动开机页*/
    public final void openWelcomePage(){
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivitySafely(this, intent);
        finish();
    }

    /**
     * Compares canonical paths with a separator appended to the base, so /a/bc is not taken as
     * inside /a/b; an IOException from resolving a path propagates to handleShowMessage's catch.
     */
    private static boolean isInsideFolder(String folder, File file) throws IOException {
        String base = new File(folder).getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * A null intent is ignored, though the log line is written first in every case.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
