/*
 * Shares a request through the system share chooser as plain text, using the title as the subject
 * and the content plus any link as the body. It posts EventShareResult for the generic channel,
 * with code 0 once the chooser starts and code 1 from onFail. The Share singleton is recycled at
 * the end of every onShare call, whether it succeeded or failed.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.wh.stat.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.kt.model.EventShareResult;

import events.EventHelper;

import pm.StringUtil;

public class SharingOther extends ShareBase {

    public SharingOther(Context context, MessageReq reqs) {
        super(context, reqs);
    }

    @Override
    public void onFail(int code, String msg) {
        // The base failure handling runs first, then the failure result with code 1 is posted.
        super.onFail(code, msg);
        EventHelper.post(new EventShareResult(ShareUtil.TYPE_OTHER, 1));
    }

    @Override
    public void onShare() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");// 分享文本为text/plain
            String title = "";
            // A title rejected by isNullWord falls back to the app_name resource.
            if (StringUtil.isNullWord(mReq.mTitle)) {
                title = mCtx.getString(R.string.app_name);
            } else {
                title = mReq.mTitle;
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, title);

            String content = "";
            // Content is preferred here with the summary as fallback, the reverse of the order in
            // the LINE and Facebook sharers.
            if (StringUtil.isNullWord(mReq.mContent)) {
                content = mReq.mSummary;
            } else {
                content = mReq.mContent;
            }
            // Only link requests get the URL appended, and the body ends in a space either way,
            // e.g. content "Hello" with link L gives "Hello L ".
            StringBuilder builder = new StringBuilder();
            builder.append(content);
            if (mReq != null && mReq instanceof MessageReqLink) {
                builder.append(" " + ((MessageReqLink) mReq).mLinkURL);
            }
            builder.append(" ");

            intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
            // 调用系统的分享Activity
            Intent chooserIntent = Intent.createChooser(intent, title);
            // If no chooser intent is produced, failure code 2 with no_app_for_share is reported;
            // an exception while starting takes the same path.
            if (chooserIntent == null) {
                onFail(2,
                        APP.getString(com.torbedor.read.R.string.no_app_for_share));
                return;
            }
            safeStartActivity(mCtx, chooserIntent);
            EventHelper.post(new EventShareResult(ShareUtil.TYPE_OTHER, 0));
        } catch (Exception e) {
            onFail(2,
                    APP.getString(com.torbedor.read.R.string.no_app_for_share));
        }
        // Reached after the success path and after both failure paths except the early return for
        // a missing chooser.
        Share.getInstance().recycle();
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void author() {
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

}
