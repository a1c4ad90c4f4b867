/*
 * Sends a share to WeChat through its open SDK, either as a timeline post or as a chat message,
 * depending on mReq.mEnum. onShare first checks that the app is available and new enough.
 * initWxMessageReq then fills a SendMessageToWX.Req with title, description and scene, and
 * dispatches on the request type to sendBook, sendLink, sendNote or sendImage. Each of these sets
 * the media object, a thumbnail and a transaction id. The request goes to the SDK only when
 * building returns true; there is no login step, so isSessionValid is always true and author does
 * nothing.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;
import pm.StringUtil;

import sharesdk.WeChatHelper;

public class SharingWX extends ShareBase {

    /** 缩略图像素宽 */
    private static final int THUMB_WIDTH = 106;

    public SharingWX(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

    @Override
    public void author() {}

    @Override
    public void onShare() {
        IWXAPI wxapi = WeChatHelper.getApi(mCtx);
        boolean isTimelineAppInstalled = WeChatHelper.isTimelineAppInstalled(mCtx, wxapi);
        boolean isMsgAppInstalled = WeChatHelper.isMsgAppInstalled(mCtx, wxapi);

        // Three checks each end with state 6 and return before any message is built: the app is
        // unavailable, the chat-message API is unsupported, or a timeline share is asked for but
        // the timeline API is unsupported. The last two share one message string.
        if (!WeChatHelper.isAppAvailable(mCtx, wxapi)) {
            String str = mCtx.getString(R.string.WXAppInstalled_noSpace);
            onFail(6, str);
            return;
        }

        // 微信版本号不支持发送消息
        if (!isMsgAppInstalled) {
            String str = mCtx.getString(R.string.WXAppInstalled_api_low_friend_fail);
            onFail(6, str);
            return;
        } else if (isMsgAppInstalled && mReq.mEnum == ShareEnum.WEIXIN_FRIEND && !isTimelineAppInstalled) {
            // 微信版本太低，不支持朋友圈分享
            String str = mCtx.getString(R.string.WXAppInstalled_api_low_friend_fail);
            onFail(6, str);
            return;
        }

        SendMessageToWX.Req msgReq = new SendMessageToWX.Req();
        boolean isSuccess = initWxMessageReq(msgReq);
        // For timeline shares, onCallBackServerNew runs before the request is handed to the SDK.
        // Nothing is sent when building failed.
        if (isSuccess) {

            if (mReq.mEnum == ShareEnum.WEIXIN_FRIEND){
                onCallBackServerNew();
            }
            wxapi.sendReq(msgReq);
        }
    }

    /**
     * A transaction id is the type prefix followed by the current time in milliseconds, for
     * example "img" then the time. A null type gives the time alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private boolean initWxMessageReq(SendMessageToWX.Req msgReq) {
        boolean isSuccess = true;
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        msgReq.message = wxMediaMessage;

        // WEIXIN_FRIEND maps to the timeline scene; every other enum value goes to a chat session.
        msgReq.scene = (mReq.mEnum == ShareEnum.WEIXIN_FRIEND ?
                SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);

        wxMediaMessage.title = mReq.mTitle;
        wxMediaMessage.description = mReq.mContent;

        if (mReq instanceof MessageReqBook) {
            isSuccess = sendBook(msgReq, wxMediaMessage);
        } else if (mReq instanceof MessageReqLink) {
            isSuccess = sendLink(msgReq, wxMediaMessage);
        } else if (mReq instanceof MessageReqNote) {
            isSuccess = sendNote(msgReq, wxMediaMessage);
        } else if (mReq instanceof MessageReqImage) {
            isSuccess = sendImage(msgReq, wxMediaMessage);
        } else {
            // A request of no known subtype goes out as plain text, with mSummary replacing the
            // description set above.
            WXTextObject obj = new WXTextObject();
            obj.text = mReq.mContent;
            msgReq.transaction = buildTransaction("text");
            wxMediaMessage.description = mReq.mSummary;
            wxMediaMessage.mediaObject = obj;
        }

        return isSuccess;
    }

    /**
     * Any exception reports failure 6 and yields false, so onShare sends nothing. A missing or
     * recycled cover falls back to the default cover, scaled to a 106x106 square.
     */
    private boolean sendBook(final SendMessageToWX.Req msgReq, final WXMediaMessage wxMediaMessage) {

        boolean result = false;

        try {
            WXMediaMessage.IMediaObject wxObj;
            MessageReqBook sendBook = (MessageReqBook) mReq;
            Bitmap icon = sendBook.getImage();
            if (BitmapUtil.isNullOrRecycled(icon)) {
                icon = VolleyLoader.getInstance().get(
                        ShareUtil.getDefaultCoverPath(), 0, 0);
            }
            Bitmap bmp = Bitmap.createScaledBitmap(icon, THUMB_WIDTH, THUMB_WIDTH, true);

            // A book with a file but no link gets the default share URL for timeline shares. The
            // file branch below is therefore taken only when mEnum is WEIXIN.
            if (sendBook.hasFile() && StringUtil.isNullWord(sendBook.mLinkURL) && mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
                sendBook.mLinkURL = ShareUtil.getDefaultShareURL();
            }

            if (sendBook.hasFile() && StringUtil.isNullWord(sendBook.mLinkURL) && mReq.mEnum == ShareEnum.WEIXIN) {
                //分享文件
                long length = FILE.getSize(sendBook.mFilePath);
                // 10 * 1024 * 1024 bytes is 10 MiB. Larger files are reported as status 5 straight
                // through mIShareStatus, and the method returns false without sending.
                if (length > 10 * 1024 * 1024) {
                    // 文件超出 10M 不发送
                    mIShareStatus.onShareStatus(mReq,
                            5, "");
                    return false;
                }
                // The file goes out as an app-extend object whose extInfo carries the file name.
                // The thumbnail is attached with setThumbImage and is not recycled on this branch.
                wxObj = new WXAppExtendObject();

                msgReq.transaction = buildTransaction("appdata");
                ((WXAppExtendObject) wxObj).filePath = sendBook.mFilePath;
                ((WXAppExtendObject) wxObj).extInfo = FILE.getName(((WXAppExtendObject) wxObj).filePath);
                wxMediaMessage.setThumbImage(bmp);
                wxMediaMessage.mediaObject = wxObj;
            } else {
                //分享连接
                wxObj = new WXWebpageObject();
                ((WXWebpageObject) wxObj).webpageUrl = sendBook.mLinkURL;
                // On the webpage branch the thumbnail is turned into bytes before bmp is recycled.
                // The title is set again from the request.
                msgReq.transaction = buildTransaction("webpage");
                wxMediaMessage.thumbData = BitmapUtil.bitmapToBytes(bmp, true);
                bmp.recycle();
                wxMediaMessage.mediaObject = wxObj;
                wxMediaMessage.title = mReq.mTitle;
            }

            result = true;

        } catch (Exception e) {
            onFail(6, mCtx.getString(R.string.share_fail));
        }

        return result;
    }

    public boolean sendImage(final SendMessageToWX.Req msgReq, final WXMediaMessage wxMediaMessage) {

        boolean result = false;

        try {

            WXImageObject imageObj = new WXImageObject();

            MessageReqImage sendImage = (MessageReqImage) mReq;
            Bitmap icon = sendImage.getImage();
            if (BitmapUtil.isNullOrRecycled(icon)) {
                icon = VolleyLoader.getInstance().get(
                        ShareUtil.getDefaultCoverPath(), 0, 0);
            }
            Bitmap bmp = Bitmap.createScaledBitmap(icon, THUMB_WIDTH,
                    THUMB_WIDTH, true);

            // Local images are set through setImagePath, remote ones by assigning imagePath
            // directly.
            boolean isLocal = sendImage.isLocal();
            if (isLocal) {
                imageObj.setImagePath(sendImage.mImageURL);
            } else {
                imageObj.imagePath = sendImage.mImageURL;
            }
            // The thumbnail bytes must be taken before recycleSafely releases bmp.
            wxMediaMessage.thumbData = BitmapUtil.bitmapToBytes(bmp, true);
            msgReq.transaction = buildTransaction("img");
            BitmapUtil.recycleSafely(bmp);
            wxMediaMessage.mediaObject = imageObj;
            result = true;

        } catch (Exception e) {

        }

        // Any exception leaves result false, so onShare sends nothing. Unlike sendBook, no failure
        // is reported.
        return result;

    }

    public boolean sendLink(final SendMessageToWX.Req msgReq, final WXMediaMessage wxMediaMessage) {

        boolean result = false;

        try {

            MessageReqLink sendLink = (MessageReqLink) mReq;
            WXWebpageObject webObj = new WXWebpageObject();
            webObj.webpageUrl = sendLink.mLinkURL;
            msgReq.transaction = buildTransaction("webpage");
            Bitmap bitmap = sendLink.getImage();
            // After scaling, only the scaled copy is recycled and the request's own bitmap is left
            // untouched. When no usable image exists, the webpage goes without thumbnail data.
            if (!BitmapUtil.isNullOrRecycled(bitmap)) {
                bitmap = Bitmap.createScaledBitmap(bitmap, THUMB_WIDTH, THUMB_WIDTH, true);
                wxMediaMessage.thumbData = BitmapUtil.bitmapToBytes(bitmap, true);
            }
            BitmapUtil.recycleSafely(bitmap);
            wxMediaMessage.mediaObject = webObj;
            result = true;

        } catch (Exception e) {

        }

        return result;
    }

    public boolean sendNote(final SendMessageToWX.Req msgReq, final WXMediaMessage wxMediaMessage) {

        boolean result = false;

        try {

            WXImageObject imageObj = new WXImageObject();

            // Builds the same image object as sendImage, with the default-cover fallback and the
            // 106-pixel thumbnail, but always through setImagePath. An exception is printed and
            // yields false.
            MessageReqImage sendImage = (MessageReqImage) mReq;
            Bitmap icon = sendImage.getImage();
            if (BitmapUtil.isNullOrRecycled(icon)) {
                icon = VolleyLoader.getInstance().get(ShareUtil.getDefaultCoverPath(), 0, 0);
            }

            Bitmap bmp = Bitmap.createScaledBitmap(icon, THUMB_WIDTH, THUMB_WIDTH, true);
            imageObj.setImagePath(sendImage.mImageURL);
            wxMediaMessage.thumbData = BitmapUtil.bitmapToBytes(bmp, true);
            msgReq.transaction = buildTransaction("img");
            BitmapUtil.recycleSafely(bmp);
            wxMediaMessage.mediaObject = imageObj;
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
