/*
 * Shares a request to Facebook by building Facebook SDK ShareContent, storing it in the static
 * ShareActivity.FB_SHARECONTENT and starting ShareActivity with shareType set to the Facebook
 * channel. onShare checks the network first, then sends note requests through sharePhoto as a
 * bitmap decoded from a local file and all other requests through shareImageAndText as a link with
 * a quote. The SDK is initialised with the application context in the constructor, before any
 * content is built.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import com.facebook.FacebookSdk;

import pm.StringUtil;

public class SharingFB extends ShareBase {
    /**
     * Last content built; the same object is also stored in ShareActivity.FB_SHARECONTENT.
     */
    private ShareContent mShareContent;

    public SharingFB(Context context, MessageReq reqs) {
        super(context, reqs);

        Context c = context.getApplicationContext();
        FacebookSdk.sdkInitialize(c);
    }

    @Override
    public void onShare() {
        // A net type of -1 is treated as no connection: a toast is shown and nothing is shared.
        if (Device.getNetType(mCtx) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        String linkURL = "", imageURL = "";
        if (mReq instanceof MessageReqBook) {
            MessageReqBook reqBook = (MessageReqBook) mReq;
            linkURL = reqBook.mLinkURL;
            // For a book, a blank or non-http image URL is replaced by a cover URL built from
            // mBookId; with a zero book ID the image stays empty.
            if(!StringUtil.isBlank(reqBook.mImageURL) && reqBook.mImageURL.startsWith("http")){
                imageURL = reqBook.mImageURL;
            }else{
                if(reqBook.mBookId != 0){
                    imageURL = "https://api.bookstore.example/store/book/cover_pic?book_id=" + reqBook.mBookId;
                }
            }
        } else if (mReq instanceof MessageReqLink) {
            MessageReqLink reqlink = (MessageReqLink) mReq;
            linkURL = reqlink.mLinkURL;
            imageURL = reqlink.mImageURL;
        } else if (mReq instanceof MessageReqNote) {
            MessageReqNote reqNote = (MessageReqNote) mReq;
            // Note images are read as local file paths, and the link path is skipped entirely.
            sharePhoto(reqNote.mImageURL);
            return;
        } else if (mReq instanceof MessageReqImage) {
            MessageReqImage reqImage = (MessageReqImage) mReq;
            imageURL = reqImage.mImageURL;
        }
        // Book, link, image and unrecognised request types all end up here.
        shareImageAndText(linkURL, imageURL);
    }

    @Override
    public void author() {
    }

    private void shareImageAndText(String linkURL, String imageURL) {
        try {
            // The quote is the summary, or the content when isNullWord rejects the summary; a null
            // link falls back to the default share URL.
            ShareContent shareContent = new ShareLinkContent.Builder().setQuote(
                    StringUtil.isNullWord(mReq.mSummary) ? mReq.mContent : mReq.mSummary)
                    .setContentUrl(Uri.parse(linkURL == null ? ShareUtil.getDefaultShareURL() : linkURL))
                    .build();
            // The static field has to be set before the activity starts, because the intent
            // carries only the channel type.
            ShareActivity.FB_SHARECONTENT = mShareContent = shareContent;
            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", ShareUtil.TYPE_FB);
            safeStartActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sharePhoto(String filePath) {
        // success turns true only after the activity start; any exception while decoding or
        // building leaves it false, and share_fail is shown.
        boolean success = false;

        try {
            Bitmap image = BitmapFactory.decodeFile(filePath);

            SharePhoto photo = new SharePhoto.Builder().setBitmap(image)
                    .build();

            ShareContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            ShareActivity.FB_SHARECONTENT = mShareContent = content;

            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", ShareUtil.TYPE_FB);
            safeStartActivity(intent);

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success) {
            APP.showToast(R.string.share_fail);
        }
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
