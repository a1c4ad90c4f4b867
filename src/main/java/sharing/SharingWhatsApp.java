package sharing;

import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.ShareBase;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Platform.Share.SharingOther;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventShareResult;

import events.EventHelper;

import pm.AppUtil;
import pm.StringUtil;

/**
 * WhatsApp share: the text and link go to WhatsApp through ACTION_SEND.
 */
public class SharingWhatsApp extends ShareBase {
    public static final String PACKAGE = "com.whatsapp";

    public SharingWhatsApp(Context context, MessageReq req) {
        super(context, req);
    }

    @Override
    public void onShare() {
        if (AppUtil.getPackageInfo(mCtx, PACKAGE) == null) {
            EventHelper.post(new EventShareResult(ShareUtil.TYPE_WHATSAPP, 1));
            APP.showToast(R.string.tips_not_install_app);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, buildText(mReq));
        try {
            SharingOther.safeStartActivity(mCtx, intent);
            EventHelper.post(new EventShareResult(ShareUtil.TYPE_WHATSAPP, 0));
        } catch (Exception e) {
            EventHelper.post(new EventShareResult(ShareUtil.TYPE_WHATSAPP, 1));
            onFail(2, APP.getString(R.string.no_app_for_share));
        }
    }

    /** The content (the summary when it has none), then the link of a link or book share. */
    public static String buildText(MessageReq req) {
        String text = StringUtil.isNullWord(req.mContent) ? req.mSummary : req.mContent;
        if (req instanceof MessageReqLink && !StringUtil.isNullWord(((MessageReqLink) req).mLinkURL)) {
            text = (text == null ? "" : text + " ") + ((MessageReqLink) req).mLinkURL;
        }
        return text == null ? "" : text;
    }

    @Override
    public void author() {
    }

    @Override
    public boolean isSessionValid() {
        return true;
    }
}
