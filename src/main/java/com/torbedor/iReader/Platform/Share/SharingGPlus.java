/*
 * Shares a request to Google+ by building a PlusShare intent, storing it in
 * ShareActivity.GPLUS_INTENT and starting ShareActivity with the Google+ channel type. Like the
 * Facebook sharer, it checks the network and picks a link and an image for each request type. The
 * image is attached only when it names an existing local file, which is first inserted into the
 * media store. Any exception while building or starting shows share_fail.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.android.gms.plus.PlusShare;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import java.io.File;

import pm.StringUtil;

public class SharingGPlus extends ShareBase {

    public SharingGPlus(Context context, MessageReq reqs) {
        super(context, reqs);
    }

    @Override
    public void onShare() {
        // -1 from getNetType means no network, so the share stops with a toast.
        if (Device.getNetType(mCtx) == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        String linkURL = "", imageURL = "";
        if (mReq instanceof MessageReqBook) {
            MessageReqBook reqBook = (MessageReqBook) mReq;
            linkURL = reqBook.mLinkURL;
            if(!StringUtil.isBlank(reqBook.mImageURL) && reqBook.mImageURL.startsWith("http")){
                imageURL = reqBook.mImageURL;
            }else{
                // Without an http image, a non-zero book ID yields a remote cover URL; such a URL
                // is not a local file, so the existence check below leaves it out.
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
            imageURL = reqNote.mImageURL;
        } else if (mReq instanceof MessageReqImage) {
            MessageReqImage reqImage = (MessageReqImage) mReq;
            imageURL = reqImage.mImageURL;
        }
        try {
            PlusShare.Builder builder = new PlusShare.Builder(mCtx);
            // The type stays text/plain even when a stream is added below.
            builder.setType("text/plain");

            // A blank link is simply left out rather than replaced with a default URL.
            if (!StringUtil.isBlank(linkURL)) {
                builder.setContentUrl(Uri.parse(linkURL));
            }
            if (!StringUtil.isBlank(imageURL)) {
                File file = new File(imageURL);
                if (file.exists()) {
                    file = new File(imageURL);
                    // The file is copied into the media store, and the returned content URI string
                    // becomes the stream.
                    String path = MediaStore.Images.Media.insertImage(mCtx.getContentResolver(),
                            file.getAbsolutePath(), null, null);
                    builder.setStream(Uri.parse(path));
                }
            }

            Intent shareIntent = builder.getIntent();
            // Stored statically before the start, since the launching intent carries only the
            // channel type.
            ShareActivity.GPLUS_INTENT = shareIntent;
            Intent intent = new Intent(APP.getCurrActivity(), ShareActivity.class);
            intent.putExtra("shareType", ShareUtil.TYPE_GPLUS);
            safeStartActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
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
    public void author() {
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }

}
