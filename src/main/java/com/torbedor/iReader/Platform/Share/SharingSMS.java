package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import sharing.SharingWhatsApp;

/**
 * SMS share: opens the messaging app with the text and link as the message body.
 */
public class SharingSMS extends ShareBase {

    public SharingSMS(Context context, MessageReq req) {
        super(context, req);
    }

    @Override
    public void onShare() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", SharingWhatsApp.buildText(mReq));
        try {
            SharingOther.safeStartActivity(mCtx, intent);
        } catch (Exception e) {
            onFail(2, APP.getString(R.string.no_app_for_share));
        }
    }

    @Override
    public void author() {
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }
}
