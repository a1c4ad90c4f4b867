/*
 * Shares a request to LINE by storing a share type ("text" or "image") and a content string in
 * ShareActivity's static LINE fields, then starting ShareActivity with the LINE channel type.
 * onShare requires a network connection and an installed LINE app. Notes are sent as an image
 * file; every other request goes out as URL-encoded text built from the summary or content plus
 * the link.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventShareResult;

import events.EventHelper;

import java.io.File;
import java.net.URLEncoder;

import pm.AppUtil;
import pm.StringUtil;

public class SharingLine extends ShareBase {
    public SharingLine(Context context, MessageReq reqs) {
        super(context, reqs);
    }

    @Override
    public void onShare() {
        if (Device.getNetType(mCtx) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        String linkURL = "", imageURL = "";
        // When the LINE package is missing, a result event with code 1 is posted (the same failure
        // code SharingOther posts) before the toast and return.
        if (AppUtil.getPackageInfo(APP.getCurrActivity(),
                "jp.naver.line.android") == null) {
            EventHelper.post(new EventShareResult(ShareUtil.TYPE_LINE, 1));
            APP.showToast(R.string.tips_not_install_app);
            return;
        }

        if (mReq instanceof MessageReqBook) {
            MessageReqBook reqBook = (MessageReqBook) mReq;
            linkURL = reqBook.mLinkURL;
            if(!StringUtil.isBlank(reqBook.mImageURL) && reqBook.mImageURL.startsWith("http")){
                imageURL = reqBook.mImageURL;
            }
        } else if (mReq instanceof MessageReqLink) {
            MessageReqLink reqlink = (MessageReqLink) mReq;
            linkURL = reqlink.mLinkURL;
        } else if (mReq instanceof MessageReqNote) {
            MessageReqNote reqNote = (MessageReqNote) mReq;
            imageURL = reqNote.mImageURL;
            // Notes are shared as an image; every other request type falls through to a text
            // share.
            shareImage(imageURL);
            return;
        } else if (mReq instanceof MessageReqImage) {
            MessageReqImage reqImage = (MessageReqImage) mReq;
            imageURL = reqImage.mImageURL;
        }

        // 分享文本
        shareText(linkURL);
    }

    @Override
    public void author() {
    }

    private void shareText(String linkURL) {
        // The text is the summary, or the content when isNullWord rejects the summary, then a
        // newline and the link, with a null link replaced by the default share URL. The whole
        // string is UTF-8 URL-encoded, so a space becomes + and the newline %0A.
        String shareString = (StringUtil.isNullWord(mReq.mSummary) ? mReq.mContent
                : mReq.mSummary)
                + "\n"
                + (linkURL == null ? ShareUtil.getDefaultShareURL() : linkURL);
        try {
            shareLine("text", URLEncoder.encode(shareString, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareImage(String imageURL) {
        if (imageURL == null) {
            return;
        }
        // A path without the .jpg suffix is renamed on disk to add it, and the new path is shared,
        // e.g. /cache/note_1 becomes /cache/note_1.jpg.
        if (!imageURL.endsWith(".jpg"))
        {
            File of = new File(imageURL);
            File nf = new File(imageURL + ".jpg");
            of.renameTo(nf);
            imageURL = imageURL + ".jpg";
        }
        shareLine("image", imageURL);
    }

    private void shareLine(String type, String content) {
        // Both static fields must be set before the start, since the intent carries only the
        // channel type.
        ShareActivity.LINE_SHARE_TYPE = type;
        ShareActivity.LINE_SHARE_CONTENT = content;
        Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
        intent.putExtra("shareType", ShareUtil.TYPE_LINE);
        safeStartActivity(intent);
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void safeStartActivity(Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        APP.startActivity(intent);
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }
}
