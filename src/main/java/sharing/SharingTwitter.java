package sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.ShareBase;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Platform.Share.SharingOther;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventShareResult;

import events.EventHelper;

/**
 * Twitter share: opens the tweet composer page with the text and link filled in, in the Twitter
 * app when it is installed, else in the browser.
 */
public class SharingTwitter extends ShareBase {
    public static final String TWEET_URL = "https://twitter.com/intent/tweet?text=";

    public SharingTwitter(Context context, MessageReq req) {
        super(context, req);
    }

    @Override
    public void onShare() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TWEET_URL + Uri.encode(SharingWhatsApp.buildText(mReq))));
        try {
            SharingOther.safeStartActivity(mCtx, intent);
            EventHelper.post(new EventShareResult(ShareUtil.TYPE_TW, 0));
        } catch (Exception e) {
            EventHelper.post(new EventShareResult(ShareUtil.TYPE_TW, 1));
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
